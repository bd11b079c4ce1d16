/*
 * Shows one order (invoice) in detail and lets the user cancel, reject, accept or reorder it. The
 * order id comes from one of three launch extras. Every onResume fetches the invoice, fills the
 * header from it, picks the bottom buttons from its status, and turns its lines into ProductDetail
 * items. Those items are matched against a product lookup for the invoice's agent, and the matches
 * become the list that a reorder copies into the locally saved cart. Cancel, reject and reorder
 * end the screen with RESULT_OK and an extra naming the order id, except that a reorder from a
 * push launch opens MainActivity directly.
 */
package vn.tellenix.distributionsales.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.adapter.DetailOrderAdapter;
import vn.tellenix.distributionsales.api.InvoicesApi;
import vn.tellenix.distributionsales.api.NotificationApi;
import vn.tellenix.distributionsales.api.ProductApi;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.FormatUtil;
import vn.tellenix.distributionsales.helps.SharedPreferencesHelper;
import vn.tellenix.distributionsales.response.BaseResponse;
import vn.tellenix.distributionsales.response.invoices.DataDetailInvoiceResponse;
import vn.tellenix.distributionsales.response.invoices.DetailInvoice;
import vn.tellenix.distributionsales.response.invoices.DetailInvoiceResponse;
import vn.tellenix.distributionsales.response.invoicesresponse.InvoiceResponse;
import vn.tellenix.distributionsales.response.notification.DetailNotification;
import vn.tellenix.distributionsales.response.notification.Notification;
import vn.tellenix.distributionsales.response.productdetail.ListProductDetails;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;
import vn.tellenix.distributionsales.response.productdetail.ProductPrices;
import vn.tellenix.distributionsales.utils.Constant;

/**
 * The user session and dialog helpers used here (userLocal, showDialogConfirm, showDialogLoading,
 * checkCodeResponse401) are not declared in this class, so they come from BaseActivity or its
 * ancestors. Data arrives in two steps, first the invoice detail and then the product detail for
 * its lines, and the views are refreshed after each step.
 */
public class DetailOrderHistoryActivity extends BaseActivity {
    /**
     * Action codes passed to callApiUpdateStatusInvoice. After a successful update they decide
     * which result extra carries idOrder back: EXTRA_ACTION_CANCELLED_ORDER, EXTRA_ACTION_REORDER
     * or EXTRA_ACTION_REJECT.
     */
    public static final int ACTION_CANCELLED = 0;
    public static final int ACTION_REORDER = 1;
    public static final int ACTION_REJECT = 2;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvBillAddress)
    TextView tvBillAddress;
    @BindView(R.id.tvNoteValue)
    TextView tvNoteValue;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.recycleviewDetailOrder)
    RecyclerView recycleviewDetailOrder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvReOrder)
    TextView tvReOrder;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    @BindView(R.id.tvReject)
    TextView tvReject;
    /**
     * Shows the server's cancellation reason. layoutReason wraps it and is made visible for closed
     * statuses.
     */
    @BindView(R.id.tvReason)
    TextView tvReason;
    /**
     * Reason typed by the user. checkEmpty requires it to be non-empty before the cancel or reject
     * dialog opens, and its text is sent with the status update.
     */
    @BindView(R.id.edtCancelReason)
    TextView edtCancelReason;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.layout_top)
    ConstraintLayout layout_top;

    @BindView(R.id.layoutReason)
    LinearLayout layoutReason;

    /**
     * Built from the invoice lines in detailInvoiceResponse, not from products.
     */
    DetailOrderAdapter detailOrderAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Items a reorder writes into the cart. Starts empty from initData. After the product lookup
     * it holds the invoice lines matched to current product data, or productsInvoice itself when
     * the lookup returned none.
     */
    ArrayList<ProductDetail> products;
    /**
     * Invoice lines converted to ProductDetail by setMappingData, each with a single price entry
     * for the ordered unit.
     */
    ArrayList<ProductDetail> productsInvoice = new ArrayList<>();

    /**
     * Last loaded invoice. It is null until the first detail request succeeds, and every method
     * that fills views checks it first.
     */
    DetailInvoiceResponse detailInvoiceResponse;
    InvoiceResponse invoiceResponse;
    /**
     * Order id used for every request and result extra. It stays "0" if the intent carries none of
     * the three recognized extras.
     */
    String idOrder = "0";
    String idNotification = "0";
    Notification notification;
    /**
     * True when launched from a push. It changes the title, adds a notification fetch, sends a
     * reorder straight to MainActivity, and routes back presses to home or login.
     */
    boolean openFromPushNotification = false;
    /**
     * Stays true until a product lookup returns no product data. Once it is false, the reorder
     * button only shows a message.
     */
    boolean hasProductCart = true;
    /**
     * Set by setData from the invoice's agent and sent with the product lookup, so setData must
     * run before setMappingData.
     */
    String agentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_order_history);
        // Binding must follow setContentView so the @BindView fields can find their views in the
        // inflated layout.
        ButterKnife.bind(DetailOrderHistoryActivity.this);
        // At most one route is taken, tested in this order: a Notification object, an
        // InvoiceResponse from the history list, or plain int ids from a push.
        Bundle bundle = getIntent().getExtras();
        if (getIntent().hasExtra("EXTRA_NOTIFICATION")) {
            notification = (Notification) bundle.getSerializable("EXTRA_NOTIFICATION");
            idOrder = notification.getTargetId();

        } else if (getIntent().hasExtra("EXTRA_ORDER_HISTORY")) {
            invoiceResponse = (InvoiceResponse) bundle.getSerializable("EXTRA_ORDER_HISTORY");
            idOrder = String.valueOf(invoiceResponse.getId());

        } else if (getIntent().hasExtra("EXTRA_PUSH_ID_NOTIFICATION")) {
            openFromPushNotification = true;
            // Push ids are read as ints and turned into strings. A missing key reads as 0, because
            // that is Bundle.getInt's default.
            idOrder = String.valueOf(bundle.getInt("EXTRA_PUSH_ID_ORDER"));
            idNotification = String.valueOf(bundle.getInt("EXTRA_PUSH_ID_NOTIFICATION"));

        }
        // detailInvoiceResponse is still null here, so setAdapter does nothing. The list is set up
        // when the product lookup finishes.
        initData();
        setAdapter();


    }

    /**
     * Reloads the invoice on every resume, so returning to the screen shows the current status.
     * The title is picked in steps where later ones win: default text, then the history item's
     * sku, then the notification's sku or id, then the push order id. setData later replaces it
     * with the server sku.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String titleBill = getString(R.string.order_history);
        if (invoiceResponse != null) {
            titleBill = getString(R.string.bill_no) + " #" + invoiceResponse.getSku();

        }
        if (notification != null) {
            if (notification.getSku() != null) {
                titleBill = getString(R.string.bill_no) + " #" + notification.getSku();
            } else {
                // Without a sku the title is the notification's own id, not the order id.
                titleBill = notification.getId() + "";
            }

        }
        if (openFromPushNotification) {
            titleBill = getString(R.string.bill_no) + " #" + idOrder;

        }
        tvTitle.setText(titleBill);
        // The loading dialog is closed in the detail request's callbacks, or after the no-network
        // dialog is dismissed.
        showDialogLoading(this);
        callApiGetDetailInvoice(idOrder);
        if (openFromPushNotification) {
            // For push launches only, the notification detail is fetched after Constant.TIME_DELAY
            // on a handler bound to the main thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callApiGetDetailNotification(String.valueOf(idNotification));

                }
            }, Constant.TIME_DELAY);
        }

    }

    /**
     * Attaches the invoice lines to the list and scrolls the page to the top. It runs after each
     * product lookup. If invoiceDetails is null, the adapter set is the previous one, or null on
     * the first load.
     */
    private void setAdapter() {
        if (detailInvoiceResponse != null) {
            ArrayList<DetailInvoice> invoiceDetails = (ArrayList<DetailInvoice>) detailInvoiceResponse.getData().getInvoiceDetails();
            if (invoiceDetails != null) {
                detailOrderAdapter = new DetailOrderAdapter(DetailOrderHistoryActivity.this, invoiceDetails, onItemClick);
            }
            layoutManager = new LinearLayoutManager(this);
            // Posted so it runs after the new content is laid out, then brings the scroll view
            // back to its top.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fling(0);
                    scrollView.smoothScrollTo(0, 0);
                }
            });
            recycleviewDetailOrder.setLayoutManager(layoutManager);
            recycleviewDetailOrder.setNestedScrollingEnabled(true);
            recycleviewDetailOrder.setAdapter(detailOrderAdapter);
            // Refills the header from the same response that setData already used in the detail
            // callback.
            setData();
        }

    }

    /**
     * products must be non-null before the reorder button or an update success copies it into the
     * cart.
     */
    private void initData() {
        products = new ArrayList<>();
    }

    /**
     * All four callbacks are empty, so taps, the up and down buttons and delete in the list change
     * nothing on this screen.
     */
    DetailOrderAdapter.OnItemClick onItemClick = new DetailOrderAdapter.OnItemClick() {
        @Override
        public void onClick(ProductDetail product) {

        }

        @Override
        public void onUpClick(ProductDetail product) {

        }

        @Override
        public void onDownClick(ProductDetail product) {

        }


        @Override
        public void onDeleteItem(ProductDetail product) {

        }
    };

    /**
     * Cancel and reject are gated by checkEmpty. Accept has no such check.
     */
    @OnClick({R.id.layoutButtonBack, R.id.tvReOrder, R.id.tvCancel, R.id.tvReject, R.id.tvAccept})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutButtonBack:
                finish();

                break;
            case R.id.tvCancel:
                if (!checkEmpty()) {
                    showDialogConfirmCancel();
                }

                break;
            case R.id.tvAccept:
                showDialogConfirmAccept();
                break;
            case R.id.tvReject:
                if (!checkEmpty()) {
                    showDialogConfirmReject();
                }
                break;
            case R.id.tvReOrder:
                // hasProductCart is false when the product lookup returned no data for the
                // invoice's products. In that case products is emptied, nothing enters the cart,
                // and a message names the first invoice line's title.
                if (!hasProductCart) {
                    products = new ArrayList<>();
                    if (productsInvoice != null && productsInvoice.size() > 0) {
                        String messageError = String.format("%s, %s", productsInvoice.get(0).getTitle(), getString(R.string.text_message_invoice_not_product));
                        showDialogConfirm(messageError, getString(R.string.ok), () -> {

                        });

                    }


                } else {
                    // Replaces the whole saved cart with products as it stands at the click.
                    // Before the product lookup completes, that is the empty list from initData.
                    userLocal = getUserLocal();
                    userLocal.getMyCart().clear();
                    userLocal.getMyCart().addAll(products);
                    writeUserLocal(userLocal);
                    // For a push launch the saved tab is set to the cart and MainActivity is
                    // started directly. Otherwise the caller receives RESULT_OK with
                    // EXTRA_ACTION_REORDER.
                    if (openFromPushNotification) {
                        SharedPreferencesHelper.writeInteger(this, "EXTRA_FRAGMENT_CURRENT", R.id.action_cart);
                    }

                    if (openFromPushNotification) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("EXTRA_ACTION_REORDER", idOrder);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_ACTION_REORDER", idOrder);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

        }
    }

    /**
     * Returns true, and marks the field with an error, when the reason text is exactly empty. A
     * reason made only of spaces passes.
     */
    private boolean checkEmpty() {
        if (edtCancelReason.getText().toString().equals("")) {
            edtCancelReason.setError(getString(R.string.your_reason_empty));
            return true;
        }
        return false;
    }


    /**
     * The reason is captured when the dialog is built, before the user answers. Because checkEmpty
     * has already passed, the overload that takes a reason is the one normally reached, and the
     * other branch covers an empty string.
     */
    public void showDialogConfirmCancel() {
        String message = getString(R.string.confirm_cancel_order);
        String positiveButton = getString(R.string.yes);
        String negativeButton = getString(R.string.no);
        String reson = edtCancelReason.getText().toString();
        showDialogQuestionConfirm(message, positiveButton, negativeButton, () -> {
            if (reson != null && !reson.equals("")) {
                // "cancelled" is one of the statuses that displayButtonBottom treats as closed,
                // which shows the reason block.
                callApiUpdateStatusInvoice(idOrder, "cancelled", ACTION_CANCELLED, reson);
            } else {
                callApiUpdateStatusInvoice(idOrder, "cancelled", ACTION_CANCELLED);
            }

        });

    }

    /**
     * Confirming only changes this screen: it shows a toast and leaves the reorder button as the
     * one visible action. No request is made, and a later invoice reload through
     * displayButtonBottom hides the reorder button again.
     */
    private void showDialogConfirmAccept() {
        String message = getString(R.string.confirm_accept_order);
        String positiveButton = getString(R.string.yes);
        String negativeButton = getString(R.string.no);

        showDialogQuestionConfirm(message, positiveButton, negativeButton, () -> {
            Toast.makeText(this, "Thao tác thành công.", Toast.LENGTH_SHORT).show();
            tvReOrder.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvAccept.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);

        });
    }

    /**
     * Same flow as cancel, but it sends the status "rejected_item" and ends with
     * EXTRA_ACTION_REJECT on success.
     */
    private void showDialogConfirmReject() {
        String message = getString(R.string.confirm_reject_order);
        String positiveButton = getString(R.string.yes);
        String negativeButton = getString(R.string.no);
        String reson = edtCancelReason.getText().toString();

        showDialogQuestionConfirm(message, positiveButton, negativeButton, () -> {
            if (reson != null && !reson.equals("")) {
                callApiUpdateStatusInvoice(idOrder, "rejected_item", ACTION_REJECT, reson);
            } else {
                callApiUpdateStatusInvoice(idOrder, "rejected_item", ACTION_REJECT);
            }

        });
    }

    /**
     * Hides every action view, then shows some of them by status. tvAccept, tvReject and tvReOrder
     * stay hidden here for all statuses, and an unlisted status leaves everything hidden. For
     * example, status "pending" with a null employeeId hides the cancel button again, so no action
     * is offered.
     */
    public void displayButtonBottom() {
        if (detailInvoiceResponse != null) {
            String status = detailInvoiceResponse.getData().getStatus();
            edtCancelReason.setVisibility(View.GONE);
            tvReOrder.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvAccept.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
            layoutReason.setVisibility(View.GONE);
            switch (status) {
                case "rejected":
                case "cancelled":
                case "rejected_item":
                    // Closed orders show only the reason block, whose text setData took from the
                    // cancellation reason.
                    layoutReason.setVisibility(View.VISIBLE);
                    break;
                case "completed":
                    layoutReason.setVisibility(View.GONE);
                    break;
                case "accepted":
                    // Cancelling an accepted order needs an employee on it. With one, the cancel
                    // button, the reason box and the reason block appear.
                    if (detailInvoiceResponse.getData().getEmployeeId() != null) {
                        tvCancel.setVisibility(View.VISIBLE);
                        edtCancelReason.setVisibility(View.VISIBLE);
                        layoutReason.setVisibility(View.VISIBLE);
                    } else {
                        tvCancel.setVisibility(View.GONE);
                        edtCancelReason.setVisibility(View.GONE);
                        layoutReason.setVisibility(View.GONE);
                    }
                    break;
                // Pending orders differ from accepted ones in leaving layoutReason hidden.
                case "pending":
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    if (detailInvoiceResponse.getData().getEmployeeId() != null) {
                        tvCancel.setVisibility(View.VISIBLE);
                        edtCancelReason.setVisibility(View.VISIBLE);
                    } else {
                        tvCancel.setVisibility(View.GONE);
                        edtCancelReason.setVisibility(View.GONE);
                    }

                    break;
            }


        }

    }

    /**
     * Fills the header from the loaded invoice, prefixing each value with the space string.
     * tvStatus shows current_status, which is a separate field from the status that
     * displayButtonBottom switches on.
     */
    public void setData() {
        if (detailInvoiceResponse != null) {
            DataDetailInvoiceResponse data = detailInvoiceResponse.getData();

            tvDate.setText(getString(R.string.space)+FormatUtil.parseDate(data.getCreatedAt(), "HH:mm, dd/MM/yyyy"));
            tvStatus.setText(data.getCurrent_status());
            // The total is rounded to a whole amount before formatting, so 125000.6 becomes
            // 125001, and it is shown followed by " VNĐ".
            int total = (int) Math.round(data.getTotalPrice());
            tvTotal.setText(getString(R.string.space)+FormatUtil.formatMonney(String.valueOf(total)) + getString(R.string.space) + " VNĐ");
            tvName.setText(getString(R.string.space)+data.getFullname());
            tvPhoneNumber.setText(getString(R.string.space)+data.getPhonenumber());
            tvBillAddress.setText(getString(R.string.space)+data.getAddress());
            tvNoteValue.setText(getString(R.string.space)+data.getDescription());
            // Stored for callApiGetDetailProducts, which runs after this in the detail response
            // handler.
            agentId = String.valueOf(data.getAgentId());
            // Replaces the provisional title from onResume with the server's sku.
            tvTitle.setText(getString(R.string.bill_no) + " #" + data.getSku());
            tvReason.setText(data.getCancellationReason());
        }

    }

    //============================CALL API------------------------------------------------

    public void callApiGetDetailInvoice(String invoiceId) {
        // Loads the invoice and drives the rest of the screen from it. Without a network it shows
        // a dialog and returns, and the loading dialog closes Constant.TIME_HIDE_DIALOG after the
        // user taps OK.
        if (!isNetworkConnected()) {
            showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), () -> new Handler().postDelayed(() -> hideDialogLoading(), Constant.TIME_HIDE_DIALOG));
            return;
        }
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());

        InvoicesApi invoicesApi = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(InvoicesApi.class);
        invoicesApi.getDetailInvoice(invoiceId).enqueue(new Callback<DetailInvoiceResponse>() {
            @Override
            public void onResponse(Call<DetailInvoiceResponse> call, Response<DetailInvoiceResponse> response) {
                hideDialogLoading();
                // When the 401 check reports true, it has handled the response and nothing else
                // runs.
                if (checkCodeResponse401(response.code(), response.errorBody())) return;


                if (!response.isSuccessful()) {
                    // Retrofit leaves body null for an unsuccessful response, so the HTTP status
                    // message is what is normally shown here.
                    String message = response.body() != null ? response.body().getMsg() : response.message();
                    showDialogConfirm(message, getString(R.string.ok), null);
                } else {
                    // The order below matters: setData sets agentId before setMappingData starts
                    // the product lookup that sends it.
                    detailInvoiceResponse = response.body();
                    if (detailInvoiceResponse != null) {

                        layout_top.setVisibility(View.VISIBLE);
                        setData();
                        displayButtonBottom();
                        setMappingData(detailInvoiceResponse);
                    }

                }

            }

            @Override
            public void onFailure(Call<DetailInvoiceResponse> call, Throwable t) {
                // On a network or parsing failure the error text is shown and the loading dialog
                // is closed.
                showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                hideDialogLoading();
            }
        });

    }

    /**
     * Sends the new status together with the reason text. On success it closes the screen with
     * RESULT_OK and an extra naming idOrder, chosen by action. ACTION_REORDER also replaces the
     * saved cart with products first.
     */
    public void callApiUpdateStatusInvoice(String invioceId, String status, int action, String reason) {
        if (!isNetworkConnected()) {
            showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), () -> new Handler().postDelayed(() -> hideDialogLoading(), Constant.TIME_HIDE_DIALOG));
            return;
        }
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());

        InvoicesApi invoicesApi = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(InvoicesApi.class);

        invoicesApi.updateStatusInvoice(invioceId, status, reason).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideDialogLoading();
                if (checkCodeResponse401(response.code(), response.errorBody())) return;

                // Success is read from the body's flag; a non-2xx response has no body and fails.
                if (response.body() == null || !response.body().getSuccess()) {
                    // On a reported failure the body's data is shown as the message unless it
                    // equals the empty string, in which case a generic failure text is shown.
                    if (response.body() != null && !response.body().getData().equals("")) {
                        showDialogConfirm(response.body().getData().toString(), getString(R.string.ok), null);
                    } else {
                        showDialogConfirm(getString(R.string.update_no_successfully), getString(R.string.ok), null);

                    }
                } else {
                    if (action == ACTION_CANCELLED) {
                        Toast.makeText(DetailOrderHistoryActivity.this, getString(R.string.update_successfully), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_ACTION_CANCELLED_ORDER", idOrder);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (action == ACTION_REORDER) {
                        // Reads the stored user, swaps its cart contents for products, and writes
                        // it back.
                        userLocal = getUserLocal();
                        userLocal.getMyCart().clear();
                        userLocal.getMyCart().addAll(products);
                        writeUserLocal(userLocal);

                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_ACTION_REORDER", idOrder);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (action == ACTION_REJECT) {
                        Toast.makeText(DetailOrderHistoryActivity.this, getString(R.string.update_successfully), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_ACTION_REJECT", idOrder);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                hideDialogLoading();
            }
        });

    }

    /**
     * Same as the overload above, except that the request carries no reason. The confirm dialogs
     * use it when the captured reason is empty.
     */
    public void callApiUpdateStatusInvoice(String invioceId, String status, int action) {
        if (!isNetworkConnected()) {
            showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), () -> new Handler().postDelayed(() -> hideDialogLoading(), Constant.TIME_HIDE_DIALOG));
            return;
        }
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());

        InvoicesApi invoicesApi = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(InvoicesApi.class);

        invoicesApi.updateStatusInvoice(invioceId, status).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideDialogLoading();
                if (checkCodeResponse401(response.code(), response.errorBody())) return;

                if (response.body() == null || !response.body().getSuccess()) {
                    if (response.body() != null && !response.body().getData().equals("")) {
                        showDialogConfirm(response.body().getData().toString(), getString(R.string.ok), null);
                    } else {
                        showDialogConfirm(getString(R.string.update_no_successfully), getString(R.string.ok), null);

                    }
                } else {
                    if (action == ACTION_CANCELLED) {
                        Toast.makeText(DetailOrderHistoryActivity.this, getString(R.string.update_successfully), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_ACTION_CANCELLED_ORDER", idOrder);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (action == ACTION_REORDER) {
                        userLocal = getUserLocal();
                        userLocal.getMyCart().clear();
                        userLocal.getMyCart().addAll(products);
                        writeUserLocal(userLocal);

                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_ACTION_REORDER", idOrder);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (action == ACTION_REJECT) {
                        Toast.makeText(DetailOrderHistoryActivity.this, getString(R.string.update_successfully), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_ACTION_REJECT", idOrder);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                hideDialogLoading();
            }
        });

    }


    /**
     * Holds one entry per invoice line and is rebuilt by setMappingData. callApiGetDetailProducts
     * reads the product ids from it.
     */
    ArrayList<MapProductInInvoice> mapProductInInvoices;

    /**
     * Turns each invoice line into a MapProductInInvoice and a ProductDetail, then asks for
     * current product data for those products. In the price entry, a null unit or product id
     * becomes 0 and a null price becomes 0.0. For example, a line with product 7, unit 3, price
     * 20000 and quantity 2 yields a ProductDetail for product 7, unit 3, quantity 2, whose single
     * price entry lists unit 3 at wholesale 20000.
     */
    private void setMappingData(DetailInvoiceResponse detailInvoiceResponse) {
        ArrayList<DetailInvoice> detailInvoices = (ArrayList<DetailInvoice>) detailInvoiceResponse.getData().getInvoiceDetails();
        mapProductInInvoices = new ArrayList<>();
        // rebuilt on every load, so earlier lines must not be kept
        productsInvoice.clear();
        // With no lines, both lists stay empty and the product lookup returns before sending any
        // request, so the list adapter is not set.
        if (detailInvoices.size() > 0) {
            for (DetailInvoice invoiceDetail : detailInvoices) {
                MapProductInInvoice map = new MapProductInInvoice();

                String idUnitSelected = String.valueOf(invoiceDetail.getUnitId());
                map.setIdUnitSelected("" + idUnitSelected);
                map.setIdProduct("" + invoiceDetail.getProductId());
                map.setQuantity("" + invoiceDetail.getQuantity());
                map.setName("" + invoiceDetail.getUnitName());
                map.setTotalPrices(invoiceDetail.getTotalPrice());
                mapProductInInvoices.add(map);

                ProductDetail product = new ProductDetail();

                List<ProductPrices> productPrices = new ArrayList<>();
                ProductPrices productPrice = new ProductPrices();

                productPrice.setUnitId(invoiceDetail.getUnitId() != null ? invoiceDetail.getUnitId() : 0);
                productPrice.setProductId(invoiceDetail.getProductId() != null ? invoiceDetail.getProductId() : 0);
                productPrice.setUnitName(invoiceDetail.getUnitName() != null ? invoiceDetail.getUnitName() : "");
                productPrice.setWholesalePrice(invoiceDetail.getPrice() != null ? invoiceDetail.getPrice() : 0.0);

                productPrices.add(productPrice);

                // id is the invoice line's id, while productId is the product's. getOrderInProduct
                // matches on productId and unitId.
                product.setId(invoiceDetail.getId());
                product.setProductId(invoiceDetail.getProductId());
                product.setTitle(invoiceDetail.getTitle());
                product.setImage(invoiceDetail.getImage());
                product.setQuantity(invoiceDetail.getQuantity());
                product.setTotalPrices(invoiceDetail.getTotalPrice());
                product.setProductPrices(productPrices);
                product.setUnitId(invoiceDetail.getUnitId() != null ? invoiceDetail.getUnitId() : 0);
                productsInvoice.add(product);

            }
        }
        callApiGetDetailProducts();
    }

    /**
     * Fetches the notification named by the push. The response is not read, and a failure only
     * closes the loading dialog.
     */
    public void callApiGetDetailNotification(String idnotification) {
        RetrofitClient.reInstance(ApiUtils.BASE_URL, getUserLocal().getTokenUser());
        NotificationApi notificationApi = RetrofitClient.getInstance(ApiUtils.BASE_URL, getUserLocal().getTokenUser()).create(NotificationApi.class);
        notificationApi.getDetailNotification(idnotification).enqueue(new Callback<DetailNotification>() {
            @Override
            public void onResponse(Call<DetailNotification> call, Response<DetailNotification> response) {

            }

            @Override
            public void onFailure(Call<DetailNotification> call, Throwable t) {
                hideDialogLoading();
            }
        });

    }

    /**
     * Requests current product data, for the invoice's agent, for every product on the invoice.
     * With no ids it returns at once. On success the reorder list is rebuilt and the list is
     * attached; an unsuccessful response changes nothing; a failure shows the error and finishes
     * the screen when OK is tapped.
     */
    public void callApiGetDetailProducts() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (MapProductInInvoice mapProductInInvoice : mapProductInInvoices) {
            // Ids were stored as text, so they are parsed back to Integer. A product that appears
            // on two lines is sent twice.
            ids.add(Integer.valueOf(mapProductInInvoice.getIdProduct()));
        }
        if (ids.size() < 1) {
            return;
        }

        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        ProductApi productApi = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(ProductApi.class);
        productApi.getDetailProducts(ids, agentId).enqueue(new Callback<ListProductDetails>() {
            @Override
            public void onResponse(Call<ListProductDetails> call, Response<ListProductDetails> response) {
                if (response.isSuccessful()) {
                    ArrayList<ProductDetail> productDetails = (ArrayList<ProductDetail>) response.body().getData();
                    // With any product data, only invoice lines that match it are kept. With none,
                    // the cart is marked unavailable and the raw invoice lines are kept.
                    if (productDetails != null && productDetails.size() > 0) {
                        if (productsInvoice != null) {
                            products = getOrderInProduct(productsInvoice, productDetails);
                        } else {
                            products = productDetails;
                        }
                    } else {
                        hasProductCart = false;
                        products = productsInvoice;
                    }

                    setAdapter();
                }

            }

            @Override
            public void onFailure(Call<ListProductDetails> call, Throwable t) {
                showDialogConfirm(t.getMessage(), getString(R.string.ok), () -> {
                    finish();
                });
                hideDialogLoading();
            }
        });

    }

    // Builds cart items from the invoice lines whose product and unit still exist in the current product data.
    public ArrayList<ProductDetail> getOrderInProduct(ArrayList<ProductDetail> orders, ArrayList<ProductDetail> products) {
        // Loops over each invoice line, then each product that has at least one price and the same
        // id, then that product's prices. The first price whose unit equals the line's unit
        // produces an item and ends the price loop. For example, line (product 5, unit 2, quantity
        // 3) against product 5 with prices for units 1 and 2 gives one item: product 5, quantity
        // 3, unit 2. A line for unit 4 gives none. Output follows the order of orders.
        ArrayList<ProductDetail> orderInProducts = new ArrayList<>();
        if (orders != null && products != null && orders.size() > 0 && products.size() > 0) {
            for (ProductDetail order : orders) {
                for (ProductDetail product : products) {
                    if (product.getProductPrices() != null && product.getProductPrices().size() > 0) {
                        if (order.getProductId() == product.getId().intValue()) {
                            for (ProductPrices productPrices : product.getProductPrices()) {
                                if (order.getUnitId() == productPrices.getUnitId().intValue()) {
                                    // Catalog fields and the full price list come from the current
                                    // product, while quantity, total price and unit come from the
                                    // invoice line.
                                    ProductDetail newProductDetail = new ProductDetail(product.getId(), order.getProductId(),
                                            product.getSku(),
                                            product.getTitle(),
                                            product.getImage(),
                                            product.getImageAlbum(),
                                            product.getDescription(),
                                            product.getBrandId(),
                                            product.getAdministratorId(),
                                            product.getEmployeeId(),
                                            product.getCatalogueId(),
                                            product.getHotPick(),
                                            product.getStatus(),
                                            product.getOrder(),
                                            product.getDeletedAt(),
                                            product.getIsSuggestion(),
                                            product.getProductPrices(),
                                            order.getQuantity(),
                                            order.getTotalPrices(),
                                            order.getUnitId()
                                    );
                                    orderInProducts.add(newProductDetail);
                                    break;
                                }

                            }

                        }

                    }

                }

            }
        }
        // The result is empty when either input is null or empty.
        return orderInProducts;

    }


    /**
     * A per-line summary whose ids, quantity and name are kept as strings built with "" + value,
     * while totalPrices stays a double. idUnitSelected has a setter here but no getter.
     */
    public class MapProductInInvoice {
        String idProduct;
        String idUnitSelected;
        String quantity;
        String name;
        double totalPrices;

        public String getIdProduct() {
            return idProduct;
        }

        public void setIdProduct(String idProduct) {
            this.idProduct = idProduct;
        }

        public void setIdUnitSelected(String idUnitSelected) {
            this.idUnitSelected = idUnitSelected;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getTotalPrices() {
            return totalPrices;
        }

        public void setTotalPrices(double totalPrices) {
            this.totalPrices = totalPrices;
        }
    }


    /**
     * A screen opened from a push goes to home when the stored user is logged in and to login
     * otherwise, instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        if (openFromPushNotification) {
            if (userLocal.isLogin()) {
                startScreenHome(this);
            } else {
                startScreenLogin(this);
            }
        } else {
            super.onBackPressed();
        }

    }
}
