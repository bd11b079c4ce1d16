/*
 * Handles any broadcast it receives by showing a short toast with fixed text; the intent is not
 * read and no service is started.
 */
package vn.tellenix.distributionsales.service;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class FirebaseBackgroundService extends WakefulBroadcastReceiver {
    private static final String TAG = "FirebaseService";

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "134", Toast.LENGTH_SHORT).show();

    }
}
