/*
 * Places an order, opens its detail and checks a new order's buttons. A reject needs a reason and
 * survives one server failure, and the stored rejection is checked. A re-order then fills the cart
 * from the rejected invoice. The test ends by rebinding a gift-line holder with line data that has
 * no gift, to check that the gift block hides.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.adapter.DetailOrderAdapter;
import vn.tellenix.distributionsales.fragment.OrderHistoryFragmentTest;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.invoices.DetailInvoice;
import vn.tellenix.distributionsales.response.invoicesresponse.InvoiceResponse;

/** J15: an order's detail, its buttons by status, a reject that needs a reason, and a re-order into the cart. */
public class DetailOrderHistoryActivityTest extends AppTest {

    @Test
    public void rejectNeedsAReasonAndReorderFillsTheCart() throws Exception {
        UserLocal user = loggedInUser();
        storeUser(user);
        // placeOrder adds an invoice; its last row becomes the InvoiceResponse the screen receives
        // as an extra.
        OrderHistoryFragmentTest.placeOrder(user.getTokenUser());
        JsonArray invoices = server.table("invoices");
        JsonObject placed = invoices.get(invoices.size() - 1).getAsJsonObject();
        InvoiceResponse order = new Gson().fromJson(placed, InvoiceResponse.class);
        Intent open = new Intent().putExtra("EXTRA_ORDER_HISTORY", order);

        DetailOrderHistoryActivity detail = launch(DetailOrderHistoryActivity.class, open);
        // For a new order the cancel button shows and accept is hidden.
        waitFor(() -> detail.findViewById(R.id.tvCancel).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.tvAccept).getVisibility());
        // The name label shows the invoice's fullname with one leading space.
        assertEquals(" " + placed.get("fullname").getAsString(), ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        click(detail, R.id.tvReject);
        // Reject with an empty reason only sets the field error; nothing is sent.
        assertEquals(detail.getString(R.string.your_reason_empty), ((TextView) detail.findViewById(R.id.edtCancelReason)).getError());
        type(detail, R.id.edtCancelReason, "Sai hàng");
        // The 503 applies only to the next request on that invoice path, so the second attempt
        // below goes through.
        server.failNext("sale/invoices/" + order.getId(), 503); // a gateway error: shown as a failure, the screen stays
        click(detail, R.id.tvCancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        // The failure shows update_no_successfully in the message dialog, and the screen stays
        // open.
        waitFor(() -> detail.getString(R.string.update_no_successfully).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString()));
        assertFalse(detail.isFinishing());
        // On the second try the confirmed reject succeeds, and the screen finishes with the
        // invoice id, as a string, under EXTRA_ACTION_REJECT.
        click(detail, R.id.tvReject);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        waitFor(detail::isFinishing);
        assertEquals("" + order.getId(), shadowOf(detail).getResultIntent().getStringExtra("EXTRA_ACTION_REJECT"));
        // The invoice at the same index is read again after the update and now holds the status
        // and the typed reason.
        JsonObject rejected = server.table("invoices").get(invoices.size() - 1).getAsJsonObject();
        assertEquals("rejected_item", rejected.get("status").getAsString());
        assertEquals("Sai hàng", rejected.get("cancellation_reason").getAsString());

        // Reopening with the same intent loads the now-rejected invoice, so the reason block shows
        // and cancel is hidden.
        DetailOrderHistoryActivity again = launch(DetailOrderHistoryActivity.class, open);
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.recycleviewDetailOrder)).getAdapter() != null);
        assertTrue(again.findViewById(R.id.layoutReason).isShown());
        assertFalse(again.findViewById(R.id.tvCancel).isShown());
        // Re-order sets RESULT_OK and puts one line into the stored cart: product 6 with quantity
        // 2.
        click(again, R.id.tvReOrder);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(1, storedUser().getMyCart().size());
        assertEquals(6, storedUser().getMyCart().get(0).getId().intValue());
        assertEquals(2, storedUser().getMyCart().get(0).getQuantity());

        // the holder of a gift line, bound to a gift-type line without a gift, hides the gift block
        DetailOrderHistoryActivity gifts = launch(DetailOrderHistoryActivity.class, new Intent()
                .putExtra("EXTRA_ORDER_HISTORY", new Gson().fromJson(server.table("invoices").get(0), InvoiceResponse.class)));
        // The invoice at index 0 is used because its row at position 1 is a gift line whose
        // promotion block is shown.
        RecyclerView lines = gifts.findViewById(R.id.recycleviewDetailOrder);
        waitFor(() -> lines.findViewHolderForAdapterPosition(1) != null);
        DetailOrderAdapter.DetailOrderVideHolder row = (DetailOrderAdapter.DetailOrderVideHolder) lines.findViewHolderForAdapterPosition(1);
        assertTrue(row.itemView.findViewById(R.id.layoutProductPromotion).isShown());
        // The hand-built line has a gift promotion type and rule but no gift product; rebinding
        // the same holder must hide the block, so a reused holder does not keep it visible.
        row.bindData(new Gson().fromJson("{\"title\":\"Mì\",\"quantity\":10,\"total_price\":950000,\"promotion_type\":\"gif_product_by_quantity\",\"promotion_rule\":10}", DetailInvoice.class));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.layoutProductPromotion).getVisibility());
    }
}
