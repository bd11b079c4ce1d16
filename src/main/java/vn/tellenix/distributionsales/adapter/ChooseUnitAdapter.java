/*
 * Shows the price units of one product as a selectable list. Rows come from the product's own
 * price list; a tap writes the chosen unit id back into that same ProductDetail, passes it to
 * PromotionHelper.findPriceProductSelected, requests a redraw of every row from each price's
 * isSelected flag and then tells the host which unit was picked.
 */
package vn.tellenix.distributionsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.helps.PromotionHelper;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;
import vn.tellenix.distributionsales.response.productdetail.ProductPrices;

public class ChooseUnitAdapter extends RecyclerView.Adapter<ChooseUnitAdapter.UnitViewHolder> {
    Context context;

    LayoutInflater layoutInflater;

    ArrayList<ProductPrices> productPrices;

    ItemChooseUnitClick itemChooseUnitClick;

    ProductDetail productDetail;
    public ChooseUnitAdapter(Context context, ProductDetail productDetail,ItemChooseUnitClick itemChooseUnitClick) {
        this.context = context;
        this.productDetail = productDetail;
        // The cast requires getProductPrices to return an ArrayList, otherwise construction throws
        // ClassCastException; the adapter keeps whatever list the getter returns and reads rows
        // from it on every bind.
        this.productPrices = (ArrayList<ProductPrices>) productDetail.getProductPrices();
        this.itemChooseUnitClick = itemChooseUnitClick;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_choose_unit, parent, false);
        return new UnitViewHolder(view, itemChooseUnitClick);
    }

    @Override
    public void onBindViewHolder(UnitViewHolder holder, int position) {
        holder.bindData(productPrices.get(position), position);
    }

    @Override
    public int getItemCount() {
        return productPrices.size();
    }

    public class UnitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imgImageUnit)
        ImageView imgUnit;
        @BindView(R.id.tvNameUnit)
        TextView tvNameUnit;
        ItemChooseUnitClick itemChooseUnitClick;

        ProductPrices productPrices;
        Context context;
        int position;
        public UnitViewHolder(View itemView, ItemChooseUnitClick itemChooseUnitClick) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
            this.itemChooseUnitClick = itemChooseUnitClick;
            itemView.setOnClickListener(this);
        }

        public void bindData(ProductPrices productPrices, int position) {
            this.productPrices = productPrices;
            this.position = position;
            tvNameUnit.setText(productPrices.getUnitName());

            // Unselected units hide the tick with INVISIBLE rather than GONE, so the tick keeps
            // its space in the row; the selected unit shows the tick and yellow text.
            if(!productPrices.isSelected()) {
                imgUnit.setVisibility(View.INVISIBLE);
                tvNameUnit.setTextColor(ContextCompat.getColor(context, R.color.colorBlackText));
            } else {
                imgUnit.setVisibility(View.VISIBLE);
                tvNameUnit.setTextColor(ContextCompat.getColor(context, R.color.colorYellow));
            }

        }

        @Override
        public void onClick(View v) {
            // The unit id has to be written first, because the helper receives only the
            // ProductDetail and can see the new choice only through it.
            productDetail.setUnitId(productPrices.getUnitId());
            PromotionHelper.findPriceProductSelected(productDetail);
            notifyDataSetChanged();
            itemChooseUnitClick.onItemUnitClick(productPrices, position);
        }
    }

    public interface ItemChooseUnitClick{
        void onItemUnitClick(ProductPrices prices, int position);
    }
}
