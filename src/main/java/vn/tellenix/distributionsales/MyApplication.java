package vn.tellenix.distributionsales;

import android.app.Application;
import android.content.Context;

/**
 * The application class. It keeps the application context so code without a Context of its own,
 * such as RetrofitClient's header interceptor, can read preferences.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * The application context, or null before onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }
}
