/*
 * Checks that both screen base classes load the app options and save them on the stored user. It
 * launches one screen of each kind and compares the stored options with the seed values.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.optionapp.OptionApp;

/** J3: a screen's onCreate loads the options from base/option and stores them with the user. */
public class AppOptionsTest extends AppTest {

    @Test
    public void optionsAreLoadedAndStoredByBothBaseScreens() {
        launch(SplashActivity.class); // a BaseActivity
        waitFor(() -> storedUser().getOptionApp() != null);
        assertSeedOptions(storedUser().getOptionApp());

        // A fresh logged-in user is stored before the second launch, so the wait below checks the
        // options that NotificationActivity itself loads rather than those saved by Splash.
        storeUser(loggedInUser());
        launch(NotificationActivity.class); // a BaseCustomActivity
        waitFor(() -> storedUser().getOptionApp() != null);
        assertSeedOptions(storedUser().getOptionApp());
    }

    /**
     * These are the seed values expected from base/option; the onboard at index 1 is the second of
     * three.
     */
    private static void assertSeedOptions(OptionApp options) {
        assertEquals("0900 000 000", options.getHotline());
        assertTrue(options.getAboutUs().contains("Ứng dụng đặt hàng"));
        assertEquals(3, options.getOnboards().size());
        assertEquals("uploads/onboarding/2.png", options.getOnboards().get(1).getImage());
    }
}
