/*
 * Turns push messages into system notifications. handleIntent gets each raw delivery first: a
 * message id not yet recorded in shared preferences is passed to onMessageReceived and then
 * recorded, while a repeat is acknowledged instead. onMessageReceived reads the data payload's
 * nested "message" JSON for ids and takes the title and body from the notification payload.
 * sendNotification then posts a notification that opens the order or notification detail screen,
 * waking the screen if it is off.
 */
package vn.tellenix.distributionsales.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.MessengerIpcClient;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.activities.DetailNotificationActivity;
import vn.tellenix.distributionsales.activities.DetailOrderHistoryActivity;
import vn.tellenix.distributionsales.helps.SharedPreferencesHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel id used both when creating the Android 8+ channel and when building each
     * notification; changing it creates a new channel.
     */
    private static final String CHANNEL_ID = "ADVN_DISTRIBUTION";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The data map is parsed through its string form. If that, or its "message", cannot be
        // read as JSON, or there is no notification payload, the method returns without showing
        // anything.
        String body = remoteMessage.getData().toString();
        Log.d("Notification", body);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(body);
        } catch (JSONException e) {
        }
        if (jsonObject == null) return;
        String messageBody = null;
        try {
            messageBody = jsonObject.getString("message");
        } catch (JSONException e) {
        }
        if (messageBody == null) return;

        JSONObject objectMessages = null;
        try {
            objectMessages = new JSONObject(messageBody);
        } catch (JSONException e) {
        }
        if (objectMessages == null) return;
        remoteMessage.toIntent().getExtras();
        if (remoteMessage.getNotification() == null) return;
        String titleSimple = remoteMessage.getNotification().getTitle();
        String message = remoteMessage.getNotification().getBody();

        int messageID = 0;
        String targetId = null;
        boolean isOrder = false;
        String messageHtml = null;
        // If "id" parses but "target_id" is missing, messageID keeps the parsed id and targetId falls
        // back to null.
        try {
            // Precondition: "id" must be numeric text, since only JSONException is caught here.
            messageID = Integer.valueOf(objectMessages.getString("id"));
            targetId = objectMessages.getString("target_id");
        } catch (JSONException e) {
            targetId = null;
        }
        // A target id means the notification points to an order
        if (targetId != null) {
            isOrder = true;
        } else {
            targetId = "0";
        }

        // fromHtml strips the markup and String.valueOf keeps just the text, so "<b>Sale</b>
        // today" becomes "Sale today". Android 7+ needs the flag form of the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            messageHtml = String.valueOf(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        } else {
            messageHtml = String.valueOf(Html.fromHtml(message));
        }

        // targetId is "0" for messages that are not orders. A non-numeric target_id makes
        // Integer.valueOf throw.
        sendNotification(messageID, Integer.valueOf(targetId), titleSimple, messageHtml, isOrder);

    }


    /**
     * Records seen message ids as one '#'-joined string, for example "a1#" and then "a1#b2#".
     * Entries are only ever appended.
     */
    public void saveListNotification(String messageId) {
        String listString = SharedPreferencesHelper.readString(this,"KEY_LIST_ID_PUSH","");
        listString+=messageId+"#";
        SharedPreferencesHelper.writeString(this,"KEY_LIST_ID_PUSH",listString);
    }

    /**
     * Returns the same joined string that saveListNotification appends to.
     */
    public String getListNotification(){
        return  SharedPreferencesHelper.readString(this,"KEY_LIST_ID_PUSH","");
    }

    /**
     * Every intent with extras whose message id is not yet recorded is shown through
     * onMessageReceived first. Its message id is then recorded, or acknowledged if already present.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (intent.getExtras() != null) {
            intent.setAction("com.google.firebase.messaging.NOTIFICATION_SENT");
            String messageId = intent.getStringExtra("google.message_id");
            // A delivery without a message id is always shown, since it cannot be matched against
            // the list.
            if (null == messageId || !getListNotification().contains(messageId))
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            if (null == messageId) return;
            // Already seen message: acknowledge it so it is not delivered again
            if (getListNotification().contains(messageId)){
                // The repeat is neither shown nor recorded again; only the acknowledgement below
                // runs.
                onDeletedMessages();
                Task<Void> ackTask = ackMessage(this,messageId);
                try {
                    // Waits at most one second (1000 ms) for the acknowledgement. A timeout,
                    // failure or interrupt is ignored and the method simply returns.
                    Tasks.await(ackTask, TimeUnit.SECONDS.toMillis(1), TimeUnit.MILLISECONDS);

                }catch (ExecutionException | InterruptedException | TimeoutException e){

                }
            }else{
                saveListNotification(messageId);
            }
        }
    }

    @Override
    public boolean handleIntentOnMainThread(Intent intent) {
        // Returning false means no intent is handled here on the main thread.
        return false;
    }

    /**
     * Packs the message id under the same "google.message_id" key it arrived with and sends it as
     * a one-way request through the messaging library's IPC client. The returned task lets
     * handleIntent wait for it.
     */
    private static Task<Void> ackMessage(Context context, String messageId) {
        Bundle ack = new Bundle();
        ack.putString("google.message_id", messageId);
        return MessengerIpcClient.getInstance(context).sendOneWayRequest(2, ack);
    }


    /**
     * Builds and posts one notification. The tap target depends on isOrder, the pending intent is
     * keyed by messageID, and the notification id comes from createID, not from messageID.
     */
    private void sendNotification(int messageID, int orderID, String tile, String message, boolean isOrder) {


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Recreating an existing channel with the same id does not reset it, so this can
                // run on every message.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "NOTIFICATION_CHANNEL_ID", NotificationManager.IMPORTANCE_HIGH);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle();
            bigStyle.bigPicture(BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_logo));

            Intent intent;
            Bundle extras = new Bundle();

            // Order notifications carry both the message id and the order id; others carry only
            // the message id.
            if (isOrder) {
                intent = new Intent(this, DetailOrderHistoryActivity.class);
                extras.putInt("EXTRA_PUSH_ID_NOTIFICATION", messageID);
                extras.putInt("EXTRA_PUSH_ID_ORDER", orderID);
            } else {
                intent = new Intent(this, DetailNotificationActivity.class);
                extras.putInt("EXTRA_PUSH_ID_NOTIFICATION", messageID);
            }
            intent.putExtras(extras);
            // Each message id has its own request code, so FLAG_UPDATE_CURRENT does not replace the
            // extras of other messages' pending intents.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, messageID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // PRIORITY_MAX affects devices before Android 8; from 8 on, the channel's
            // IMPORTANCE_HIGH decides how the notification appears.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentTitle(tile)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentText(message)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setChannelId(CHANNEL_ID);

            notificationManager.notify(createID(), notificationBuilder.build());

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // isInteractive reports whether the device is awake for interaction, and it is used here
        // as "screen on".
        boolean isScreenOn = pm.isInteractive();

        // Wake the screen briefly so the notification is seen
        if (!isScreenOn) {
            @SuppressLint("InvalidWakeLockTag")
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myApp:notificationLock");
            wl.acquire(3000); //set your time in milliseconds
            @SuppressLint("InvalidWakeLockTag")
            PowerManager.WakeLock fullWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, "MyLock");
            // Both wake locks use a 3000 ms timeout, so they release themselves without an
            // explicit release call.
            fullWakeLock.acquire(3000);
        }


    }

    /**
     * Builds a per-second id from day, hour, minute and second: day 25 at 14:03:09 gives 25140309,
     * and the largest value, 31235959, fits an int. Two notifications in the same second share an
     * id, so the second replaces the first.
     */
    public int createID() {
        Date now = new Date();

        return Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(now));
    }


}
