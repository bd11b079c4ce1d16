/*
 * Shows a list of province names, one line per row, in a RecyclerView. onCreateViewHolder inflates
 * each row, onBindViewHolder passes the name and position to ProcinveHolder.bindData, and a tap on
 * the row reports both to the ItemClick callback. There are no loading rows here.
 */
package vn.tellenix.distributionsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.tellenix.distributionsales.R;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProcinveHolder> {
    private Context context;
        private ArrayList<String> provinces;
    private LayoutInflater layoutInflater;
    ItemClick itemClick;

    public ProvinceAdapter(Context context, ArrayList<String> provinces, ItemClick itemClick) {
        this.context = context;
        this.itemClick = itemClick;
        this.provinces = provinces;
        layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public interface ItemClick{
        void onItemClick(String province, int position);
    }

    public class ProcinveHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tvName)
        TextView textView;

        ItemClick itemClick;
        String province;
        int position;

        public ProcinveHolder(@NonNull View itemView, ItemClick itemClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemClick = itemClick;
            // The row has no parent at construction, so getRootView is the row itself and the
            // whole row takes the click.
            itemView.getRootView().setOnClickListener(this);
        }

        public void bindData(String prvince, int position){
            textView.setText(prvince);
            // Kept so onClick reports the name and position from the most recent bind.
            this.province = prvince;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            itemClick.onItemClick(province, position);
        }
    }

    @NonNull
    @Override
    public ProcinveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_row_one_line, parent, false);
        return new ProcinveHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(@NonNull ProcinveHolder holder, int position) {
        holder.bindData(provinces.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is not handled here, so the constructor must receive a non-null list.
        return provinces.size();
    }


}
