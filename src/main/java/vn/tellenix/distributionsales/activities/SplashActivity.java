/*
 * Shows a splash layout and, after two seconds, opens the home screen if the stored user is logged
 * in, otherwise the login screen. Meanwhile it stores the device's ANDROID_ID and fetches a
 * Firebase instance token. Once that token arrives it is stored and the device check is sent. On
 * API 25 and above it also registers a dynamic launcher shortcut that shares a store link to the
 * app.
 */
package vn.tellenix.distributionsales.activities;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Arrays;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.model.UserLocal;

public class SplashActivity extends BaseActivity {
    UserLocal userLocal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Handler handler = new Handler();
        userLocal = getUserLocal();
        // The login state is read once at creation, and the delayed navigation uses that value two
        // seconds later.
        handler.postDelayed(() -> {
            if (userLocal.isLogin()) {
                startScreenHome(this);
            } else {
                startScreenLogin(this);
            }
            // Called right after starting the next screen, so that transition slides in from the
            // right.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }, 2000);
        setDeviceId(Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        // The token listener runs whenever Firebase answers, possibly after navigation has
        // happened. The device check is sent only after the token has been stored.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            setTokenDevice(instanceIdResult.getToken());
            callApiCheckDevice();
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            createShortcut();
        }


    }

    /**
     * Builds an ACTION_SEND text intent with the app name as subject and a recommendation line
     * followed by the app's store page. setDynamicShortcuts replaces every existing dynamic
     * shortcut with this single one, so calling it again on each launch leaves just one.
     */
    public void createShortcut() {
        ShortcutManager shortcutManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shortcutManager = getSystemService(ShortcutManager.class);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = "Let me recommend you this application\n";
            String shareSub = getString(R.string.app_name);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody+"https://play.google.com/store/apps/details?id=" + "vn.tellenix.distributionsales" + "\n\n");

            // The shortcut API needs API 25, while the outer check only ensures API 23, which is
            // what getSystemService(Class) requires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                shortcutManager.setDynamicShortcuts(Arrays.asList(
                        new ShortcutInfo.Builder(this, "second_shortcut")
                                .setShortLabel(getString(R.string.share_app)+" "+ getString(R.string.app_name))
                                .setLongLabel(getString(R.string.share_app)+" "+ getString(R.string.app_name))
                                .setIcon(Icon.createWithResource(this, R.drawable.ic_share_app))
                                .setIntent(shareIntent)
                                .build())
                );
            }
        }
    }
}
