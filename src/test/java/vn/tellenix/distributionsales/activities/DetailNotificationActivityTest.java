/*
 * Opens the notification detail with only a push id in the intent and checks the title and body
 * loaded for it. It then checks where Back leads: to Main with a logged-in user, and to Login
 * after an empty user is stored.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.model.UserLocal;

/** J17: a notification opened from a push is shown; Back leads home when logged in, to login otherwise. */
public class DetailNotificationActivityTest extends AppTest {

    @Test
    public void pushOpensTheNotificationAndBackLeadsHomeOrToLogin() {
        storeUser(loggedInUser());
        // Only the id travels in the intent, so the content is fetched after launch; hence the
        // wait on tvContent.
        Intent push = new Intent().putExtra("EXTRA_PUSH_ID_NOTIFICATION", 4);
        DetailNotificationActivity detail = launch(DetailNotificationActivity.class, push);
        TextView content = detail.findViewById(R.id.tvContent);
        waitFor(() -> content.getText().length() > 0);
        // trim drops whitespace around the rendered body before comparing.
        assertEquals("Chào mừng bạn đến với ứng dụng bán hàng.", content.getText().toString().trim());
        assertEquals("Chào mừng bạn", ((TextView) detail.findViewById(R.id.tvTitleNoti)).getText().toString());
        click(detail, R.id.layoutButtonBack);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A new UserLocal with nothing set is stored as the logged-out case.
        storeUser(new UserLocal());
        DetailNotificationActivity loggedOut = launch(DetailNotificationActivity.class, push);
        // This time Back comes through onBackPressed rather than the layout button, so both routes
        // are checked.
        loggedOut.onBackPressed();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
