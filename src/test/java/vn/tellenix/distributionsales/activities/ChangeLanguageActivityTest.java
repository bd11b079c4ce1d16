/*
 * Walks the language switch from Login. The Change language screen is opened from Login's intent,
 * English is picked and saved, and the recreated screen is checked in English. A later detail
 * screen's status text shows the request went out with "en". Switching back to Vietnamese is
 * checked on the locale of the recreated screen's resources.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.helps.SharedPreferencesHelper;
import vn.tellenix.distributionsales.response.invoicesresponse.InvoiceResponse;

/** J7: English chosen from Login is stored, recreates the screen in English and goes out as the locale header. */
public class ChangeLanguageActivityTest extends AppTest {

    @Test
    public void choosingEnglishShowsEnglishAndSendsEnHeader() {
        storeUser(loggedInUser());
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.layoutChangeLanguage);
        Intent next = nextStarted();
        assertEquals(ChangeLanguageActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built through a controller instead of launch, so that controller.get()
        // returns the recreated instance after each update.
        ActivityController<ChangeLanguageActivity> controller = Robolectric.buildActivity(ChangeLanguageActivity.class, next).setup();
        ChangeLanguageActivity screen = controller.get();
        assertEquals("Đổi ngôn ngữ", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());

        click(screen, R.id.layoutLanguageEnglish);
        click(screen, R.id.tvUpdate);
        // The choice is kept in two places: "0" as the user's language, and "en" under the
        // "location" preference, read with "vi" as its default.
        assertEquals("0", storedUser().getLanguage());
        assertEquals("en", SharedPreferencesHelper.readString(RuntimeEnvironment.getApplication(), "location", "vi"));
        screen = controller.get(); // the recreated instance
        assertEquals("Change language", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());

        // The next screen's request carries "en": the stand-in labels the order's status in English.
        InvoiceResponse order = new Gson().fromJson("{\"id\":2}", InvoiceResponse.class);
        // The order carries only its id, so the status label can only come from the response to
        // the detail request.
        DetailOrderHistoryActivity detail = launch(DetailOrderHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailOrderHistoryActivity.class).putExtra("EXTRA_ORDER_HISTORY", order));
        TextView status = detail.findViewById(R.id.tvStatus);
        // The status is filled asynchronously, so the test waits for any text before comparing it.
        waitFor(() -> status.getText().length() > 0);
        assertEquals("Completed", status.getText().toString());

        // Back to Vietnamese: the screen's resources take the Vietnamese locale.
        click(screen, R.id.layoutLanguageVietNamese);
        click(screen, R.id.tvUpdate);
        // The second update recreates the screen again, so the new instance is fetched and its
        // resource locale is checked rather than a label.
        screen = controller.get();
        assertEquals("vi", screen.getResources().getConfiguration().locale.getLanguage());
    }
}
