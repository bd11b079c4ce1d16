/*
 * Sends a bare RECEIVE broadcast through the application and checks that two manifest receivers
 * both react. One shows a toast reading 134. The other sends a launcher badge update naming
 * SplashActivity with message 99.
 */
package vn.tellenix.distributionsales.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import vn.tellenix.distributionsales.AppTest;

/** J24: a push broadcast reaches both manifest receivers: a toast and a launcher badge update. */
public class PushReceiversTest extends AppTest {

    @Test
    public void pushBroadcastShowsToastAndUpdatesBadge() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE"));
        // Broadcasts are delivered on the main looper, so it is idled before anything is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("134", ShadowToast.getTextOfLatestToast());
        Intent badge = null;
        // The last broadcast with the badge action is kept, and badge stays null if none was sent.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("com.oppo.home.action.UPDATE_BADGE".equals(sent.getAction())) badge = sent;
        assertEquals("99", badge.getStringExtra("com.oppo.home.intent.extra.badge.MESSAGE"));
        assertEquals("vn.tellenix.distributionsales.activities.SplashActivity", badge.getStringExtra("com.oppo.home.intent.extra.badge.ACTIVITY_NAME"));
        // The show flag defaults to false in this lookup, so only a sent true passes.
        assertTrue(badge.getBooleanExtra("com.oppo.home.intent.extra.badge.SHOW_MESSAGE", false));
    }
}
