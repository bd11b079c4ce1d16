/*
 * Lists InvoiceResponse orders in a RecyclerView, with a null entry standing for a loading row.
 * getItemViewType chooses the row kind, onCreateViewHolder inflates the order or loading layout,
 * and onBindViewHolder passes each non-null order to OrderViewHolder.bindData. The holder
 * remembers the order and position of its latest bind and reports them to the OnItemClick callback
 * when the row is tapped.
 */
package vn.tellenix.distributionsales.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.helps.FormatUtil;
import vn.tellenix.distributionsales.response.invoicesresponse.InvoiceResponse;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType; any value other than VIEW_TYPE_ITEM makes onCreateViewHolder
     * build a loading row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    ArrayList<InvoiceResponse> invoiceResponses;
    LayoutInflater layoutInflater;
    Context context;
    OnItemClick onItemClick;

    public OrderAdapter(Context context, ArrayList<InvoiceResponse> invoiceResponses, OnItemClick onItemClick) {
        this.invoiceResponses = invoiceResponses;
        this.context = context;
        this.onItemClick = onItemClick;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public interface OnItemClick {
        void onClick(InvoiceResponse order, int position);
    }

    /**
     * Non-static inner class, so bindData can call the adapter's textUnderline.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.tvBillno)
        TextView tvBillno;

        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.tvTotal)
        TextView tvTotal;

        InvoiceResponse order;
        OnItemClick onItemClick;
        int position;

        public OrderViewHolder(@NonNull View itemView, OnItemClick onItemClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.onItemClick = onItemClick;
            // At construction the inflated row has no parent yet, so getRootView returns the row
            // itself and the whole row becomes the click target.
            itemView.getRootView().setOnClickListener(this);
        }

        /**
         * Order and position are stored first, so onClick reports this order even if a later step
         * throws.
         */
        public void bindData(InvoiceResponse order, int position) {
            this.order = order;
            this.position = position;
            tvDate.setText(FormatUtil.parseDate(order.getCreatedAt(), "HH:mm, dd/MM/yyyy"));
            // The SKU is shown underlined with a leading "#", e.g. SKU 1024 appears as #1024.
            textUnderline("#" + order.getSku(), tvBillno);
            tvStatus.setText(order.getCurrent_status());
            // The total is rounded to the nearest whole number, cast to int, then formatted by
            // FormatUtil.formatMonney; e.g. 125000.6 rounds to 125001 before formatting.
            String total = FormatUtil.formatMonney(String.valueOf((int) Math.round(order.getTotalPrice())));
            // Shown after a leading space, with the VNĐ suffix.
            tvTotal.setText("" + " " + total + " VNĐ");

        }

        @Override
        public void onClick(View v) {
            onItemClick.onClick(order, position);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = layoutInflater.inflate(R.layout.item_order_history, parent, false);
            viewHolder = new OrderViewHolder(view, onItemClick);
        } else {
            View v = layoutInflater.inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry is fetched before the type check; it is null for loading rows and unused on
        // that branch.
        InvoiceResponse order = invoiceResponses.get(position);
        if (holder instanceof OrderViewHolder){
            ((OrderViewHolder)holder).bindData(order, position);
        }else {
            // Any holder that is not an OrderViewHolder is a LoadingViewHolder, since
            // onCreateViewHolder builds only these two kinds.
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls the methods that index it.
        return invoiceResponses == null ? 0 : invoiceResponses.size();
    }

    @Override
    public int getItemViewType(int position) {
        return invoiceResponses.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }
    //underline text
    public void textUnderline(String text, View view) {
        // Underlines the whole string; the view must be a TextView or the cast throws.
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ((TextView) view).setText(content);
    }

    /**
     * Empty: the loading layout stays as inflated.
     */
    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        //ProgressBar would be displayed
    }
}
