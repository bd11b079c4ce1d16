/*
 * Tests the notification list. The first test counts unread rows in the server's notifications
 * table to predict the title, then clicks rows and checks which detail screen starts and with
 * which extra. The second test lowers the page size before the activity starts and cuts the
 * network while scrolling to the end. It then restores the network, confirms the dialog and
 * scrolls again, showing that the missed page is still fetched. Both tests assume the server seeds
 * four notifications.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.adapter.NotificationAdapter;
import vn.tellenix.distributionsales.response.notification.Notification;

/** J16: the notifications with the unread count in the title; a tap opens the notification or its order. */
public class NotificationActivityTest extends AppTest {

    @Test
    public void listsNotificationsWithUnreadCountAndOpensThem() {
        storeUser(loggedInUser());
        int unread = 0;
        // Any row whose view_type is not exactly viewed counts as unread, so the expected title
        // follows the seed data rather than a fixed number.
        for (JsonElement n : server.table("notifications"))
            if (!"viewed".equals(n.getAsJsonObject().get("view_type").getAsString())) unread++;
        int expectedUnread = unread;

        NotificationActivity activity = launch(NotificationActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerViewNotification);
        // Waits for all four items and for the holder at position 1 to be laid out, because the
        // clicks below need the holders at positions 0 and 1.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(1) != null);
        TextView title = activity.findViewById(R.id.tvTitle);
        assertEquals(activity.getString(R.string.notification) + "(" + expectedUnread + ")", title.getText().toString());

        // newest first: "Khuyến mãi tháng 6" (no order), then the notice of order HD000002
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailNotificationActivity.class.getName(), detail.getComponent().getClassName());
        // The plain notice opens DetailNotificationActivity with the whole notification serialized
        // under EXTRA_NOTIFICATION; id 3 is that seeded row's id.
        assertEquals(3, ((Notification) detail.getSerializableExtra("EXTRA_NOTIFICATION")).getId().intValue());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailOrderHistoryActivity.class.getName(), order.getComponent().getClassName());
        // A notification tied to an order opens DetailOrderHistoryActivity instead, and its target
        // id travels as the string "2".
        assertEquals("2", ((Notification) order.getSerializableExtra("EXTRA_NOTIFICATION")).getTargetId());

        // a notification without a title is shown with an empty one
        NotificationAdapter.NotificationHolder row = (NotificationAdapter.NotificationHolder) list.findViewHolderForAdapterPosition(0);
        // Binds a notification parsed from JSON that has no title field, so the holder is checked
        // to show an empty tvBillNo.
        row.bindData(new Gson().fromJson("{\"id\":9,\"content\":\"<p>Hi</p>\",\"view_type\":\"pending\",\"created_at\":\"2020-06-08T07:00:00.000\"}", Notification.class), 0);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tvBillNo)).getText().toString());
    }

    @Test
    public void aLoadMoreWithoutNetworkLoadsAgainOnceConfirmed() {
        storeUser(loggedInUser());
        // The activity is only created here, so that limit can be set before start and resume
        // trigger the first load.
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).create();
        NotificationActivity activity = controller.get();
        activity.limit = 3; // pages of three, so that the four notifications take a second page
        controller.start().resume().visible();
        RecyclerView list = activity.findViewById(R.id.recyclerViewNotification);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // The current NetworkInfo objects are kept so the connection can be restored exactly as it
        // was after the offline scroll.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI), mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        list.scrollBy(0, 1000); // to the bottom: the second page finds no network
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Confirming the no-internet dialog and then idling the main looper for a second lets the
        // activity settle before the retry.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scrolling up and then down again makes the list reach its end a second time, which asks
        // for the page that was missed.
        list.scrollBy(0, -10); // and back to the bottom: the second page loads
        list.scrollBy(0, 10);
        // Four entries with a non-null fourth one show that the second page really arrived, rather
        // than the list ending with a null slot.
        waitFor(() -> activity.notifications.size() == 4 && activity.notifications.get(3) != null);
    }
}
