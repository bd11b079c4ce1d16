package com.google.firebase.iid;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase's IPC client to Google Play services, which is not on this machine.
 * A one-way request (such as a message acknowledgement) has no one to reach, so it completes at once.
 */
public class MessengerIpcClient {

    private static MessengerIpcClient instance;

    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) instance = new MessengerIpcClient();
        return instance;
    }

    public Task<Void> sendOneWayRequest(int what, Bundle data) {
        return Tasks.forResult(null);
    }
}
