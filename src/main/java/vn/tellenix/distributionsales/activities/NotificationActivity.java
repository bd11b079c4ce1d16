/*
 * Lists the user's notifications one page at a time and shows the unread count in the title. The
 * first page is requested two seconds after creation. Pull-to-refresh starts again from page one.
 * Reaching the last fully visible row adds a null placeholder row and asks for the next page. Each
 * successful list response drops the trailing row, appends the page, switches between the empty
 * and filled layouts, and resets the unread total; a failed load-more is undone by cancelLoadMore.
 * Tapping a row marks it viewed and opens a detail screen, and an OK result from the order-history
 * detail is passed back to this screen's caller.
 */
package vn.tellenix.distributionsales.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.adapter.NotificationAdapter;
import vn.tellenix.distributionsales.api.NotificationApi;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.response.notification.DetailNotification;
import vn.tellenix.distributionsales.response.notification.Notification;
import vn.tellenix.distributionsales.response.notification.NotificationResponse;
import vn.tellenix.distributionsales.utils.Constant;

public class NotificationActivity extends BaseCustomActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerViewNotification)
    RecyclerView recyclerViewNotification;
    @BindView(R.id.layoutHasData)
    ViewGroup layoutHasData;
    @BindView(R.id.layoutNoData)
    ViewGroup layoutNoData;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shimmerFrameLayout)
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * List shared with the adapter, where a null entry at the end is the load-more row. Refresh
     * replaces this reference, so the adapter keeps the old, cleared list until setAdapter runs
     * again.
     */
    ArrayList<Notification> notifications;
    RecyclerView.LayoutManager layoutManager;
    NotificationAdapter notificationAdapter;
    /**
     * 1-based page last requested. loadMore raises it before a request and cancelLoadMore lowers
     * it when that request fails.
     */
    int page = 1;
    /**
     * Page size, also used by loadMore's fill test: a next page is requested only once
     * notifications.size() reaches limit * page.
     */
    int limit = 30;
    /**
     * Stops the scroll listener from starting another load-more; a successful list response clears
     * it.
     */
    boolean isLoading = false;
    /**
     * Set by pull-to-refresh so the next successful response rebuilds the adapter around the new
     * list.
     */
    boolean isRefresh = false;
    /**
     * Unread total taken from the server, lowered here when an unread row is opened.
     */
    int totalUnread = 0;
    /**
     * Posts the delayed first request; onDestroy drops its pending callbacks.
     */
    Handler handler = new Handler();

    /**
     * The back button closes this screen.
     */
    @OnClick({R.id.layoutButtonBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutButtonBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        // initData must run before setAdapter, because the adapter is built around the list it
        // creates.
        initData();
        setAdapter();
        // Refresh shows the loading dialog, returns to page 1, empties the shown list, and
        // requests the first page again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            showDialogLoading(this);
            page = 1;
            isRefresh = true;
            notifications.clear();
            notificationAdapter.notifyDataSetChanged();
            // The adapter still points at the list just cleared; the response handler calls
            // setAdapter to attach this new one.
            notifications = new ArrayList<>();
            callApiGetListNotification(String.valueOf(page), String.valueOf(limit));
        });
        tvTitle.setText(getString(R.string.notification));
        layoutNoData.setVisibility(View.GONE);
        // The dialog stays up until a response, a failure, or the no-network path hides it.
        showDialogLoading(this);
        initScrollListener();
        // The first request is for page 1 with 30 rows.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callApiGetListNotification(String.valueOf(page), String.valueOf(limit));
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left within the two seconds sends no first request.
        handler.removeCallbacksAndMessages(null);
    }

    NotificationAdapter.OnItemClick onItemClick = new NotificationAdapter.OnItemClick() {
        @Override
        public void itemClick(Notification notification, int position) {
            // A row counts as unread unless its view type is exactly "viewed", so opening an
            // already read row leaves the counter unchanged.
            boolean unread = !"viewed".equals(notification.getViewType());
            notification.setViewType("viewed");
            notifications.set(position, notification);
            notificationAdapter.notifyItemChanged(position);
            if (unread) totalUnread--;
            displayNumberUnread(totalUnread);
            startScreenDetailNotification(notification);
        }
    };

    /**
     * Builds a new adapter and layout manager over the current notifications reference; used at
     * start and again after a refresh response.
     */
    private void setAdapter() {
        notificationAdapter = new NotificationAdapter(this, notifications, onItemClick);
        layoutManager = new LinearLayoutManager(this);
        recyclerViewNotification.setLayoutManager(layoutManager);
        recyclerViewNotification.setAdapter(notificationAdapter);
    }

    private void initData() {
        notifications = new ArrayList<>();
    }

    /**
     * Without a target id the plain detail screen opens. With one, the detail request for this id
     * is sent and the order-history detail opens for a result.
     */
    public void startScreenDetailNotification(Notification notification) {
        if (notification.getTargetId() == null) {
            Intent intent = new Intent(this, DetailNotificationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_NOTIFICATION", notification);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            callApiGetDetailNotification(String.valueOf(notification.getId()));
            Intent intent = new Intent(this, DetailOrderHistoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_NOTIFICATION", notification);
            intent.putExtras(bundle);
            startActivityForResult(intent, Constant.REQUES_CODE_DETAIL_ORDER_HISTORY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the order-history detail closes this screen as well and hands
        // RESULT_OK to the screen that started it.
        if (requestCode == Constant.REQUES_CODE_DETAIL_ORDER_HISTORY && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Fetches one page, with page and limit sent as strings. Without a connection a dialog
     * appears. Only after it is confirmed, and a further TIME_HIDE_DIALOG delay, are the title
     * count, loading dialog, refresh spinner and any placeholder row reset.
     */
    public void callApiGetListNotification(String page, String limit) {
        if (!isNetworkConnected()) {
            showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), new OnPositiveAction() {
                @Override
                public void onPositiveClick() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            displayNumberUnread(0);
                            hideDialogLoading();
                            swipeRefreshLayout.setRefreshing(false);
                            cancelLoadMore();
                        }
                    }, Constant.TIME_HIDE_DIALOG);
                }
            });
            return;
        }
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(NotificationApi.class)
                .getListNotifications(page, limit)
                .enqueue(new Callback<NotificationResponse>() {
                    @Override
                    public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                        // The loading indicators are cleared before the 401 check, so they are
                        // already gone if that check returns early.
                        hideDialogLoading();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        if (checkCodeResponse401(response.code(), response.errorBody()))
                            return;
                        if (!response.isSuccessful()) {
                            // A failed load-more is rolled back only once the user confirms the
                            // dialog.
                            showDialogConfirm(response.message(), getString(R.string.ok), () -> cancelLoadMore());
                        } else {
                            int index = 0;
                            // On a load-more the trailing row is the null placeholder. For
                            // example, 30 rows plus the placeholder makes 31; removing it leaves
                            // 30, so index = 30 and the new page is inserted from position 30. On
                            // a first load or refresh the list is empty and index stays 0.
                            if (notifications.size() > 0) {
                                notifications.remove(notifications.size() - 1);
                                index = notifications.size();
                                notificationAdapter.notifyItemRemoved(index);
                            }
                            ArrayList<Notification> data = (ArrayList<Notification>) response.body().getData();
                            notifications.addAll(data);
                            // After appending, the list layout shows whenever any row is held;
                            // otherwise the empty layout shows.
                            if (notifications.size() > 0 || data.size() > 0) {
                                layoutNoData.setVisibility(View.GONE);
                                layoutHasData.setVisibility(View.VISIBLE);
                            } else {
                                layoutNoData.setVisibility(View.VISIBLE);
                                layoutHasData.setVisibility(View.GONE);
                            }
                            notificationAdapter.notifyItemRangeInserted(index, data.size());
                            isLoading = false;
                            // A refresh response attaches a fresh adapter to the list created by
                            // the refresh listener.
                            if (isRefresh) {
                                isRefresh = false;
                                setAdapter();
                            }
                            // Each page replaces the unread total with the server's value, which
                            // overrides any local decrements.
                            totalUnread = response.body().getTotalPendding();
                            displayNumberUnread(totalUnread);
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationResponse> call, Throwable t) {
                        // As with an error response, the load-more is undone only when the dialog
                        // is confirmed, while the indicators are hidden at once.
                        showDialogConfirm(t.getMessage(), getString(R.string.ok), () -> cancelLoadMore());
                        hideDialogLoading();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * A positive count is appended in parentheses, e.g. 3 gives the title text followed by "(3)";
     * zero or less shows the bare title.
     */
    private void displayNumberUnread(int totalUnread) {
        if (totalUnread > 0) {
            tvTitle.setText(getString(R.string.notification) + "(" + totalUnread + ")");
        } else {
            tvTitle.setText(getString(R.string.notification));
        }
    }

    /**
     * Requests one notification's detail by id. A failure only hides the loading dialog, and the
     * response is not read here.
     */
    public void callApiGetDetailNotification(String id) {
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(NotificationApi.class)
                .getDetailNotification(id)
                .enqueue(new Callback<DetailNotification>() {
                    @Override
                    public void onFailure(Call<DetailNotification> call, Throwable t) {
                        hideDialogLoading();
                    }

                    @Override
                    public void onResponse(Call<DetailNotification> call, Response<DetailNotification> response) {
                    }
                });
    }

    private void initScrollListener() {
        recyclerViewNotification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (!isLoading) {
                    // The bottom is reached when the last fully visible position equals the last
                    // index, and that bottom row can be the placeholder. With an empty list both
                    // sides are -1.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == notifications.size() - 1) {
                        //bottom of list!
                        loadMore();
                        // This is set even when loadMore requested nothing, and only a successful
                        // list response or a confirmed failed load-more clears it. After a short
                        // page, scrolling no longer triggers loads.
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Undoes a load-more that brought no page once its error is confirmed: the loading row goes,
     * the page steps back, and reaching the bottom loads that page again.
     */
    private void cancelLoadMore() {
        // Acts only when the last row is the null placeholder, so a failed first load or refresh
        // changes nothing. For example, if page 2 fails, 30 rows plus the placeholder go back to
        // 30 and page returns to 1.
        if (notifications.size() > 0 && notifications.get(notifications.size() - 1) == null) {
            notifications.remove(notifications.size() - 1);
            notificationAdapter.notifyItemRemoved(notifications.size());
            page--;
            isLoading = false;
        }
    }

    private void loadMore() {
        // With limit 30: on page 1 with 30 rows, 30 >= 30, so page 2 is requested. With 25 rows,
        // 25 < 30 and nothing is requested because the last page was short.
        if (notifications.size() >= limit * page) {
            notifications.add(null);
            notificationAdapter.notifyItemInserted(notifications.size() - 1);
            page++;
            callApiGetListNotification(String.valueOf(page), String.valueOf(limit));
        }
    }

}
