/*
 * Shows the user's invoices as a paged list that grows as the user scrolls, with pull-to-refresh
 * and a detail screen for each row. onViewCreated resets the paging state, attaches the adapter
 * and scroll listener, then asks for page one; callApiGetListInvoice appends each returned page to
 * invoiceResponses, a list the adapter shares, and switches between the empty and filled layouts.
 * Reaching the last row calls loadMore, which adds a null placeholder row and moves page on; the
 * response or cancelLoadMore takes that placeholder out again. The isLoading flag stops the scroll
 * listener from starting another request while one is pending. Results from the detail screen
 * either change one row's status in place or switch the host to the cart tab.
 */
package vn.tellenix.distributionsales.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import vn.tellenix.distributionsales.activities.BaseActivity;
import vn.tellenix.distributionsales.activities.DetailOrderHistoryActivity;
import vn.tellenix.distributionsales.activities.MainActivity;
import vn.tellenix.distributionsales.adapter.OrderAdapter;
import vn.tellenix.distributionsales.api.InvoicesApi;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.StatusOrderHelper;
import vn.tellenix.distributionsales.response.invoicesresponse.InvoiceResponse;
import vn.tellenix.distributionsales.response.invoicesresponse.ListInvoiceResponse;
import vn.tellenix.distributionsales.utils.Constant;

public class OrderHistoryFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores the two string arguments that onCreate reads
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutNoData)
    ViewGroup layoutNoData;
    @BindView(R.id.layoutHasData)
    ViewGroup layoutHasData;
    @BindView(R.id.layoutButtonBack)
    ViewGroup layoutButtonBack;
    @BindView(R.id.reCycleviewOrderHistory)
    RecyclerView reCycleviewOrderHistory;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shimmerFrameLayout)
    ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Host set in onCreate and used for tab switching, dialogs, the network check and the user
     * token.
     */
    MainActivity activity;

    @OnClick({R.id.layoutButtonBack})
    public void onClick(View view) {
        if (view.getId() == R.id.layoutButtonBack) {
            // Back goes to the home tab of the host rather than popping a back stack.
            activity.transferTab(Constant.FRAGMENT_HOME);
        }
    }

    public OrderHistoryFragment() {
        // Required empty public constructor
    }

    public OrderHistoryFragment(int postionScroll) {
        this.postionScroll = postionScroll;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OrderHistoryFragment.
     */
    public static OrderHistoryFragment newInstance(String param1, String param2) {
        OrderHistoryFragment fragment = new OrderHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The cast throws ClassCastException unless the host is a MainActivity, and every later
        // call through activity depends on it.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        // Fills the @BindView fields and wires onClick through OrderHistoryFragment_ViewBinding;
        // those fields are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    OrderAdapter orderAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter holds this same list, so it sees each add and remove; a null entry at the end is
     * the loading row. initData replaces the list, so a new adapter must follow it.
     */
    ArrayList<InvoiceResponse> invoiceResponses;
    ListInvoiceResponse listInvoiceResponse;
    /**
     * page is the last page requested, counted from 1; limit is the page size.
     */
    int postionScroll = 0;
    boolean isLoading = false;
    int page = 1, limit = 10;
    /**
     * Index of the row changed by updateStatusOrder, read later by a delayed scroll.
     */
    int positionUpdate = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // initData must run before setAdapter, because the adapter and RecyclerView take the
            // list and layout manager that it creates.
            initData();
            setAdapter();

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh builds a new list, layout manager and adapter, so rows from earlier
                    // pages are gone before page 1 is asked for again.
                    initData();
                    invoiceResponses.clear();
                    setAdapter();
                    callApiGetListInvoice(String.valueOf(page), String.valueOf(limit));
                    // The spinner is stopped as soon as the request is queued, not when its answer
                    // arrives.
                    swipeRefreshLayout.setRefreshing(false);
                    initScrollListenner();

                }
            });

            initScrollListenner();

            // The first page is requested after 2000 ms, unless the screen was left by then. The
            // shimmer stays visible until a response hides it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) callApiGetListInvoice(String.valueOf(page), String.valueOf(limit));
                }
            }, 2000);

        } catch (Exception ex) {
            // Any setup exception is only logged, leaving the screen as far as it got.
            Log.d("ERROR", ex.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the host's loading dialog, sets the shared title and shows the back
        // button.
        activity.hideDialogLoading();
        tvTitle.setText(getString(R.string.order_history));
        layoutButtonBack.setVisibility(View.VISIBLE);
    }

    private void setAdapter() {
        // A row tap opens the detail screen for that invoice; the position is not used.
        orderAdapter = new OrderAdapter(activity, invoiceResponses, new OrderAdapter.OnItemClick() {
            @Override
            public void onClick(InvoiceResponse order, int position) {
                startScreenDetailOrder(order);
            }
        });
        reCycleviewOrderHistory.setLayoutManager(layoutManager);
        reCycleviewOrderHistory.setAdapter(orderAdapter);
    }

    private void initData() {
        page = 1;
        limit = 10;

        layoutManager = new LinearLayoutManager(activity);
        invoiceResponses = new ArrayList<>();

        invoiceResponses.clear();
    }

    public void startScreenDetailOrder(InvoiceResponse order) {
        Intent intentOrderHistory = new Intent(activity, DetailOrderHistoryActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable needs InvoiceResponse to be Serializable; the detail screen reads it
        // under this key.
        bundle.putSerializable("EXTRA_ORDER_HISTORY", order);
        intentOrderHistory.putExtras(bundle);

        // Started from the fragment, so the reply comes back to onActivityResult below with this
        // request code.
        startActivityForResult(intentOrderHistory, Constant.REQUES_CODE_DETAIL_ORDER_HISTORY);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; any other result leaves the list as it was.
        if (requestCode == Constant.REQUES_CODE_DETAIL_ORDER_HISTORY && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("EXTRA_ACTION_CANCELLED_ORDER")) {
                // The extra holds the id of the order; its row is marked "cancelled".
                updateStatusOrder(data.getStringExtra("EXTRA_ACTION_CANCELLED_ORDER"), "cancelled");

            } else if (data.hasExtra("EXTRA_ACTION_REJECT")) {
                // Same as above, with status "rejected_item".
                updateStatusOrder(data.getStringExtra("EXTRA_ACTION_REJECT"), "rejected_item");
            } else if (data.hasExtra("EXTRA_ACTION_REORDER")) {
                // Reorder and any other OK reply both switch to the cart tab.
                activity.transferTab(Constant.FRAGMENT_CART);
            } else {
                activity.transferTab(Constant.FRAGMENT_CART);
            }
        }
    }

    // Update order history
    private void updateStatusOrder(String orderId, String status) {
        // Linear search that compares ids as strings while counting the rows passed. With no
        // match, positionUpdate ends equal to the list size, for example 10 for 10 rows.
        positionUpdate = 0;
        for (InvoiceResponse invoice : invoiceResponses) {
            if (String.valueOf(invoice.getId()).equals(orderId)) {
                invoice.setStatus(status);
                invoice.setCurrent_status(StatusOrderHelper.getStringStatus(activity, status));
                break;
            }
            positionUpdate++;
        }

        // The whole list is redrawn, then the scroll to the changed row is posted 500 ms later.
        orderAdapter.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reCycleviewOrderHistory.smoothScrollToPosition(positionUpdate);
            }
        }, 500);
    }

    public void setDisplayViewNoData() {
        // A null or empty list shows the no-data layout; one or more rows show the list.
        if (invoiceResponses != null && invoiceResponses.size() != 0) {
            layoutNoData.setVisibility(View.GONE);
            layoutHasData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            layoutHasData.setVisibility(View.GONE);
        }
    }

    /**
     * Offline, the pending placeholder and page step are rolled back and a dialog is shown;
     * isLoading stays set until OK is pressed, so scrolling starts no new load before then.
     */
    public void callApiGetListInvoice(String page, String limit) {
        if (!activity.isNetworkConnected()) {
            cancelLoadMore();
            activity.showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), new BaseActivity.OnPositiveAction() {
                @Override
                public void onPositiveClick() {
                    isLoading = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.hideDialogLoading();
                        }
                    }, Constant.TIME_HIDE_DIALOG);
                }
            });
            return;
        }

        // The client is rebuilt with the current token from the local user before each request.
        RetrofitClient.reInstance(ApiUtils.BASE_URL, activity.getUserLocal().getTokenUser());

        Call<ListInvoiceResponse> responseCall = RetrofitClient.getInstance(ApiUtils.BASE_URL, activity.getUserLocal().getTokenUser())
                .create(InvoicesApi.class).getListInvoice(page, limit);

        responseCall.enqueue(new Callback<ListInvoiceResponse>() {
            @Override
            public void onResponse(Call<ListInvoiceResponse> call, Response<ListInvoiceResponse> response) {
                // Loading and shimmer are hidden before the 401 check, so they clear on every
                // response. A screen already left goes no further.
                activity.hideDialogLoading();
                shimmerFrameLayout.setVisibility(View.GONE);

                // A 401 is left to the activity and stops here, as does a fragment no longer
                // added, so no views or list are touched after that.
                if (activity.checkCodeResponse401(response.code(), response.errorBody()) || !isAdded())
                    return;

                if (!response.isSuccessful()) {
                    cancelLoadMore();
                    // On an HTTP error the placeholder and page step are rolled back; isLoading is
                    // cleared only when the dialog's OK is pressed.
                    activity.showDialogConfirm(response.message(), getString(R.string.ok), () -> isLoading = false);
                } else {
                    // Drops the trailing null placeholder that loadMore added. On a first load or
                    // refresh there is none, so nothing is removed.
                    if (invoiceResponses.size() > 0 && invoiceResponses.get(invoiceResponses.size() - 1) == null) {
                        invoiceResponses.remove(invoiceResponses.size() - 1);
                        int scrollPosition = invoiceResponses.size();
                        orderAdapter.notifyItemRemoved(scrollPosition);
                    }
                    // For page 3 with limit 10, the page is appended only when the list holds
                    // exactly 20 rows once the placeholder is gone.
                    ArrayList<InvoiceResponse> newInvoices = (ArrayList<InvoiceResponse>) response.body().getData();
                    // A page is added only where it belongs, so a second answer for a page already
                    // shown (a pull while the first load is pending) adds nothing.
                    if (invoiceResponses.size() == (Integer.parseInt(page) - 1) * Integer.parseInt(limit))
                        invoiceResponses.addAll(newInvoices);
                    // Runs whether or not the page was appended, and clears isLoading so the next
                    // scroll to the end can load again.
                    orderAdapter.notifyDataSetChanged();
                    isLoading = false;
                }

                // Reached on both successful and failed HTTP responses, but not after a 401 or a
                // detached fragment.
                setDisplayViewNoData();
            }

            @Override
            public void onFailure(Call<ListInvoiceResponse> call, Throwable t) {
                // On a network failure the placeholder and page step are rolled back; isLoading is
                // cleared when OK is pressed.
                if (!isAdded()) return;
                cancelLoadMore();
                activity.showDialogConfirm(t.getMessage(), getString(R.string.ok), () -> isLoading = false);
                activity.hideDialogLoading();
            }
        });
    }

    public void initScrollListenner() {
        reCycleviewOrderHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (!isLoading) {
                    // The end is reached when the last fully visible position is the list's last
                    // index. isLoading is set after loadMore returns, whether or not a request
                    // went out.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == invoiceResponses.size() - 1) {
                        //bottom of list!
                        loadMore();
                        isLoading = true;
                    }
                }
            }
        });
    }

    private void loadMore() {
        // Only a full last page suggests more: with page 2 and limit 10 the list needs at least 20
        // rows, so a short page ends further requests.
        if (invoiceResponses.size() >= limit * page) {
            // null item is the loading placeholder, removed when the next page arrives or fails
            invoiceResponses.add(null);
            orderAdapter.notifyItemInserted(invoiceResponses.size() - 1);

            // page moves on before the request, so the response handler checks the list against
            // (page - 1) full pages.
            page++;
            callApiGetListInvoice(String.valueOf(page), String.valueOf(limit));
        }
    }

    /**
     * A next page that did not come takes back its placeholder row and its page number, so that
     * a later scroll to the end asks for it again.
     */
    private void cancelLoadMore() {
        if (invoiceResponses.size() > 0 && invoiceResponses.get(invoiceResponses.size() - 1) == null) {
            invoiceResponses.remove(invoiceResponses.size() - 1);
            // The removed row was at the old last index, which equals the new size.
            orderAdapter.notifyItemRemoved(invoiceResponses.size());
            page--;
        }
    }
}
