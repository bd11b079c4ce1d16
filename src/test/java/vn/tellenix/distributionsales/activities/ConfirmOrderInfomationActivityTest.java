/*
 * Drives order confirmation from a stored two-line cart. It shows the lines and total, deletes a
 * line through the confirm dialog, and refuses an order without an address. It then picks an
 * address in the list screen and checks the final order as a new row in the server's invoices
 * table. A second test makes the server refuse the agent, and checks that its message shows while
 * the screen and the cart stay.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.fragment.HomeFragmentTest;
import vn.tellenix.distributionsales.fragment.MyCartFragmentTest;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.account.Addresses;

/** J13: the cart is confirmed with a delivery address and a note, and becomes an invoice. */
public class ConfirmOrderInfomationActivityTest extends AppTest {

    /**
     * Reads a TextView's text by id, used for the receiver and total labels.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog, "" while that is the loading dialog. */
    private static String dialogText() {
        // Gives null when no dialog has been shown yet or when the latest dialog has no tvContent,
        // as with the loading dialog; both cases end up as "".
        TextView content = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        return content == null ? "" : content.getText().toString();
    }

    /** The agent's user with 3 x product 1 (250,000 after its promotion) and 1 x product 9 (48,000). */
    private static UserLocal userWithCart() throws IOException {
        // Lines are added in this order, so product 1 is row 0, the row the first test deletes.
        UserLocal user = HomeFragmentTest.userWithAgent();
        user.getMyCart().add(MyCartFragmentTest.cartLine(user.getTokenUser(), 1, 3));
        user.getMyCart().add(MyCartFragmentTest.cartLine(user.getTokenUser(), 9, 1));
        return user;
    }

    @Test
    public void ordersTheCartToTheChosenAddress() throws IOException {
        storeUser(userWithCart());
        // The invoice count before ordering is kept, so later checks compare against it instead of
        // a fixed number from the seed data.
        int invoices = server.table("invoices").size();
        ActivityController<ConfirmOrderInfomationActivity> controller = Robolectric.buildActivity(ConfirmOrderInfomationActivity.class).setup();
        ConfirmOrderInfomationActivity confirm = controller.get();
        RecyclerView lines = confirm.findViewById(R.id.recyclerViewProduct);
        assertEquals(2, lines.getAdapter().getItemCount());
        // Worked total: 250,000 for the three units of product 1 plus 48,000 for product 9 gives
        // 298,000; the label has two spaces before VNĐ.
        assertEquals("298,000  VNĐ", text(confirm, R.id.tvTotalPrice));

        // the first line is deleted after a confirm
        lines.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        // The delete icon only opens the confirm dialog; the line goes away after its positive
        // button.
        assertEquals(confirm.getString(R.string.confirm_delete_item), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        assertEquals(1, lines.getAdapter().getItemCount());
        // The deletion reaches the stored cart, not only the adapter, and the total drops to
        // 48,000, product 9 alone.
        assertEquals(1, storedUser().getMyCart().size());
        assertEquals("48,000  VNĐ", text(confirm, R.id.tvTotalPrice));

        // no address: asked for one, nothing sent
        click(confirm, R.id.tvOrder);
        assertEquals(confirm.getString(R.string.select_delivery_address), dialogText());
        // The unchanged invoice count shows no invoice was created without an address.
        assertEquals(invoices, server.table("invoices").size());

        click(confirm, R.id.layoutAddress);
        Intent choose = nextStarted();
        assertEquals(ListAddressActivity.class.getName(), choose.getComponent().getClassName());
        ListAddressActivity list = launch(ListAddressActivity.class, choose);
        RecyclerView addresses = list.findViewById(R.id.recyclerViewAddress);
        waitFor(() -> addresses.getChildCount() > 0);
        // Tapping the first address stores it as the user's selected address, which is read back
        // before returning.
        addresses.getChildAt(0).performClick();
        Addresses chosen = storedUser().getAddressesSelect();
        // Taking the confirm screen through pause, stop, restart, start and resume reproduces
        // coming back from the list, after which the receiver label shows "name - phone" of the
        // selected address.
        controller.pause().stop().restart().start().resume();
        assertEquals(chosen.getReceiverName() + " - " + chosen.getPhone(), text(confirm, R.id.tvReceiver));

        type(confirm, R.id.edtNote, "Giao buổi sáng");
        click(confirm, R.id.tvOrder);
        // The screen finishing marks the order as accepted; the stored cart must then be empty.
        waitFor(confirm::isFinishing);
        assertTrue(storedUser().getMyCart().isEmpty());
        JsonArray all = server.table("invoices");
        assertEquals(invoices + 1, all.size());
        JsonObject invoice = all.get(all.size() - 1).getAsJsonObject();
        // The new invoice keeps the chosen address fields, the typed note, only the one remaining
        // line, and its 48,000 total.
        assertEquals(1, invoice.get("agent_id").getAsInt());
        assertEquals(1, invoice.get("employee_id").getAsInt());
        assertEquals(chosen.getReceiverName(), invoice.get("fullname").getAsString());
        assertEquals(chosen.getPhone(), invoice.get("phonenumber").getAsString());
        assertEquals(chosen.getAddressName(), invoice.get("address").getAsString());
        assertEquals("Giao buổi sáng", invoice.get("description").getAsString());
        assertEquals(1, invoice.getAsJsonArray("invoice_details").size());
        assertEquals(48000, invoice.get("total_price").getAsInt());
    }

    @Test
    public void aRefusedOrderShowsTheServerMessageAndKeepsTheCart() throws IOException {
        UserLocal user = userWithCart();
        // Agent 999 makes the server answer "Agent not found". An empty Addresses gets past the
        // missing-address check, so the request is really sent.
        user.getAgent().setId(999);
        user.setAddressesSelect(new Addresses());
        storeUser(user);
        ConfirmOrderInfomationActivity confirm = launch(ConfirmOrderInfomationActivity.class);
        click(confirm, R.id.tvOrder);
        waitFor(() -> dialogText().contains("Agent not found"));
        // On refusal the screen stays open and both cart lines remain.
        assertFalse(confirm.isFinishing());
        assertEquals(2, storedUser().getMyCart().size());
    }
}
