/*
 * Base for Robolectric tests that drive real screens against an in-process backend, whose base URL
 * startBackend puts in the "backend.url" system property before any test runs. Helpers launch
 * activities and read or write the stored user as Gson JSON under the "UserLocal" preference key.
 * They also build a logged-in user from the first account row plus a freshly issued token, and
 * type into or click views. waitFor handles replies that arrive on other threads by pumping the
 * main looper until a condition holds.
 */
package vn.tellenix.distributionsales;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import vn.tellenix.distributionsales.helps.SharedPreferencesHelper;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.account.Account;

/**
 * Base of the job tests: the backend stand-in runs in-process and the app's backend address
 * points at it; screens are started by Robolectric as the host starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The static null check starts the server once per JVM, and later test classes reuse the
        // same instance and URL.
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("backend.url", server.baseUrl());
        }
    }

    /** Runs the main looper, moving its clock on, until the condition holds (replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 s of wall-clock time, while each round moves the looper clock on by
        // 100 ms, so delayed posts also get run.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline, so a condition met in the final round
            // still passes.
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its start-up work has
        // been posted when this returns.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity that the app started, or null. */
    protected static Intent nextStarted() {
        // Each call removes the intent it returns, so a second call moves on to the next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static UserLocal storedUser() {
        // The "{}" default yields a UserLocal with default field values when nothing was stored.
        String json = SharedPreferencesHelper.readString(RuntimeEnvironment.getApplication(), "UserLocal", "{}");
        return new Gson().fromJson(json, UserLocal.class);
    }

    protected static void storeUser(UserLocal user) {
        SharedPreferencesHelper.writeString(RuntimeEnvironment.getApplication(), "UserLocal", new Gson().toJson(user));
    }

    /** A user logged in at the backend stand-in, as LoginActivity stores it. */
    protected static UserLocal loggedInUser() {
        // deepCopy keeps the added token out of the server's own accounts row.
        JsonObject account = server.table("accounts").get(0).getAsJsonObject().deepCopy();
        account.addProperty("token", server.issueToken("0900000001", "123456"));
        UserLocal user = new UserLocal();
        user.update(new Gson().fromJson(account, Account.class));
        user.setLogin(true);
        return user;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling runs what the click posted to the main thread before the caller asserts, which
        // type does not do.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
