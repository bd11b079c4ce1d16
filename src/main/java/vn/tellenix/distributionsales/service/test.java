/*
 * Answers any broadcast by sending a fixed badge-update broadcast that names this app's package
 * and splash activity, with the show-message extra true and the message extra always "99". The
 * received intent's contents are never read.
 */
package vn.tellenix.distributionsales.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class test extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent badgeIntent = new Intent();
        badgeIntent.setAction("com.oppo.home.action.UPDATE_BADGE");
        badgeIntent.putExtra("com.oppo.home.intent.extra.badge.ACTIVITY_NAME", "vn.tellenix.distributionsales.activities.SplashActivity");
        badgeIntent.putExtra("com.oppo.home.intent.extra.badge.SHOW_MESSAGE", true);
        badgeIntent.putExtra("com.oppo.home.intent.extra.badge.MESSAGE", "99");
        badgeIntent.putExtra("com.oppo.home.intent.extra.badge.PACKAGE_NAME", "vn.tellenix.distributionsales");
        context.sendBroadcast(badgeIntent);
    }
}
