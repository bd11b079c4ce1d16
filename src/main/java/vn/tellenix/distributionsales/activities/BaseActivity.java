/*
 * Base screen for the app's activities that stores the signed-in user as Gson JSON in private
 * preferences, applies that user's language to the resources, and fetches server options when
 * created. Subclasses use its helpers for loading and alert dialogs, keyboard hiding, navigation,
 * device registration, 401 handling and Base64 image conversion. The userLocal field is shared
 * state: most helpers reload it from preferences, change it, then write it back. In onCreate the
 * preferences and locale must be set up before the options request, because that request reads the
 * user loaded during setLocale.
 */
package vn.tellenix.distributionsales.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.api.DeviceAPI;
import vn.tellenix.distributionsales.api.OptionsAPI;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.AlertDialogManager;
import vn.tellenix.distributionsales.helps.AlertDialogType;
import vn.tellenix.distributionsales.helps.JsonHelper;
import vn.tellenix.distributionsales.helps.SharedPreferencesHelper;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.optionapp.OptionApp;
import vn.tellenix.distributionsales.optionapp.OptionResponse;
import vn.tellenix.distributionsales.response.agent.Agent;

public class BaseActivity extends AppCompatActivity {

    /**
     * Comma-separated option keys that onCreate sends to the options endpoint.
     */
    public String keys = "onboarding,about_us,phone";

    /**
     * Holds at most one loading dialog; showDialogLoading replaces it and hideDialogLoading or
     * onDestroy dismisses it.
     */
    Dialog dialogLoading;

    /**
     * Context passed to showDialogLoading; hideDialogLoading casts it to Activity, so callers must
     * pass an Activity.
     */
    Context mContext;

    SharedPreferences mPrefs;
    /**
     * Cached copy of the stored user, refreshed by getUserLocal on resume, on locale lookup and
     * before most writes.
     */
    public UserLocal userLocal;

    // list of control options
    OptionResponse optionResponse;
    OptionApp optionApp;

    /**
     * Holds the one alert dialog currently shown; each show method dismisses the previous one
     * before replacing it.
     */
    AlertDialogManager alertDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be assigned before writeUserLocal runs, since that method uses this field without
        // reloading it.
        mPrefs = getSharedPreferences("DISTRIBUTION_PREFERENCES_sales", MODE_PRIVATE);

        // setLocale loads userLocal through getLocale, so the administrator id read on the next
        // line comes from stored preferences and not a null field.
        setLocale();

        callApiGetOption(keys, String.valueOf(userLocal.getAdministratorId()));
    }

    /***
     * Hide keyboard khi focus vào UI khác textedit
     *
     * @param view myview
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            // Returning false leaves the touch event to the view's own handling, so clicks still
            // work after the keyboard is hidden.
            view.setOnTouchListener((v, event) -> {
                view.requestFocus();
                hideKeyboard();
                return false;
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Recurses depth first, so every nested non-EditText view in the tree gets the same
            // listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // reload giao dien neu ve man settings
        if (SharedPreferencesHelper.readBoolean(this, "KEY_SETTINGS", false)) {
            recreate();
        }
        SharedPreferencesHelper.writeBoolean(this, "KEY_SETTINGS", false);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the user on each resume so changes saved by other screens, such as a new
        // language, are applied here.
        userLocal = getUserLocal();

        setLocale();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (dialogLoading != null) {
            dialogLoading.dismiss();
        }
        if (alertDialogManager != null)
            alertDialogManager.dismiss();

    }

    public void setLocale() {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Stored language "0" maps to en and "1" to vi; any other value gives a Locale with an
        // empty language code.
        conf.locale = getLocale();
        // Changes the shared Resources in place, so strings loaded after this call use the new
        // language.
        res.updateConfiguration(conf, dm);
    }

    public Locale getLocale() {
        // Reloads the stored user first, so the language reflects the latest saved value and
        // userLocal is set as a side effect.
        userLocal = getUserLocal();
        String localCode;
        switch (userLocal.language) {
            case "0":
                localCode = "en";
                break;
            case "1":
                localCode = "vi";
                break;
            default:
                localCode = "";
        }

        return new Locale(localCode);
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View v = this.getCurrentFocus();
        if (v == null) {
            // With nothing focused, a new unattached View supplies the window token passed to
            // hideSoftInputFromWindow.
            v = new View(BaseActivity.this);
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public UserLocal getUserLocal() {
        Gson gson = new Gson();
        // Opens the preferences again so this works even when called before onCreate has assigned
        // mPrefs.
        mPrefs = getSharedPreferences("DISTRIBUTION_PREFERENCES_sales", MODE_PRIVATE);
        // If no user has been saved, the default is the JSON of a new UserLocal, so the result is
        // a default object and not null.
        String json = mPrefs.getString("UserLocal", gson.toJson(new UserLocal()));
        userLocal = gson.fromJson(json, UserLocal.class);
        return userLocal;
    }

    public void writeUserLocal(UserLocal user) {
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(user);
        prefsEditor.putString("UserLocal", json);
        // apply writes to disk in the background, but a getUserLocal call made right after already
        // sees the new value.
        prefsEditor.apply();
    }

    /***
     * @return True nếu có kết nối với Internet.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // devices without a mobile or wifi radio return null here
        boolean isMobileConn = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
        boolean isWifiConn = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
        // Counts a network that is still connecting as connected; it does not check that the
        // server can be reached.
        return isMobileConn || isWifiConn;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored language because a system configuration change would otherwise
        // reset the locale.
        setLocale();
    }

    public boolean checkPermission() {
        //Mặc định để là true. Khi request mà có permission nào mà chưa được grant thì trả về false
        boolean granted = true;

        // Returns false at once when the permission is missing; the user's answer arrives later in
        // onRequestPermissionsResult with request code 999.
        int permissionPhoneStatePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);

        //READ PHONE STATE
        if (permissionPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 999);
        }

        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 999:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    int phoneStateRequestPermissionResult = grantResults[0];
                }
                break;
        }
    }

    public void showDialogQuestionConfirm(String message, String txtPositive, String txtNegative, OnPositiveAction onPositiveAction) {
        if (alertDialogManager != null)
            alertDialogManager.dismiss();

        // Two-button question dialog: the positive button dismisses and then runs the callback,
        // and the negative button only dismisses.
        alertDialogManager = new AlertDialogManager.Builder(BaseActivity.this, AlertDialogType.QUESTION)
                .setContent(message)
                .setLayout(R.layout.custom_dialog_confirm_two_button)
                .setPostiveText(txtPositive)
                .setNegativeText(txtNegative)
                .setAction(new AlertDialogManager.DialogAction() {
                    @Override
                    public void onPositive() {
                        alertDialogManager.dismiss();

                        onPositiveAction.onPositiveClick();
                    }

                    @Override
                    public void onNegative() {
                        alertDialogManager.dismiss();
                    }

                    @Override
                    public void onCallback(int status) {

                    }

                    @Override
                    public void onRegCallback(String email, String phone, boolean isOutlet) {

                    }
                })
                .setNegativeVisible(true)
                .create();
        alertDialogManager.show();
    }

    public void showDialogConfirm(String message, String txtPositive, OnPositiveAction action) {
        if (alertDialogManager != null)
            alertDialogManager.dismiss();

        // One-button dialog with the negative button hidden; action may be null, as in the
        // no-internet message, and the button then only closes the dialog.
        alertDialogManager = new AlertDialogManager.Builder(BaseActivity.this, AlertDialogType.CONFIRM)
                .setContent(message)
                .setLayout(R.layout.custom_dialog_confirm_one_button)
                .setPostiveText(txtPositive)
                .setAction(new AlertDialogManager.DialogAction() {
                    @Override
                    public void onPositive() {
                        alertDialogManager.dismiss();
                        if (action != null) {
                            action.onPositiveClick();
                        }
                    }

                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onCallback(int status) {

                    }

                    @Override
                    public void onRegCallback(String email, String phone, boolean isOutlet) {

                    }
                })
                .setNegativeVisible(false)
                .create();
        alertDialogManager.show();

    }

    public void startScreenChangeLanguage(Activity activity) {
        // Built from the given activity, but started through this activity's startActivity.
        Intent intent = new Intent(activity, ChangeLanguageActivity.class);

        startActivity(intent);

    }

    public void startScreenListContact(Activity activity) {
        Intent intent = new Intent(activity, ListContactActivity.class);

        startActivity(intent);
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so each call needs a matching
     * hideDialogLoading.
     */
    public void showDialogLoading(Context context) {
        mContext = context;
        if (dialogLoading != null) {
            dialogLoading.dismiss();
            dialogLoading = null;
        }
        dialogLoading = new Dialog(context);

        dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoading.setCancelable(false);
        dialogLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogLoading.setContentView(R.layout.layout_loading);
        dialogLoading.show();
    }

    public void hideDialogLoading() {
        // Dismisses only while showing and while the owning activity is not finishing; otherwise
        // the fields are kept and onDestroy dismisses the dialog later.
        if (dialogLoading != null && dialogLoading.isShowing() && mContext != null && !((Activity) mContext).isFinishing()) {
            dialogLoading.dismiss();
            dialogLoading = null;
            mContext = null;
        }
    }

    public void callApiGetOption(String keys, String administratorID) {
        // Offline, it only shows the no-internet notice and makes no request, so the stored
        // options keep their previous values.
        if (!isNetworkConnected()) {
            showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), null);
            return;
        }

        // initial retrofit
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        Retrofit retrofit = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        final OptionsAPI optionsAPI = retrofit.create(OptionsAPI.class);

        Call<OptionResponse> getOptionCall = optionsAPI.getOptions(keys, administratorID);
        getOptionCall.enqueue(new Callback<OptionResponse>() {
            @Override
            public void onResponse(@NonNull Call<OptionResponse> call, @NonNull Response<OptionResponse> response) {
                if (response.isSuccessful()) {
                    // Non-success responses, null bodies and failures are ignored, leaving the
                    // stored options unchanged.
                    optionResponse = response.body();

                    if (optionResponse != null) {
                        optionApp = new OptionApp();
                        optionApp.bindData((ArrayList) optionResponse.getData());

                        // save on file
                        userLocal = getUserLocal();
                        userLocal.setOptionApp(optionApp);
                        writeUserLocal(userLocal);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OptionResponse> call, @NonNull Throwable throwable) {
            }
        });
    }

    // Lay kich thuoc man hinh
    public DisplayMetrics getDisplayMetrics() {
        // Each of these metric helpers fills a new DisplayMetrics from the default display, so
        // every call reports current values.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public int getWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public int getHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public float getDensity() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.density;
    }

    public void startScreenLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing back stack, so Back from login
        // cannot return to an authenticated screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    public void startScreenHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    public void startScreenHome(Context context, Agent agent) {
        // Unlike the overload above, no flags are set, so MainActivity is pushed onto the current
        // stack with the agent under "EXTRA_AGENT".
        Intent intent = new Intent(context, MainActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_AGENT", agent);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @SuppressLint("HardwareIds")
    public void setTokenDevice(String token) {
        String deviceToken;

        // A null token falls back to the device's ANDROID_ID, so a device token is always stored.
        if (token == null) {
            deviceToken = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            deviceToken = token;
        }

        // Writes through the cached userLocal without reloading it, unlike setDeviceId below, so
        // the field must already hold the current user.
        userLocal.setDeviceToken(deviceToken);

        writeUserLocal(userLocal);
    }

    public void setDeviceId(String deviceId) {
        userLocal = getUserLocal();
        userLocal.setDeviceID(deviceId);

        writeUserLocal(userLocal);
    }

    public interface OnPositiveAction {
        void onPositiveClick();
    }

    public boolean checkCodeResponse401(int code, ResponseBody body) {
        // Any 401 returns true whatever the message, so the caller should stop handling the
        // response; other codes return false and show nothing.
        if (code == 401) {
            JSONObject jsonObject = JsonHelper.getInstance().convertBodyToJsonObject(body);
            String message = JsonHelper.getInstance().getString(jsonObject, "data");
            // Token time out
            if (message.contains("Token")) {
                showDialogConfirm(getString(R.string.account_login_token),
                        getString(R.string.ok),
                        () -> {
                            // Both branches replace the stored user with a blank UserLocal before
                            // going to login, which clears the saved token and options.
                            userLocal = new UserLocal();
                            writeUserLocal(userLocal);

                            startScreenLogin(BaseActivity.this);
                        });
            }
            // Device logout
            else {
                showDialogConfirm(getString(R.string.account_login_another),
                        getString(R.string.ok),
                        () -> {
                            userLocal = new UserLocal();
                            writeUserLocal(userLocal);

                            startScreenLogin(BaseActivity.this);
                        });
            }

            return true;
        }
        return false;
    }

    public void callApiCheckDevice() {
        @SuppressLint("HardwareIds") String deviceId = Settings.Secure.getString(
                getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        // The Firebase token comes from freshly stored preferences, while the auth token below
        // uses the cached userLocal, so that field must be loaded first.
        String fireBaseToken = getUserLocal().deviceToken;

        // initial retrofit
        Retrofit retrofit = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        final DeviceAPI deviceAPI = retrofit.create(DeviceAPI.class);


        // Sends the platform name, ANDROID_ID, model, OS release, a fixed "16" and the stored
        // token; both callbacks are empty, so the reply is ignored.
        Call<ResponseBody> responseBodyCall = deviceAPI.checkDevice("android", deviceId, model, version, "16", fireBaseToken);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

            }
        });
    }

    public String convertToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps the most detail allowed by the format but drops any alpha
        // channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // DEFAULT flags insert line breaks into the output, which decoding with DEFAULT accepts.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public Bitmap convertToBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

}
