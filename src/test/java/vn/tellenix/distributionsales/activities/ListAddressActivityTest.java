/*
 * Checks the address list. With no agent, no loading dialog is left. With agent 1, a tap selects
 * address 2. Adding through the form puts one row at the end, and editing that row from its popup
 * menu renames it without adding a row. save fills AddAddressActivity, then pauses and resumes the
 * list's controller so the list shows the change.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.account.Addresses;
import vn.tellenix.distributionsales.response.agent.Agent;

/** J21: the agent's delivery addresses; a tap selects one; an added or edited address shows on return. */
public class ListAddressActivityTest extends AppTest {

    private static View row(RecyclerView list, int position) {
        // Scrolling first gets the row bound, since an off-screen position has no holder.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String nameOf(View row) {
        return ((TextView) row.findViewById(R.id.tvName)).getText().toString();
    }

    /** Fills AddAddressActivity as the user does, saves, and returns to the list. */
    private static void save(Intent intent, String name, ActivityController<ListAddressActivity> back) {
        AddAddressActivity add = launch(AddAddressActivity.class, intent);
        type(add, R.id.editTextName, name);
        type(add, R.id.editTextPhone, "0933000111");
        type(add, R.id.editTextAddress, "3 Pasteur, Quận 1");
        click(add, R.id.textViewAdd);
        waitFor(add::isFinishing);
        // Pausing before resuming lets resume run again on the list, which is when the change is
        // shown.
        back.pause().resume();
    }

    @Test
    public void selectsAddsAndEditsAnAddress() {
        UserLocal user = loggedInUser();
        storeUser(user); // no agent yet: nothing to load, and no spinner is left on screen
        // A null dialogLoading means no loading dialog was created when there was no agent to load
        // for.
        assertNull(launch(ListAddressActivity.class).dialogLoading);
        Agent agent = new Agent();
        agent.setId(1);
        user.setAgent(agent);
        storeUser(user);

        ActivityController<ListAddressActivity> controller = Robolectric.buildActivity(ListAddressActivity.class).setup();
        ListAddressActivity addresses = controller.get();
        RecyclerView list = addresses.findViewById(R.id.recyclerViewAddress);
        // At least three seed rows are expected, and the count is kept so later checks stay
        // relative to it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        int count = list.getAdapter().getItemCount();
        // The second row holds address id 2, which becomes the stored selection.
        row(list, 1).performClick();
        assertEquals(2, storedUser().getAddressesSelect().getId().intValue());

        click(addresses, R.id.textViewAccept);
        save(nextStarted(), "Kho Bình Thạnh", controller);
        waitFor(() -> list.getAdapter().getItemCount() == count + 1);
        // The new address is last, at index count, labelled "name - phone".
        assertEquals("Kho Bình Thạnh - 0933000111", nameOf(row(list, count)));

        row(list, count).findViewById(R.id.imageViewOption).performClick();
        // The options icon opens a popup window whose content is a ListView, and item 0 is Edit.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0); // Edit
        Intent edit = nextStarted();
        // The edit intent carries the address as a serializable extra, prefilled with the saved
        // name.
        assertEquals("Kho Bình Thạnh", ((Addresses) edit.getSerializableExtra("EXTRA_ADDRESS")).getReceiverName());
        save(edit, "Kho Thủ Đức", controller);
        waitFor(() -> nameOf(row(list, count)).startsWith("Kho Thủ Đức"));
        // After the edit the row count stays at count + 1.
        assertEquals(count + 1, list.getAdapter().getItemCount());
    }
}
