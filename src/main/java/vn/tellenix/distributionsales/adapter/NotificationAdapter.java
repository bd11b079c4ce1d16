/*
 * Shows a list of Notification entries in a RecyclerView, where a null entry stands for a loading
 * row and any other entry for a notification row. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands non-null entries to
 * NotificationHolder.bindData. The holder keeps the entry and position of its latest bind so a tap
 * on the row reports them to the OnItemClick callback given to the constructor. The list is held
 * by reference, so later edits to it are seen on the next bind.
 */
package vn.tellenix.distributionsales.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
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
import vn.tellenix.distributionsales.response.notification.Notification;

/**
 * RecycleView Adapter in Notification Page
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder treats any value other than
     * VIEW_TYPE_ITEM as a loading row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    Context context;
    ArrayList<Notification> notifications;
    LayoutInflater layoutInflater;
    OnItemClick onItemClick;

    public interface OnItemClick {
        void itemClick(Notification notification, int positon);
    }

    public NotificationAdapter(Context context, ArrayList<Notification> notifications, OnItemClick onItemClick) {
        this.context = context;
        this.notifications = notifications;
        this.onItemClick = onItemClick;
        // The inflater comes from the constructor's context and serves every notification row;
        // loading rows inflate through the parent's context instead.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = layoutInflater.inflate(R.layout.item_notification, parent, false);
            viewHolder = new NotificationHolder(view, onItemClick);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A loading holder exists only for null entries, so bindData never receives null here;
        // showLoadingView does nothing, leaving the progress bar as inflated.
        if (holder instanceof NotificationHolder) {
            ((NotificationHolder) holder).bindData(notifications.get(position), position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; getItemViewType and onBindViewHolder index the list
        // directly, and RecyclerView calls them only when this count is above zero.
        return notifications == null ? 0 : notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        return notifications.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Non-static inner class, so bindData can read the adapter's context for colours.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvBillNoLable)
        TextView tvBillNoLable;

        @BindView(R.id.tvBillNo)
        TextView tvBillNo;

        @BindView(R.id.tvContent)
        TextView tvContent;

        @BindView(R.id.tvDate)
        TextView tvDate;

        OnItemClick onItemClick;
        Notification notification;
        int position;

        public NotificationHolder(@NonNull View itemView, OnItemClick onItemClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.onItemClick = onItemClick;
            // The whole row is the click target, handled by onClick below.
            itemView.setOnClickListener(this);
        }

        public void bindData(Notification notification, int position) {
            // A view type equal to the string "viewed" gets normal weight and the
            // notification_view colour; any other value gets bold red title text and black
            // content. Both branches set the same five properties, so a recycled holder never
            // keeps the style of its previous entry. A null view type throws here.
            if (notification.getViewType().equals("viewed")) {
                tvBillNo.setTypeface(null, Typeface.NORMAL);
                tvBillNoLable.setTypeface(null, Typeface.NORMAL);
                tvBillNo.setTextColor(context.getResources().getColor(R.color.notification_view));
                tvBillNoLable.setTextColor(context.getResources().getColor(R.color.notification_view));
                tvContent.setTextColor(context.getResources().getColor(R.color.notification_view));
            } else {
                tvBillNo.setTypeface(null, Typeface.BOLD);
                tvBillNoLable.setTypeface(null, Typeface.BOLD);
                tvBillNo.setTextColor(context.getResources().getColor(R.color.red));
                tvBillNoLable.setTextColor(context.getResources().getColor(R.color.red));
                tvContent.setTextColor(context.getResources().getColor(R.color.colorBlackText));
            }
            // A null title becomes an empty string so the underline span still has text to cover;
            // the label is hidden on both paths.
            String dataTextBillNo = notification.getTitle();
            if (notification.getTitle() == null) {
                tvBillNoLable.setVisibility(View.GONE);
                dataTextBillNo = "";
            } else {
                tvBillNoLable.setVisibility(View.GONE);
                dataTextBillNo = "" + notification.getTitle();
            }
            // Forces the title onto one line before textUnderline sets it.
            tvBillNo.setSingleLine();
            textUnderline(dataTextBillNo, tvBillNo);

            String conntent = notification.getContent();
            // Content is parsed as HTML; from API 24 the compact mode flag is passed, and older
            // versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml((conntent), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvContent.setText(Html.fromHtml(conntent));
            }


            // FormatUtil.parseDate turns the created-at value into the given time-then-date
            // pattern.
            tvDate.setText(FormatUtil.parseDate(notification.getCreatedAt(), "HH:mm, dd/MM/yyyy"));
            // Stored last, so onClick reports the entry and position of the most recent bind.
            this.notification = notification;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onItemClick.itemClick(notification, position);
        }
    }

    //underline text
    public void textUnderline(String text, View view) {
        // The span runs from index 0 to the string's length, so an empty title yields empty text;
        // the view must be a TextView or the cast throws.
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ((TextView) view).setText(content);
    }

    /**
     * Holds the progress bar of a loading row; nothing in this adapter changes it after inflation.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Empty: the loading layout is shown exactly as inflated.
     */
    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        //ProgressBar would be displayed
    }
}
