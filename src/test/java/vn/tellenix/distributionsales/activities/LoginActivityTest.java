/*
 * Exercises the login screen end to end: each test launches LoginActivity, types into its fields
 * and clicks through the shared AppTest helpers. It then checks the next started activity, the
 * dialog wording and the user read back by storedUser(). Replies come from the shared server
 * object, which one test makes fail once with failNext. The offline case sets both mobile and
 * Wi-Fi NetworkInfo to null on the shadow ConnectivityManager. dialogText reads the content view
 * of Robolectric's latest dialog, so assertions can compare its text directly.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.fragment.HomeFragmentTest;
import vn.tellenix.distributionsales.model.UserLocal;

/** J4 log in, J5 skip login, J6 hotline and password eye. */
public class LoginActivityTest extends AppTest {

    @Test
    public void rightPasswordOpensMainWithAccountStored() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.edtNumberPhone, "0900000001");
        type(login, R.id.edtPassword, "123456");
        click(login, R.id.tvOk);
        // The login reply arrives asynchronously, so the test waits until an activity has been
        // started before asserting; peekNextStartedActivity looks at the intent without consuming
        // it, leaving it for nextStarted.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stored user is read only after MainActivity has started, by which point the login
        // reply has been saved.
        UserLocal user = storedUser();
        assertTrue(user.isLogin());
        assertFalse(user.getTokenUser().isEmpty());
        assertEquals("0900000001", user.getAccount().getPhone());
        assertEquals(1, (int) user.getAddressesSelect().getId()); // the primary one of two
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowErrors() {
        LoginActivity login = launch(LoginActivity.class);
        // With both fields empty, OK must set the can_not_empty error on each field; it is
        // compared with the localized string, not a literal.
        click(login, R.id.tvOk);
        String empty = login.getString(R.string.can_not_empty);
        assertEquals(empty, String.valueOf(((EditText) login.findViewById(R.id.edtNumberPhone)).getError()));
        assertEquals(empty, String.valueOf(((EditText) login.findViewById(R.id.edtPassword)).getError()));

        type(login, R.id.edtNumberPhone, "0900000001");
        type(login, R.id.edtPassword, "wrong");
        click(login, R.id.tvOk);
        // A wrong password must produce the error dialog and must neither open Main nor mark the
        // stored user logged in.
        waitFor(() -> dialogText().contains("Phone number or password is incorrect"));
        assertNull(nextStarted());
        assertFalse(storedUser().isLogin());

        server.failNext("sale/account/login", 503); // a gateway error without a JSON body: the spinner goes
        type(login, R.id.edtPassword, "123456");
        click(login, R.id.tvOk);
        // Waiting for dialogLoading to become null shows that the failure path also dismisses and
        // clears the loading dialog, even when the reply has no JSON body to read.
        waitFor(() -> login.dialogLoading == null);
        assertFalse(storedUser().isLogin());
    }

    @Test
    public void offlineLoginSaysNoInternetAndHidesLoading() {
        LoginActivity login = launch(LoginActivity.class);
        ConnectivityManager cm = login.getSystemService(ConnectivityManager.class);
        // With both network types null the app sees no connection, so the no-internet dialog is
        // already showing when click returns, with no waitFor, while the loading dialog is still
        // up.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        type(login, R.id.edtNumberPhone, "0900000001");
        type(login, R.id.edtPassword, "123456");
        click(login, R.id.tvOk);
        assertEquals(login.getString(R.string.no_internet), dialogText());
        assertTrue(login.dialogLoading.isShowing());
        // Only confirming the no-internet dialog clears dialogLoading, and no activity is started
        // at any point.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        waitFor(() -> login.dialogLoading == null);
        assertNull(nextStarted());
    }

    @Test
    public void skipOpensMainToBrowseAndATabThenAsksForLogin() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.layoutSkip);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The intent that Skip produced is launched as a real MainActivity, so the guest view is
        // what the user would actually get.
        MainActivity home = launch(MainActivity.class, main);
        // the guest browses the catalogues without prices, and no session-expired dialog sends it to Login
        View row = HomeFragmentTest.firstProductRow(home);
        // The guest still sees the two home catalogues, but the price view on a product row is
        // GONE.
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(View.GONE, row.findViewById(R.id.tvPriceProduct).getVisibility());
        // An empty dialogText means no dialog has been shown at all, so there is no
        // session-expired prompt for a user without a token.
        assertEquals("", dialogText());
        assertNull(nextStarted());
        // History needs an account, so for a guest this tab starts LoginActivity instead of
        // switching to it.
        click(home, R.id.action_history);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void hotlineDialsAndEyeTogglesPassword() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.layoutHotline);
        // The hotline dialog shows the number with spaces; confirming it builds an ACTION_DIAL
        // intent whose tel URI carries each space percent-encoded as %20.
        assertEquals("0900 000 000", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0900%20000%20000", dial.getDataString());

        EditText password = login.findViewById(R.id.edtPassword);
        // The eye toggles between no transformation (plain text) and PasswordTransformationMethod,
        // so two clicks return the field to hidden.
        click(login, R.id.layoutHideShowPass);
        assertNull(password.getTransformationMethod());
        click(login, R.id.layoutHideShowPass);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /**
     * Returns the tvContent text of the latest dialog, or an empty string when no dialog was shown
     * or it has no such view, so callers can use equals and contains without null checks.
     */
    private static String dialogText() {
        if (ShadowDialog.getLatestDialog() == null) return "";
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        return content == null ? "" : content.getText().toString();
    }
}
