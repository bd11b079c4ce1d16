/*
 * Builds MyFirebaseMessagingService with Robolectric and feeds it RECEIVE intents shaped like FCM
 * messages through handleIntent, then reads the posted notification from the shadow
 * NotificationManager. The message extra holds JSON. With target_id, the notification opens
 * DetailOrderHistoryActivity carrying both ids; without it, DetailNotificationActivity carrying
 * only the notification id. Each new message id is appended to the KEY_LIST_ID_PUSH preference
 * followed by #, and a repeated id is not recorded again.
 */
package vn.tellenix.distributionsales.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.activities.DetailNotificationActivity;
import vn.tellenix.distributionsales.activities.DetailOrderHistoryActivity;
import vn.tellenix.distributionsales.helps.SharedPreferencesHelper;

/** J18: a push as FCM delivers it becomes a notification opening the order or the notification. */
public class PushMessageTest extends AppTest {

    @Test
    public void pushOpensOrderOrNotificationAndRepeatIsNotRecordedTwice() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        deliver(service, "m-1", "{\"id\":5,\"target_id\":7}");
        Notification order = latest(manager);
        assertEquals("ADVN_DISTRIBUTION", order.getChannelId());
        assertEquals("Order", order.extras.getString(Notification.EXTRA_TITLE));
        // The body arrives with HTML tags around Status and is shown as plain text.
        assertEquals("Status changed", order.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The Intent saved inside the PendingIntent tells which screen a tap opens.
        Intent opens = shadowOf(order.contentIntent).getSavedIntent();
        assertEquals(DetailOrderHistoryActivity.class.getName(), opens.getComponent().getClassName());
        // The JSON id becomes the notification extra and target_id becomes the order extra.
        assertEquals(5, opens.getIntExtra("EXTRA_PUSH_ID_NOTIFICATION", 0));
        assertEquals(7, opens.getIntExtra("EXTRA_PUSH_ID_ORDER", 0));

        // Cleared first because latest requires exactly one notification.
        manager.cancelAll();
        deliver(service, "m-2", "{\"id\":6}");
        opens = shadowOf(latest(manager).contentIntent).getSavedIntent();
        assertEquals(DetailNotificationActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(6, opens.getIntExtra("EXTRA_PUSH_ID_NOTIFICATION", 0));
        // Without target_id, there is no order extra at all.
        assertFalse(opens.hasExtra("EXTRA_PUSH_ID_ORDER"));

        // Repeating m-1 leaves the record unchanged, so each id appears once.
        deliver(service, "m-1", "{\"id\":5,\"target_id\":7}");
        assertEquals("m-1#m-2#", SharedPreferencesHelper.readString(service, SharedPreferencesHelper.KEY_LIST_ID_PUSH, ""));
    }

    @Test
    public void olderPushKeepsItsOrderAndPushesWithoutMessageOrNotificationShowNothing() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        deliver(service, "m-1", "{\"id\":5,\"target_id\":7}");
        PendingIntent older = latest(manager).contentIntent;
        deliver(service, "m-2", "{\"id\":8,\"target_id\":9}");
        // The second push must leave the first notification's extras as they were, 5 and 7, not 8
        // and 9.
        assertEquals(5, shadowOf(older).getSavedIntent().getIntExtra("EXTRA_PUSH_ID_NOTIFICATION", 0));
        assertEquals(7, shadowOf(older).getSavedIntent().getIntExtra("EXTRA_PUSH_ID_ORDER", 0));

        manager.cancelAll();
        // A null message and a message that is not JSON show nothing but are still recorded.
        deliver(service, "m-3", null);
        deliver(service, "m-5", "oops");
        // This intent lacks the gcm.n.* extras, so it is a data-only message. It is handled on the
        // test thread and shows nothing either.
        Intent dataOnly = new Intent("com.google.android.c2dm.intent.RECEIVE");
        dataOnly.putExtra("message", "{\"id\":6}");
        dataOnly.putExtra("google.message_id", "m-4");
        service.handleIntent(dataOnly);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        // All five ids are recorded in arrival order, including the three that showed nothing.
        assertEquals("m-1#m-2#m-3#m-5#m-4#", SharedPreferencesHelper.readString(service, SharedPreferencesHelper.KEY_LIST_ID_PUSH, ""));
    }

    /** As FCM does: the data message's extras, handled on a worker thread. */
    private static void deliver(MyFirebaseMessagingService service, String messageId, String message) throws Exception {
        // gcm.n.e set to 1, together with gcm.n.title and gcm.n.body, is the intent form of an FCM
        // notification payload; message carries the app's own JSON.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("gcm.n.e", "1");
        intent.putExtra("gcm.n.title", "Order");
        intent.putExtra("gcm.n.body", "<b>Status</b> changed");
        intent.putExtra("message", message);
        intent.putExtra("google.message_id", messageId);
        // The worker is joined before returning, so the notification and the record exist when the
        // caller asserts.
        Thread worker = new Thread(() -> service.handleIntent(intent));
        worker.start();
        worker.join();
    }

    /**
     * Fails unless exactly one notification is posted, then returns that one.
     */
    private static Notification latest(NotificationManager manager) {
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }
}
