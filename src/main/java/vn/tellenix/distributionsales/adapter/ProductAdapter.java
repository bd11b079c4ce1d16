/*
 * Lists Product entries in a RecyclerView, with a null entry marking a loading row.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the product or loading layout,
 * and onBindViewHolder sends non-null products to ProductViewHolder.bindData. That method fills
 * name, unit, price and image, and the holder routes taps to one of two OnProductClick callbacks.
 * isShowAgent decides whether prices appear.
 */
package vn.tellenix.distributionsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.helps.FormatUtil;
import vn.tellenix.distributionsales.response.product.Product;
import vn.tellenix.distributionsales.response.product.ProductPrice;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    Context context;
    LayoutInflater layoutInflater;
    ArrayList<Product> products;
    OnProductClick onProductClick;
    /**
     * Defaults to true, so the three-argument constructor shows prices; only the four-argument
     * constructor can hide them.
     */
    private boolean isShowAgent = true;

    public ProductAdapter(Context context, ArrayList<Product> products, OnProductClick onProductClick) {
        this.context = context;
        this.products = products;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onProductClick = onProductClick;
    }

    public ProductAdapter(Context context, ArrayList<Product> products, OnProductClick onProductClick, boolean isShowAgent) {
        this.context = context;
        this.products = products;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onProductClick = onProductClick;
        this.isShowAgent = isShowAgent;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = layoutInflater.inflate(R.layout.item_product, parent, false);
            viewHolder = new ProductViewHolder(view, onProductClick);
        } else {
            View v = layoutInflater.inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Null for loading rows; the value is used only on the ProductViewHolder branch.
        Product product = products.get(position);
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bindData(product, position);
        } else {
            showLoadingView((LoadingViewHolder) holder, position);
        }

    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading row; getItemCount turns a null list into zero rows, so this
        // is not reached then.
        return products.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imgProduct)
        ImageView imgProduct;

        @BindView(R.id.tvNameProduct)
        TextView tvNameProduct;

        @BindView(R.id.tvUnitProduct)
        TextView tvUnitProduct;

        @BindView(R.id.tvPriceProduct)
        TextView tvPriceProduct;

        @BindView(R.id.tvBuyNow)
        TextView tvBuyNow;


        Product product;
        OnProductClick onProductClick;
        int position;

        public ProductViewHolder(@NonNull View itemView, OnProductClick onProductClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.onProductClick = onProductClick;
            // The row has no parent yet, so getRootView is the row itself; the buy-now text gets
            // the same listener, and onClick tells them apart by id.
            itemView.getRootView().setOnClickListener(this);
            tvBuyNow.setOnClickListener(this);
        }

        public void bindData(Product product, int position) {
            tvNameProduct.setText(product.getTitle());
            // Stays 0 when no wholesale price is present.
            int wholesalePrice = 0;
            ProductPrice productPrice = product.getProductPrice();
            // A missing price object is replaced by an empty ProductPrice so the getters below can
            // be called on it.
            if (productPrice == null) {
                productPrice = new ProductPrice();

            }
            String unit = context.getResources().getString(R.string.unit);
            tvUnitProduct.setText(productPrice.getUnitName());
            if (productPrice.getWholesalePrice() != null) {
                // The price is rounded to the nearest whole number and cast to int; e.g. 15499.5
                // becomes 15500 before FormatUtil.formatMonney formats it.
                wholesalePrice = (int) Math.round(productPrice.getWholesalePrice() != null ? productPrice.getWholesalePrice() : 0);
            }

            // Visibility is set on both branches, so a recycled holder does not keep the previous
            // row's state.
            if (isShowAgent) {
                tvPriceProduct.setVisibility(View.VISIBLE);
                tvPriceProduct.setText(FormatUtil.formatMonney(String.valueOf(wholesalePrice)) + " VNĐ");
            } else {
                tvPriceProduct.setVisibility(View.GONE);
            }
            // The image URL is ApiUtils.BASE_URL_UPLOAD followed by the product's image path; if
            // loading fails, Glide shows the image_not_found drawable.
            Glide.with(context)
                    .load(ApiUtils.BASE_URL_UPLOAD + product.getImage())
                    .error(R.drawable.image_not_found)
                    .into(imgProduct);

            // Saved for onClick, which reports the product and position of the latest bind.
            this.product = product;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps on the buy-now text go to onBuyNow; taps anywhere else on the row go to
            // onProductClick.
            if (v.getId() != R.id.tvBuyNow) {
                onProductClick.onProductClick(product, position);
            } else {
                onProductClick.onBuyNow(product, position);
            }
        }
    }

    public interface OnProductClick {
        void onProductClick(Product product, int position);

        void onBuyNow(Product product, int position);
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    private void showLoadingView(ProductAdapter.LoadingViewHolder viewHolder, int position) {
        //ProgressBar would be displayed
    }
}
