/*
 * Launches Splash and then Login, each with its own ANDROID_ID. For each, it checks that a device
 * row appears in the server's devices table. The row must hold the stored push token, type
 * "android", the device model, the OS release and app version "16".
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Build;
import android.provider.Settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.tellenix.distributionsales.AppTest;

/** J2: the push token reaches Splash and Login, is stored, and the device is registered with it. */
public class DeviceRegistrationTest extends AppTest {

    @Test
    public void splashAndLoginRegisterTheDeviceWithTheStoredToken() {
        for (Class<? extends BaseActivity> screen : java.util.Arrays.asList(SplashActivity.class, LoginActivity.class)) {
            // A distinct id per screen means the row found for Login cannot be the one Splash
            // registered.
            String deviceId = "device-" + screen.getSimpleName();
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
            launch(screen);
            waitFor(() -> device(deviceId) != null);
            JsonObject device = device(deviceId);
            // The token saved on the stored user must be the one sent with the registration.
            String token = storedUser().deviceToken;
            assertNotNull(token);
            assertEquals(token, device.get("device_token").getAsString());
            assertEquals("android", device.get("device_type").getAsString());
            assertEquals(Build.MODEL, device.get("device_name").getAsString());
            assertEquals(Build.VERSION.RELEASE, device.get("os_version").getAsString());
            assertEquals("16", device.get("app_version").getAsString());
        }
    }

    /**
     * Searches the devices rows by device_id and gives null when none matches, which the wait
     * treats as not yet registered.
     */
    private static JsonObject device(String deviceId) {
        for (JsonElement d : server.table("devices"))
            if (deviceId.equals(d.getAsJsonObject().get("device_id").getAsString())) return d.getAsJsonObject();
        return null;
    }
}
