/*
 * Tests the Account tab inside MainActivity. openAccountTab stores a logged-in user with
 * loadedBanner set, waits until the app options are stored and then switches to the tab.
 * Assertions compare the screen with the first row of the server's accounts table through
 * seedAccount, so a profile update can be checked both in the stored user and on the server. text
 * reads a TextView by id.
 */
package vn.tellenix.distributionsales.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.activities.ChangeLanguageActivity;
import vn.tellenix.distributionsales.activities.ListContactActivity;
import vn.tellenix.distributionsales.activities.LoginActivity;
import vn.tellenix.distributionsales.activities.MainActivity;
import vn.tellenix.distributionsales.model.UserLocal;

/** J22: the Account tab shows the account, updates the profile, opens its entries and logs out. */
public class AccountFragmentTest extends AppTest {

    @Test
    public void showsAccountUpdatesProfileAndLogsOut() {
        MainActivity main = openAccountTab();
        assertEquals("0900000001", text(main, R.id.tvPhone));
        assertEquals(seedAccount().get("address").getAsString(), text(main, R.id.edtAddress));

        // An empty name must block the update with the can_not_empty error on the name field.
        type(main, R.id.edtName, "");
        click(main, R.id.tvUpdate);
        assertEquals(main.getString(R.string.can_not_empty), String.valueOf(((TextView) main.findViewById(R.id.edtName)).getError()));
        // The name is restored to the seed value so that only the address changes in the update
        // below.
        type(main, R.id.edtName, seedAccount().get("name").getAsString());
        type(main, R.id.edtAddress, "7 Pasteur, Quận 1");
        String token = storedUser().getTokenUser();
        server.issueToken("0900000001", "123456"); // the same account signed in on another device
        click(main, R.id.tvUpdate);
        waitFor(() -> "7 Pasteur, Quận 1".equals(storedUser().getAccount().getAddress()));
        // A new token issued elsewhere must not replace this device's stored token after the
        // update.
        assertEquals(token, storedUser().getTokenUser());
        // The new address reaches the server's account row, and the displayed name stays the seed
        // name.
        assertEquals("7 Pasteur, Quận 1", seedAccount().get("address").getAsString());
        assertEquals(seedAccount().get("name").getAsString(), text(main, R.id.tvName));

        click(main, R.id.layoutLogout);
        // Logout first asks for confirmation; only the positive button starts Login and clears the
        // stored token and login flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        UserLocal user = storedUser();
        assertFalse(user.isLogin());
        assertEquals("", user.getTokenUser());
    }

    @Test
    public void entriesOpenContactsLanguageAndHotline() {
        MainActivity main = openAccountTab();
        click(main, R.id.layoutContact);
        assertEquals(ListContactActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.layoutChangeLanguage);
        assertEquals(ChangeLanguageActivity.class.getName(), nextStarted().getComponent().getClassName());

        // These texts are read after openAccountTab has waited for the app options to be stored.
        assertTrue(text(main, R.id.tvAboutUs).startsWith("Ứng dụng đặt hàng"));
        assertEquals("0900 000 000", text(main, R.id.tvHotline));
        click(main, R.id.layoutHotline);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel scheme of the dial URI is checked here.
        assertEquals("tel", dial.getData().getScheme());
    }

    /** Main opened by a logged-in user, once the app options have arrived, on the Account tab. */
    private static MainActivity openAccountTab() {
        UserLocal user = loggedInUser();
        user.setLoadedBanner(true);
        storeUser(user);
        MainActivity main = launch(MainActivity.class);
        // The options call must finish before the tab opens, so the texts checked later are
        // already in place.
        waitFor(() -> storedUser().getOptionApp() != null);
        click(main, R.id.action_account);
        assertEquals(seedAccount().get("name").getAsString(), text(main, R.id.tvName));
        return main;
    }

    private static JsonObject seedAccount() {
        // Reads the first accounts row afresh on each call, so later calls see the address the
        // update wrote.
        return server.table("accounts").get(0).getAsJsonObject();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
