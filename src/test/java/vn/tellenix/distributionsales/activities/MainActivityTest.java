/*
 * Checks MainActivity's cart badge, bottom-navigation tabs, Back handling and agent mode. Where
 * lifecycle steps must be driven by hand, the activity is built with Robolectric's
 * ActivityController. Each test first stores a logged-in user. shown() reports which fragment sits
 * in frame_layout, which tells which tab is displayed.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.fragment.AccountFragment;
import vn.tellenix.distributionsales.fragment.HomeFragment;
import vn.tellenix.distributionsales.fragment.OrderHistoryFragment;
import vn.tellenix.distributionsales.helps.SharedPreferencesHelper;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.agent.Agent;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;

/** J9: cart badge, tab switches, double Back; the tab kept over a recreation; agent mode. */
public class MainActivityTest extends AppTest {

    @Test
    public void badgeTabSwitchAndDoubleBack() {
        UserLocal user = loggedInUser();
        user.setMyCart(new ArrayList<>(Arrays.asList(new ProductDetail(), new ProductDetail())));
        storeUser(user);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Right after setup no fragment is in frame_layout yet for this user, whose loadedBanner
        // flag was not set.
        assertNull(shown(main));
        controller.pause().stop(); // the user leaves within the two seconds of the first start after login
        // Even while the activity is stopped, the stored loadedBanner flag turns true; after the
        // restart the Home tab must still appear, so leaving during the delay does not leave an
        // empty screen.
        waitFor(() -> storedUser().loadedBanner);
        controller.restart().resume();
        waitFor(() -> shown(main) != null);
        assertTrue(storedUser().loadedBanner);
        assertTrue(shown(main) instanceof HomeFragment);
        // The badge shows the number of stored cart lines, which is two here.
        assertEquals("2", ((TextView) main.findViewById(R.id.tvNumberItem)).getText().toString());

        click(main, R.id.action_history);
        assertTrue(shown(main) instanceof OrderHistoryFragment);

        // The first Back only warns and keeps the activity; the second one in a row finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabIsKeptWhenTheLanguageChangeRecreatesTheScreen() {
        UserLocal user = loggedInUser();
        // With loadedBanner already true, the first-start delay is skipped, so the tab click works
        // at once.
        user.setLoadedBanner(true);
        storeUser(user);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.action_account);
        controller.pause().stop();
        SharedPreferencesHelper.writeBoolean(controller.get(), "KEY_SETTINGS", true); // as ChangeLanguageActivity does
        controller.restart();
        // After the restart with KEY_SETTINGS written, the Account tab must come back rather than
        // the default Home tab.
        waitFor(() -> shown(controller.get()) instanceof AccountFragment);
    }

    @Test
    public void agentModeHidesTheBarAndBackLeaves() {
        UserLocal user = loggedInUser();
        user.setLoadedBanner(true);
        storeUser(user);
        // The agent is the first row of the server's agents table, parsed with Gson as a reply
        // would be, and it is passed as EXTRA_AGENT.
        Agent agent = new Gson().fromJson(server.table("agents").get(0), Agent.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXTRA_AGENT", agent);
        MainActivity main = launch(MainActivity.class, intent);
        // In agent mode the bottom bar is GONE, and a single Back finishes the activity with no
        // double-Back warning.
        assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the fragment currently attached to frame_layout, or null when none is.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }
}
