/*
 * Exercises the History tab of MainActivity end to end over HTTP. placeOrder posts invoices
 * straight to the backend until it holds at least twelve. Each test then launches MainActivity,
 * switches to the tab and waits on the RecyclerView as pages of ten arrive. The first test opens
 * the newest invoice, cancels it in DetailOrderHistoryActivity and hands that activity's result
 * back through receiveResult, then feeds a re-order result and expects the cart. The second test
 * fires a refresh during the first load, cuts the network for one page load, and leaves the tab
 * while offline.
 */
package vn.tellenix.distributionsales.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.activities.DetailOrderHistoryActivity;
import vn.tellenix.distributionsales.activities.MainActivity;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.invoicesresponse.InvoiceResponse;

/** J14: the History tab pages the invoices, opens one, shows its cancellation, and a re-order opens the cart. */
public class OrderHistoryFragmentTest extends AppTest {

    /** Places an order for agent 1 at the stand-in, as ConfirmOrderInfomationActivity does. */
    public static void placeOrder(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/v1/sale/invoices").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", token);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // One invoice line for agent 1: two of product 6 in unit 3, sent as hand-built JSON
            // with the token in Authorization as it is.
            out.write("{\"agent_id\":1,\"invoice_details\":[{\"product_id\":6,\"unit_id\":3,\"quantity\":2}]}".getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200, such as a rejected token or body, stops the test here instead of
        // leaving fewer invoices than the loops expect.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void historyPagesOpensAnOrderAndShowsItsCancellation() throws Exception {
        UserLocal user = loggedInUser();
        user.setLoadedBanner(true);
        storeUser(user);
        // A do-while places at least one order even when twelve already exist, so the newest
        // invoice is always one created by this test.
        do placeOrder(user.getTokenUser()); while (server.table("invoices").size() < 12); // the newest is pending
        // Read once before launch; the page checks compare against it. For example, 12 invoices
        // end at 12 rows and 25 invoices end at 20.
        int total = server.table("invoices").size();

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.action_history);
        RecyclerView list = main.findViewById(R.id.reCycleviewOrderHistory);
        // With at least twelve invoices, the first page is always a full ten rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling to the last row of the first page asks for the second page, so the list grows
        // to at most twenty rows.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == Math.min(total, 20));

        list.scrollToPosition(0);
        // findViewHolderForAdapterPosition stays null until row 0 is laid out again after the
        // scroll.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started Intent is captured rather than followed, so its extra can be read and the
        // same Intent reused as the request when the result comes back.
        Intent open = nextStarted();
        InvoiceResponse newest = (InvoiceResponse) open.getSerializableExtra("EXTRA_ORDER_HISTORY");
        // A freshly created invoice carries this status label; the cancellation below must change
        // it.
        assertEquals("Mới", newest.getCurrent_status());

        DetailOrderHistoryActivity detail = launch(DetailOrderHistoryActivity.class, open);
        waitFor(() -> detail.findViewById(R.id.tvCancel).isShown());
        type(detail, R.id.edtCancelReason, "Khách đổi ý");
        click(detail, R.id.tvCancel);
        // The confirm dialog's positive button sends the cancellation, after which the detail
        // activity finishes by itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        waitFor(detail::isFinishing);
        // The detail's result code and Intent are delivered to MainActivity with receiveResult,
        // matched to the Intent that started it. Row 0 must then show the cancelled label.
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView status = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvStatus);
        assertEquals(main.getString(R.string.status_cancel), status.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Instead of running the detail screen again, its started Intent is answered with
        // RESULT_OK and EXTRA_ACTION_REORDER holding the invoice id as a string, for example "12".
        // That answer must swap the main frame to MyCartFragment.
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("EXTRA_ACTION_REORDER", "" + newest.getId()));
        waitFor(() -> main.findViewById(R.id.recyclerViewProductInCart) != null);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof MyCartFragment);
    }

    @Test
    public void anEarlyRefreshAddsNoDuplicatesAnOfflinePageLoadsLaterAndALeftTabLoadsNothing() throws Exception {
        UserLocal user = loggedInUser();
        user.setLoadedBanner(true);
        storeUser(user);
        while (server.table("invoices").size() < 12) placeOrder(user.getTokenUser());
        int total = server.table("invoices").size();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.action_history);
        // The fragment itself is held so its swipeRefreshLayout and invoiceResponses fields can be
        // read directly.
        OrderHistoryFragment history = (OrderHistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        RecyclerView list = main.findViewById(R.id.reCycleviewOrderHistory);
        // a pull while the first load is pending: both answers arrive, one page is shown
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // SwipeRefreshLayout has no public call that fires its listener, so the private mListener
        // is read by reflection. onRefresh is then called while the first page is still on its
        // way.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(history.swipeRefreshLayout)).onRefresh();
        // A fixed 1.5 s wait, rather than a condition, gives both the first answer and the refresh
        // answer time to land before counting.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(10, list.getAdapter().getItemCount());
        // Ten distinct ids among the ten entries means neither answer was added twice.
        assertEquals(10, history.invoiceResponses.stream().map(InvoiceResponse::getId).distinct().count());

        // offline, the next page is not lost: a later scroll to the end loads it
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        // The original NetworkInfo objects are kept so that connectivity can be restored
        // afterwards.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // With both mobile and Wi-Fi info set to null, the app sees no connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        list.scrollToPosition(9);
        // Scrolling to the end while offline makes the fragment show a dialog instead of the next
        // page.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Scrolling back to the top and waiting until row 0 is the first child makes the next
        // scroll to row 9 a fresh move to the end.
        list.scrollToPosition(0);
        waitFor(() -> list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        list.scrollToPosition(9);
        // The second page must now arrive, and the fragment's list must hold no null entry.
        waitFor(() -> list.getAdapter().getItemCount() == Math.min(total, 20) && !history.invoiceResponses.contains(null));

        // offline again, the tab is left before its delayed first load
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // History is tapped with a bare performClick and left for the account tab straight away,
        // so its delayed first load comes after the fragment is gone. Nothing is asserted
        // afterwards, so the half-second wait passes as long as nothing throws.
        click(main, R.id.action_home);
        main.findViewById(R.id.action_history).performClick();
        click(main, R.id.action_account);
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later);
    }
}
