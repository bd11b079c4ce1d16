/*
 * Lists agents in a RecyclerView where a null entry in the agents list stands for a loading row at
 * that spot. getItemViewType picks the row kind from whether the entry is null, onCreateViewHolder
 * inflates the matching layout, and bound agent rows pass taps on the row or its help-order button
 * to the host through OnItemClick. The list is the caller's own, so adding or removing the null
 * placeholder and notifying the adapter is the caller's job.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.response.agent.Agent;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    OnItemClick onItemClick;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    Context context;

    ArrayList<Agent> agents;
    LayoutInflater layoutInflater;

    public ContactAdapter(Context context, ArrayList<Agent> agents, OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        this.agents = agents;
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = layoutInflater.inflate(R.layout.item_list_contact, parent, false);
            return new OrderViewHolder(view, onItemClick);
        } else {
            View view = layoutInflater.inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched before the holder type is checked, so for a loading row agent is null and simply
        // goes unused.
        Agent agent = agents.get(position);
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder viewHolder = (OrderViewHolder) holder;
            viewHolder.bindData(agent, position);
        }
        else {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return agents == null ? 0 :agents.size();
    }

    @Override
    public int getItemViewType(int index) {
        // Null entries become loading rows and every other entry an agent row; for agents [A,
        // null] this gives types 0 then 1.
        return agents.get(index) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvHelpOrder)
        TextView tvHelpOrder;
        @BindView(R.id.layoutMain)
        ViewGroup layoutMain;
        OnItemClick onItemClick;
        Agent agent;
        int position;

        public OrderViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.onItemClick = onItemClick;
        }

        public void bindData(Agent agent, int position) {
            this.agent = agent;
            this.position = position;

            tvName.setText(agent.getName());
            tvPhone.setText(agent.getPhone());
            tvAddress.setText(agent.getAddress());

            // Listeners are recreated on each bind so they capture this bind's agent and position,
            // not those of an earlier use of the recycled holder.
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   onItemClick.onClick(agent, position);
                }
            });

            tvHelpOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onHelpOrder(agent, position);
                }
            });

            // The help-order button appears only for agents whose isDisplayButton is true; GONE
            // also removes its space from the row.
            tvHelpOrder.setVisibility(agent.isDisplayButton() ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnItemClick {
        void onClick(Agent agent, int position);
        void onHelpOrder(Agent agent, int position);
    }
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

    }
    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
    }

    /**
     * Underlines the whole text by spanning from 0 to its length; view must be a TextView or the
     * cast throws ClassCastException.
     */
    public void textUnderline(String text, View view) {
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ((TextView) view).setText(content);
    }
}
