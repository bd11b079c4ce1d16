/*
 * Shows the lines of an invoice in a RecyclerView, one card per DetailInvoice. The adapter
 * inflates card_view_item_order for each holder and, on bind, hands the list entry at that
 * position to the holder. The holder fills the name, unit, rounded total price, quantity and
 * image, then decides which promotion views to show. The card and the quantity controls are
 * disabled, so each row only displays data. The list is kept by reference and read on every call,
 * so whoever changes it must notify the adapter.
 */
package vn.tellenix.distributionsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.helps.FormatUtil;
import vn.tellenix.distributionsales.helps.PromotionHelper;
import vn.tellenix.distributionsales.response.invoices.DetailInvoice;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;
import vn.tellenix.distributionsales.response.productdetail.ProductGif;

public class DetailOrderAdapter extends RecyclerView.Adapter<DetailOrderAdapter.DetailOrderVideHolder> {
    Context context;
    ArrayList<DetailInvoice> detailInvoices;
    LayoutInflater layoutInflater;
    OnItemClick onItemClick;

    public DetailOrderAdapter(Context context, ArrayList<DetailInvoice> detailInvoices, OnItemClick onItemClick) {
        this.context = context;
        this.detailInvoices = detailInvoices;
        // The inflater is fetched once from the context's system service and reused for every
        // holder this adapter creates.
        this.layoutInflater = (LayoutInflater)  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onItemClick = onItemClick;
    }

    @Override
    public DetailOrderVideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card its layout params while leaving it
        // to RecyclerView to attach the view.
        View view = layoutInflater.inflate(R.layout.card_view_item_order, parent, false);
        return new DetailOrderVideHolder(view, this.onItemClick);
    }

    @Override
    public void onBindViewHolder(DetailOrderVideHolder holder, int position) {
        DetailInvoice detailInvoice = this.detailInvoices.get(position);
        if(holder != null){
            holder.bindData(detailInvoice);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the list passed to the constructor.
        return detailInvoices.size();
    }


    public class DetailOrderVideHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        DetailInvoice detailInvoice;
        OnItemClick onItemClick;

        @BindView(R.id.imgProduct)
        ImageView imgProduct;
        @BindView(R.id.imgProductPromotion)
        ImageView imgProductPromotion;
        @BindView(R.id.tvNameProduct)
        TextView tvNameProduct;
        @BindView(R.id.tvNamePromotion)
        TextView tvNamePromotion;
        @BindView(R.id.tvUnitProduct)
        TextView tvUnitProduct;
        @BindView(R.id.tvUnitPromotion)
        TextView tvUnitPromotion;
        @BindView(R.id.tvDownNumber)
        TextView tvDownNumber;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.tvUpNumber)
        TextView tvUpNumber;
        @BindView(R.id.tvTotalProduct)
        TextView tvTotalProduct;
        @BindView(R.id.tvQuantityPromotion)
        TextView tvQuantityPromotion;
        @BindView(R.id.imgDelete)
        ImageView imgDelete;
        @BindView(R.id.tvPromotion)
        TextView tvPromotion;

        @BindView(R.id.layoutCardViewHolder)
        ViewGroup layoutCardViewHolder;
        @BindView(R.id.layoutProductPromotion)
        ViewGroup layoutProductPromotion;

        @BindView(R.id.layout_up_down_quantity)
        RelativeLayout layout_up_down_quantity;


        public DetailOrderVideHolder(View itemView, OnItemClick onItemClicks) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutCardViewHolder.setEnabled(false);
            onItemClick = onItemClicks;
            // Quantity is made non-clickable and non-focusable so it acts as a plain label in this
            // read-only row.
            tvQuantity.setClickable(false);
            tvQuantity.setFocusableInTouchMode(false);
            tvQuantity.setFocusable(false);
            layoutCardViewHolder.setVisibility(View.VISIBLE);
        }

        public void bindData(DetailInvoice detailInvoice) {
            this.detailInvoice = detailInvoice;
            tvNameProduct.setText(detailInvoice.getTitle());
            tvUnitProduct.setText(context.getResources().getString(R.string.unit)+" "+detailInvoice.getUnitName());
            // The total is rounded to the nearest whole number before display, e.g. 12500.6
            // becomes 12501.
            int price  = (int)Math.round(detailInvoice.getTotalPrice().doubleValue());
            // The rounded amount is passed to FormatUtil.formatMonney as a decimal string, and
            // "VNĐ" is appended after two spaces.
            tvTotalProduct.setText(FormatUtil.formatMonney(price+"")+"  VNĐ");
            tvQuantity.setText(String.valueOf(detailInvoice.getQuantity()));
            // Disabled again on each bind because holders are recycled between rows.
            layoutCardViewHolder.setEnabled(false);
            layout_up_down_quantity.setEnabled(false);
            String url = detailInvoice.getImage();
            // A non-empty path is appended to BASE_URL_UPLOAD, and Glide swaps in image_not_found
            // if that load fails. A missing path loads the placeholder directly, so a recycled
            // holder never keeps the previous row's picture.
            if (url != null && (url.length() > 0)) {
                Glide.with(context).load(ApiUtils.BASE_URL_UPLOAD + url).error(R.drawable.image_not_found).into(imgProduct);
            } else {
                Glide.with(context).load(R.drawable.image_not_found).into(imgProduct);
            }
            checkShowPromotion(detailInvoice);
        }

        private void checkShowPromotion(DetailInvoice detailInvoice) {
            // Both promotion views start hidden on every bind, so a recycled holder cannot carry
            // over the previous row's promotion; only the matching cases below reveal them.
            tvPromotion.setVisibility(View.GONE);
            layoutProductPromotion.setVisibility(View.GONE);
            if(detailInvoice != null){
                // The text is computed before the fallback below copies the gift's type in, so the
                // helper sees the invoice as it was before that copy.
                String promotion = PromotionHelper.getStringPromotion(context, detailInvoice);
                // Fall back to the gift product's promotion type when the invoice has none
                if(detailInvoice.getPromotionType() == null
                        && detailInvoice.getProductGif() != null
                        && detailInvoice.getProductGif().getPromotionType() != null){
                    // This writes into the list entry itself, so the copied type persists and
                    // later binds of the same entry skip this fallback.
                    detailInvoice.setPromotionType(detailInvoice.getProductGif().getPromotionType());
                }
                String promotionType = detailInvoice.getPromotionType();
                if(promotionType != null){
                    // The three discount types show only the text line. The two gift types may
                    // also show the gift panel. An unknown type or empty promotion text leaves
                    // both views hidden.
                    switch (promotionType){
                        case "percent_discount_by_amount":
                        case "discount_by_quantity":
                        case "discount_by_amount":
                            if(promotion != null && !promotion.equals("")){
                                tvPromotion.setVisibility(View.VISIBLE);
                                tvPromotion.setText(promotion);
                                layoutProductPromotion.setVisibility(View.GONE);
                            }
                            break;
                        case "gif_product_by_quantity":
                        case "gif_product_by_amount":
                            if(promotion != null && !promotion.equals("")){
                                // The gift panel becomes visible only when the gift has a product
                                // id, while the promotion text is shown either way.
                                if(detailInvoice.getProductGif() != null && detailInvoice.getProductGif().getProductId() != null) layoutProductPromotion.setVisibility(View.VISIBLE);
                                layoutProductPromotion.invalidate();
                                tvPromotion.setVisibility(View.VISIBLE);
                                tvPromotion.setText(promotion);
                                // displayGifPromotion checks the product id again, so with no id
                                // the panel's views are left as they were and the panel stays
                                // hidden.
                                if(detailInvoice.getProductGif() != null) displayGifPromotion(detailInvoice.getProductGif());
                            }
                            break;
                        default: break;
                    }
                }
            }

        }

        @Override
        public void onClick(View v) {
            v.getId();
        }

        /**
         * Fills the gift panel with the gift's title and unit label and a fixed quantity of 1,
         * prefixed by the localized quantity label. The image uses the same base-URL and
         * placeholder fallback as the main product.
         */
        void displayGifPromotion(ProductGif productGif){
            if(productGif != null && productGif.getProductId()!= null){
                tvNamePromotion.setText(productGif.getTitle());
                tvUnitPromotion.setText(context.getResources().getString(R.string.unit)+" "+productGif.getUnitName());
                tvQuantityPromotion.setText(context.getResources().getString(R.string.quantity)+" 1");
                String url = productGif.getImage();
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(context).load(ApiUtils.BASE_URL_UPLOAD + url).error(R.drawable.image_not_found).into(imgProductPromotion);
                } else {
                    Glide.with(context).load(R.drawable.image_not_found).into(imgProductPromotion);
                }
            }
        }
    }

    /**
     * Callback set that the adapter passes into every holder it creates; each method receives a
     * ProductDetail rather than the DetailInvoice the row is bound to.
     */
    public interface OnItemClick {
        void onClick(ProductDetail product);
        void onUpClick(ProductDetail product);
        void onDownClick(ProductDetail product);

        void onDeleteItem(ProductDetail productDetail);
    }
}
