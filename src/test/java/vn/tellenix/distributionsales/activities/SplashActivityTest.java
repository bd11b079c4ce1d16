/*
 * Launches SplashActivity with and without a stored logged-in user and checks where it routes once
 * its delay has passed. The logged-out case also checks that the device's ANDROID_ID is stored in
 * the user and that a dynamic shortcut is published.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.tellenix.distributionsales.AppTest;

/** J1: the launcher screen routes after two seconds and publishes the share shortcut. */
public class SplashActivityTest extends AppTest {

    @Test
    public void loggedOutGoesToLoginAfterTwoSeconds() {
        SplashActivity splash = launch(SplashActivity.class);
        // Nothing is started at once; routing waits for the delay.
        assertNull(nextStarted());
        // Either the splash finishing or a started intent marks the end of the delay.
        waitFor(() -> splash.isFinishing() || org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        String androidId = Settings.Secure.getString(splash.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The stored device id must equal the ANDROID_ID read from the secure settings.
        assertEquals(androidId, storedUser().getDeviceID());
        ShortcutManager shortcuts = splash.getSystemService(ShortcutManager.class);
        // Only the id of the first dynamic shortcut is checked.
        assertEquals("second_shortcut", shortcuts.getDynamicShortcuts().get(0).getId());
    }

    @Test
    public void loggedInGoesToMain() {
        storeUser(loggedInUser());
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(() -> org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
