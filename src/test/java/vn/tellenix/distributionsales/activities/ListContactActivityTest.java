/*
 * Lists the agents with agent 1 chosen and one cart line. The chosen agent's row must hide
 * help-order, and tapping it opens its detail. Helping agent 2 must store agent 2, empty the cart,
 * and start Main with agent 2, where the bottom navigation is hidden.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.agent.Agent;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;

/** J19: the agents; the chosen one has no help-order button; helping another resets the cart and opens agent mode. */
public class ListContactActivityTest extends AppTest {

    /**
     * Scrolling first gets the row bound, since an off-screen position has no holder.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void helpOrderForAnotherAgentResetsTheCartAndOpensAgentMode() {
        UserLocal user = loggedInUser();
        Agent chosen = new Agent();
        chosen.setId(1);
        user.setAgent(chosen);
        user.setLoadedBanner(true); // contacts are reached from Main's Account tab
        // An empty line is enough to see the cart cleared later.
        user.getMyCart().add(new ProductDetail());
        storeUser(user);

        ListContactActivity contacts = launch(ListContactActivity.class);
        RecyclerView list = contacts.findViewById(R.id.recyclerView);
        int count = server.table("agents").size();
        // The wait ends once the list shows one row per agent in the server table.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // newest first: agent 1 is the last row, agent 2 the one before
        assertEquals(View.GONE, row(list, count - 1).findViewById(R.id.tvHelpOrder).getVisibility());
        // Tapping the chosen agent's row opens AddContactActivity with that agent as EXTRA_AGENT.
        row(list, count - 1).findViewById(R.id.layoutMain).performClick();
        Intent view = nextStarted();
        assertEquals(AddContactActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(1, ((Agent) view.getSerializableExtra("EXTRA_AGENT")).getId().intValue());

        View other = row(list, count - 2).findViewById(R.id.tvHelpOrder);
        assertEquals(View.VISIBLE, other.getVisibility());
        // Helping agent 2 replaces the stored agent and empties the cart before Main is started.
        other.performClick();
        assertEquals(2, storedUser().getAgent().getId().intValue());
        assertEquals(0, storedUser().getMyCart().size());
        Intent home = nextStarted();
        assertEquals(2, ((Agent) home.getSerializableExtra("EXTRA_AGENT")).getId().intValue());
        MainActivity main = launch(MainActivity.class, home);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null);
        // In the mode started with EXTRA_AGENT, Main hides the bottom navigation.
        assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());
    }
}
