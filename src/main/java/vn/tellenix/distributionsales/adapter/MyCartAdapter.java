/*
 * Shows the shopping-cart lines as list rows, one ProductDetail per row, and keeps each line's
 * quantity and displayed total in step with what the user types or taps. The adapter inflates a
 * row, and its holder binds the views and fills them in bindData. A text watcher on the quantity
 * field and the plus, minus, delete and card clicks write the new quantity into the ProductDetail
 * and report it through OnItemClick. After each change, checkShowPromotion recomputes the line
 * total from the selected price, saves it on the product, and picks which promotion label, gift
 * panel and total to show.
 */
package vn.tellenix.distributionsales.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.helps.FormatUtil;
import vn.tellenix.distributionsales.helps.PromotionHelper;
import vn.tellenix.distributionsales.response.Promotion;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;
import vn.tellenix.distributionsales.response.productdetail.ProductGif;
import vn.tellenix.distributionsales.response.productdetail.ProductPrices;

public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.DetailOrderVideHolder> {
    /**
     * Obtained once from the context's system service in the constructor and reused for every row.
     */
    LayoutInflater layoutInflater;
    Context context;
    /**
     * This is the caller's own list object, read by position. The adapter must be notified after
     * the caller changes it.
     */
    ArrayList<ProductDetail> products;
    OnItemClick onItemClick;

    public MyCartAdapter(Context context, ArrayList<ProductDetail> products, OnItemClick onItemClick) {
        this.context = context;
        this.products = products;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public DetailOrderVideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        View view = layoutInflater.inflate(R.layout.card_view_item_order, parent, false);
        return new DetailOrderVideHolder(view, onItemClick);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailOrderVideHolder holder, int position) {
        ProductDetail productDetail = products.get(position);
        if (holder != null) {
            holder.bindData(productDetail);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Row events. Each callback receives the ProductDetail after the holder has already written
     * any new quantity into it.
     */
    public interface OnItemClick {
        void onClick(ProductDetail product);

        void onDownClick(ProductDetail product);

        void onUpClick(ProductDetail product);

        /**
         * Also fired by the quantity watcher when a plus or minus tap rewrites the field. A single
         * tap therefore reports an update as well as an up or down event.
         */
        void onUpdateItem(ProductDetail product);

        void onDeleteItem(ProductDetail product);
    }

    /**
     * Holds one cart row. The views and listener stay for the holder's life, while product changes
     * on each bind.
     */
    public class DetailOrderVideHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imgProduct)
        ImageView imgProduct;
        @BindView(R.id.imgProductPromotion)
        ImageView imgProductPromotion;
        @BindView(R.id.tvNameProduct)
        TextView tvNameProduct;
        @BindView(R.id.tvUnitProduct)
        TextView tvUnitProduct;
        @BindView(R.id.tvDownNumber)
        TextView tvDownNumber;
        @BindView(R.id.tvQuantity)
        EditText tvQuantity;
        @BindView(R.id.tvUpNumber)
        TextView tvUpNumber;
        @BindView(R.id.tvPromotion)
        TextView tvPromotion;
        @BindView(R.id.tvNamePromotion)
        TextView tvNamePromotion;
        @BindView(R.id.tvUnitPromotion)
        TextView tvUnitPromotion;
        @BindView(R.id.tvQuantityPromotion)
        TextView tvQuantityPromotion;
        @BindView(R.id.layoutProductPromotion)
        ViewGroup layoutProductPromotion;
        @BindView(R.id.tvTotalProduct)
        TextView tvTotalProduct;
        @BindView(R.id.imgDelete)
        ImageView imgDelete;
        @BindView(R.id.layoutCardViewHolder)
        ViewGroup layoutCardViewHolder;
        @BindView(R.id.cardView)
        CardView cardView;
        OnItemClick onItemClick;
        ProductDetail product;
        /**
         * Taken from the row view and cast to Activity for runOnUiThread, so the rows must be
         * inflated within an Activity context.
         */
        Context context;
        /**
         * Kept so that the next bind can detach it before the field is reused.
         */
        TextWatcher textWatcher;

        public DetailOrderVideHolder(@NonNull View itemView, OnItemClick onItemClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The card holder layout starts disabled and hidden, and no code in this adapter makes
            // it visible.
            layoutCardViewHolder.setEnabled(false);
            this.onItemClick = onItemClick;
            tvDownNumber.setOnClickListener(this);
            tvUpNumber.setOnClickListener(this);
            tvUpNumber.setOnClickListener(this);
            imgDelete.setOnClickListener(this);
            // cardView clicks fall to the default branch of onClick and report onClick.
            cardView.setOnClickListener(this);
            layoutCardViewHolder.setVisibility(View.GONE);
            context = itemView.getContext();
        }

        public void bindData(ProductDetail product) {
            this.product = product;
            // A rebound row drops the watcher of the line it showed before.
            if (textWatcher != null) tvQuantity.removeTextChangedListener(textWatcher);
            tvNameProduct.setText(product.getTitle());
            // The chosen price row feeds both the unit text and the totals. It is dereferenced
            // without a check, so the helper must return a price for each cart product.
            ProductPrices productPrices = PromotionHelper.findPriceProductSelected(product);
            tvUnitProduct.setText(context.getResources().getString(R.string.unit) + " " + productPrices.getUnitName());
            if (productPrices.getWholesalePrice() != null) {
                // This starting total is the unit wholesale price rounded to whole money, for
                // example 12345.6 becomes 12346. checkShowPromotion at the end of bindData
                // replaces it.
                int money = (int) Math.round(productPrices.getWholesalePrice());
                tvTotalProduct.setText(FormatUtil.formatMonney(String.valueOf(money)) + " VNĐ");
            } else {
                tvTotalProduct.setText(FormatUtil.formatMonney(String.valueOf(0)) + " VNĐ");

            }
            // The text is set before the new watcher is attached, so filling the row neither
            // writes back to the product nor calls onUpdateItem.
            tvQuantity.setText(String.valueOf(product.getQuantity()));
            layoutCardViewHolder.setEnabled(false);
            // The watcher captures this bind's product parameter. That is why the old watcher must
            // be removed first; otherwise edits would change the item the row showed before.
            tvQuantity.addTextChangedListener(textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int quantity;
                    // Empty text is left to afterTextChanged. Any other text is parsed as an int,
                    // so the field must hold digits only.
                    if (!s.toString().trim().equals("")) {
                        quantity = Integer.parseInt(s.toString());
                        // Typing 3 enables minus and stores 3. Typing 0 takes the else branch,
                        // which rewrites the field to 1, stores 1 and disables minus.
                        if (quantity > 1) {
                            tvDownNumber.setEnabled(true);
                        } else {
                            // Quantities below 1 are reset to 1 without re-triggering this watcher
                            tvQuantity.removeTextChangedListener(this);
                            tvQuantity.setText("1");
                            tvQuantity.setSelection(tvQuantity.getText().toString().length());
                            quantity = Integer.parseInt(tvQuantity.getText().toString());
                            tvQuantity.addTextChangedListener(this);
                            tvDownNumber.setEnabled(false);
                        }
                        // Each accepted edit updates the product before the totals are redrawn and
                        // the listener is told.
                        product.setQuantity(quantity);
                        ((Activity) context).runOnUiThread(() -> checkShowPromotion(product));
                        onItemClick.onUpdateItem(product);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A cleared field or a lone 0 is reset to 1. The watcher is detached during
                    // the rewrite so that these callbacks do not run again for it.
                    if (s.toString().trim().equals("") || s.toString().trim().equals("0")) {
                        tvQuantity.removeTextChangedListener(this);
                        tvQuantity.setText("1");
                        tvQuantity.setSelection(tvQuantity.getText().toString().length());
                        tvQuantity.addTextChangedListener(this);
                        int quantity = Integer.parseInt(tvQuantity.getText().toString());
                        product.setQuantity(quantity);
                        ((Activity) context).runOnUiThread(() -> checkShowPromotion(product));
                        onItemClick.onUpdateItem(product);
                    }
                }
            });
            String imageURL = product.getImage();
            // Relative image paths are joined onto the upload base URL. An empty path loads the
            // not-found drawable directly.
            if (!TextUtils.isEmpty(imageURL)) {
                String url = ApiUtils.BASE_URL_UPLOAD + imageURL;
                Glide.with(context).load(url)
                        .error(R.drawable.image_not_found)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgProduct);
            } else {
                Glide.with(context).load(R.drawable.image_not_found).into(imgProduct);
            }

            // Minus starts disabled only when the bound quantity is 1. The watcher and the plus
            // button enable it again once the quantity rises.
            if (product.getQuantity() == 1) {
                tvDownNumber.setEnabled(false);
            }
            // This runs last so that the promotion total overwrites the plain total set above.
            checkShowPromotion(product);
        }


        /**
         * Works out the line total as the quantity-field number times the wholesale price (0 when
         * absent), saves it with setTotalPrices and hides the promotion views. The promotion type
         * then decides the label, gift panel and shown total. Callers must update both the field
         * and the product quantity first, because the saved total reads the text while the default
         * shown total reads the product.
         */
        private void checkShowPromotion(ProductDetail product) {
            ProductPrices productPrices = PromotionHelper.findPriceProductSelected(product);
            int quantityProduct = Integer.parseInt(tvQuantity.getText().toString());
            double price = productPrices.getWholesalePrice() != null ? productPrices.getWholesalePrice() : 0;
            // With a price of 10000 and 3 in the field, the saved total is 30000.
            product.setTotalPrices(quantityProduct * price);
            tvPromotion.setVisibility(View.GONE);
            layoutProductPromotion.setVisibility(View.GONE);
            double total = price * product.getQuantity();
            tvTotalProduct.setText(FormatUtil.formatMonney(String.valueOf(total)) + " VNĐ");

            // Without a promotion or a promotion id, the plain total stays shown.
            if (productPrices.getPromotion() == null || productPrices.getPromotion().getId() == null) {
                return;
            }
            Promotion promotion = productPrices.getPromotion();
            String promotionString = PromotionHelper.getStringPromotion(context, promotion);
            if (promotion.getPromotionType() == null) {
                return;
            }
            // Each case compares the rule threshold with the quantity or the saved total, and also
            // requires non-empty promotion text. An unknown type leaves the plain total.
            switch (promotion.getPromotionType()) {
                case "percent_discount_by_amount":
                    if (product.getTotalPrices() >= promotion.getPromotionRule() && promotionString != null && !promotionString.equals("")) {
                        tvPromotion.setVisibility(View.VISIBLE);
                        tvPromotion.setText(promotionString);
                        layoutProductPromotion.setVisibility(View.GONE);
                        // Worked example: a saved total of 30000, rule 20000 and value 10 give a
                        // discount of 3000, so 27000 is shown.
                        double promotionPrice = promotion.getPromotionValueMoney().intValue() * product.getTotalPrices() / 100.0;
                        // When the discount exceeds the total, the discount amount itself is shown
                        if (product.getTotalPrices() > promotionPrice) {
                            promotionPrice = (int) (product.getTotalPrices() - promotionPrice);
                        }
                        tvTotalProduct.setText(FormatUtil.formatMonney(String.valueOf(promotionPrice)) + " VNĐ");
                    } else {
                        tvTotalProduct.setText(FormatUtil.formatMonney(String.valueOf(product.getTotalPrices())) + " VNĐ");
                    }
                    break;
                case "discount_by_quantity":
                    if (quantityProduct < promotion.getPromotionRule() || promotionString == null || promotionString.equals("")) {
                        tvTotalProduct.setText(FormatUtil.formatMonney(String.valueOf(product.getTotalPrices())) + " VNĐ");
                        break;
                    }
                    tvPromotion.setVisibility(View.VISIBLE);
                    tvPromotion.setText(promotionString);
                    layoutProductPromotion.setVisibility(View.GONE);
                    // Fixed amount off once the quantity reaches the rule. Quantity 5, rule 5 and
                    // value 2000 on a 50000 total show 48000.
                    double totalPromotionPrices = product.getTotalPrices() - promotion.getPromotionValueMoney().intValue();
                    tvTotalProduct.setText(FormatUtil.formatMonney(String.valueOf(totalPromotionPrices)) + " VNĐ");
                    break;
                // Gift cases keep the undiscounted total and show the gift panel only when the
                // gift has a product id. Below the threshold they leave the plain total.
                case "gif_product_by_quantity":
                    if (quantityProduct < promotion.getPromotionRule() || promotionString == null || promotionString.equals("")) {
                        break;
                    }
                    tvPromotion.setVisibility(View.VISIBLE);
                    tvPromotion.setText(promotionString);
                    if (promotion.getProductGif() != null && promotion.getProductGif().getProductId() != null) {
                        layoutProductPromotion.setVisibility(View.VISIBLE);
                        displayGifPromotion(promotion.getProductGif());
                        double priceNoPromotion = price * product.getQuantity();
                        tvTotalProduct.setText(FormatUtil.formatMonney(String.valueOf(priceNoPromotion)) + " VNĐ");
                    }
                    break;
                // This is the same as the quantity gift case, except the threshold is compared
                // with the saved total.
                case "gif_product_by_amount":
                    if (product.getTotalPrices() < promotion.getPromotionRule() || promotionString == null || promotionString.equals("")) {
                        break;
                    }
                    tvPromotion.setVisibility(View.VISIBLE);
                    tvPromotion.setText(promotionString);
                    if (promotion.getProductGif() != null && promotion.getProductGif().getProductId() != null) {
                        layoutProductPromotion.setVisibility(View.VISIBLE);
                        displayGifPromotion(promotion.getProductGif());

                        double priceNoPromotion = price * product.getQuantity();
                        tvTotalProduct.setText(FormatUtil.formatMonney(String.valueOf(priceNoPromotion)) + " VNĐ");
                    }
                    break;
                case "discount_by_amount":
                    if (product.getTotalPrices() < promotion.getPromotionRule() || promotionString == null || promotionString.equals("")) {
                        tvTotalProduct.setText(FormatUtil.formatMonney(String.valueOf(product.getTotalPrices())) + " VNĐ");
                        break;
                    }
                    tvPromotion.setVisibility(View.VISIBLE);
                    tvPromotion.setText(promotionString);
                    layoutProductPromotion.setVisibility(View.GONE);
                    // Fixed amount off once the saved total reaches the rule. For example, 30000
                    // with a value of 5000 shows 25000.
                    tvTotalProduct.setText(FormatUtil.formatMonney(String.valueOf(product.getTotalPrices() - promotion.getPromotionValueMoney().intValue())) + " VNĐ");
                    break;
            }

        }

        /**
         * Fills the gift panel, always showing a gift quantity of 1. A null gift or gift product
         * id leaves the panel as it was.
         */
        void displayGifPromotion(ProductGif productGif) {
            if (productGif == null || productGif.getProductId() == null) return;
            tvNamePromotion.setText(productGif.getTitle());
            tvUnitPromotion.setText(context.getResources().getString(R.string.unit) + " " + productGif.getUnitName());
            tvQuantityPromotion.setText(context.getResources().getString(R.string.quantity) + " 1");
            String imageURL = productGif.getImage();
            if (!TextUtils.isEmpty(imageURL)) {
                String url = ApiUtils.BASE_URL_UPLOAD + imageURL;
                // Unlike the main image, no disk cache strategy is set here, so Glide's default
                // applies.
                Glide.with(context).load(url)
                        .error(R.drawable.image_not_found)
                        .into(imgProductPromotion);
            } else {
                Glide.with(context).load(R.drawable.image_not_found).into(imgProductPromotion);
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id. Delete and the default branch pass the product
            // on unchanged.
            switch (v.getId()) {
                case R.id.tvDownNumber:
                    tvQuantity.clearFocus();
                    // The count never drops below 1: at 1 it stays 1 and minus stays disabled.
                    int quantity = product.getQuantity();
                    if (quantity > 1) {
                        quantity--;
                    }
                    if (quantity == 1) {
                        tvDownNumber.setEnabled(false);
                    }
                    product.setQuantity(quantity);
                    // Setting the text runs the quantity watcher from bindData, which stores the
                    // same value and calls onUpdateItem before onDownClick is reported.
                    tvQuantity.setText(String.valueOf(quantity));
                    ((Activity) context).runOnUiThread(() -> checkShowPromotion(product));
                    onItemClick.onDownClick(product);
                    break;
                case R.id.tvUpNumber:
                    tvQuantity.clearFocus();
                    quantity = product.getQuantity();
                    // Plus has no upper bound here, and the watcher likewise reports onUpdateItem
                    // before onUpClick.
                    quantity++;
                    tvDownNumber.setEnabled(true);
                    product.setQuantity(quantity);
                    tvQuantity.setText(String.valueOf(quantity));
                    ((Activity) context).runOnUiThread(() -> checkShowPromotion(product));
                    onItemClick.onUpClick(product);
                    break;
                case R.id.imgDelete:
                    // Delete only reports the product. Removing it from the list is left to the
                    // listener.
                    onItemClick.onDeleteItem(product);
                    break;
                default:
                    onItemClick.onClick(product);
                    break;
            }
        }
    }
}
