/*
 * Revokes every token on the server before opening NotificationActivity, so its first call is
 * refused and the session-expired dialog shows. Confirming that dialog must blank the stored
 * token, mark the user logged out and start LoginActivity as a fresh task. dialogText returns the
 * content view only for a dialog that is still showing, so null means keep waiting.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;

/** J23: a call answered 401 for a stale token shows the dialog; OK clears the user and opens Login. */
public class SessionExpiryTest extends AppTest {

    @Test
    public void staleTokenShowsDialogThenClearsUserAndOpensLogin() {
        storeUser(loggedInUser());
        server.revokeAllTokens();
        NotificationActivity screen = launch(NotificationActivity.class);
        waitFor(() -> dialogText() != null);
        // The dialog wording must be the account_login_token string.
        assertEquals(screen.getString(R.string.account_login_token), dialogText().getText().toString());

        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        assertEquals("", storedUser().getTokenUser());
        assertFalse(storedUser().isLogin());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK plus CLEAR_TASK, so the expired screens are removed
        // from the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    private static TextView dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvContent);
    }
}
