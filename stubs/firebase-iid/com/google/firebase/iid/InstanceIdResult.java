package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID's result: the push token only.
 */
public interface InstanceIdResult {
    String getToken();
}
