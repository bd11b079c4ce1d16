/*
 * Base screen that other activities extend to share a persisted user record, locale handling,
 * dialogs, network checks and API calls. The user record is stored as Gson JSON under the key
 * "UserLocal" in a private preferences file. getUserLocal reloads it into the userLocal field and
 * writeUserLocal saves it back, so most methods reread the record before changing it and write it
 * afterwards. onCreate applies the stored language, loads the user and requests remote options,
 * which are merged into the stored record when the response arrives. The locale is reapplied on
 * resume and on configuration change, and both dialogs are dismissed on destroy.
 */
package vn.tellenix.distributionsales.activities;

import android.Manifest;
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
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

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

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.api.DeviceAPI;
import vn.tellenix.distributionsales.api.OptionsAPI;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.AlertDialogManager;
import vn.tellenix.distributionsales.helps.AlertDialogType;
import vn.tellenix.distributionsales.helps.JsonHelper;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.optionapp.OptionApp;
import vn.tellenix.distributionsales.optionapp.OptionResponse;

public class BaseCustomActivity extends  AppCompatActivity {

    /**
     * Assigned in onCreate and again on every getUserLocal call. writeUserLocal uses it directly,
     * so one of those must have run first.
     */
    SharedPreferences mPrefs;
    /**
     * Cached copy of the stored user. Many methods overwrite it with a fresh read, so changes made
     * only to this field are lost at the next getUserLocal unless they are written back first.
     */
    public UserLocal userLocal;
    /**
     * Context the current loading dialog was shown with. hideDialogLoading checks it and clears
     * it.
     */
    Context mContext;
    Dialog dialogLoading;
    OptionResponse optionResponse;
    OptionApp optionApp;
    /**
     * Comma-separated option keys sent to the options endpoint from onCreate.
     */
    public String keys = "onboarding,about_us,phone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrefs = getSharedPreferences("DISTRIBUTION_PREFERENCES_sales", Context.MODE_PRIVATE);
        setLocale();
        userLocal = getUserLocal();
        // Uses the administrator id of the user just loaded. When offline, this shows a
        // no-internet dialog and returns without a request.
        callApiGetOption(keys, String.valueOf(userLocal.getAdministratorId()));
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        setLocale();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogLoading != null) dialogLoading.dismiss();
        if (alertDialogManager != null) alertDialogManager.dismiss();
    }

    public void setLocale() {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Changes the shared Resources configuration, so strings loaded afterwards use the chosen
        // language. Text already set on views keeps its old language.
        conf.locale = getLocale();
        res.updateConfiguration(conf, dm);
    }

    /**
     * Maps the stored code "0" to "en" and "1" to "vi". Any other value gives a Locale with an
     * empty language. A null language throws, because a switch on a null String throws
     * NullPointerException.
     */
    public Locale getLocale() {
        // Rereads storage on each call, so a language saved by another screen takes effect on the
        // next setLocale.
        userLocal = getUserLocal();
        String stringLanguage = "";
        switch (userLocal.language) {
            case "0":
                stringLanguage = "en";
                break;
            case "1":
                stringLanguage = "vi";
                break;
            default:
                break;
        }
        return new Locale(stringLanguage);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = this.getCurrentFocus();
        // With nothing focused, a new View that is not attached to any window is created, so the
        // call still has a view to pass.
        if (view == null) {
            view = new View(this);
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public UserLocal getUserLocal() {
        Gson gson = new Gson();
        mPrefs = getSharedPreferences("DISTRIBUTION_PREFERENCES_sales", Context.MODE_PRIVATE);
        // When nothing is stored yet, the default is the JSON of a new UserLocal, so the result is
        // a default user rather than null. The loaded object also replaces the userLocal field.
        userLocal = gson.fromJson(mPrefs.getString("UserLocal", gson.toJson(new UserLocal())), UserLocal.class);
        return userLocal;

    }

    public void writeUserLocal(UserLocal userLocal) {
        SharedPreferences.Editor editor = mPrefs.edit();
        Gson gson = new Gson();
        editor.putString("UserLocal", gson.toJson(userLocal));
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getUserLocal right after this already sees the change.
        editor.apply();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // devices without a mobile or wifi radio report no network info for it
        boolean isMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
        boolean isWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();

        // Only mobile and Wi-Fi are checked, and a connection that is still connecting counts as
        // online.
        return isMobile || isWifi;
    }

    /**
     * The single dialog created by showDialogQuestionConfirm or showDialogConfirm. Each of those
     * dismisses the previous dialog before replacing it, and onDestroy dismisses it.
     */
    AlertDialogManager alertDialogManager;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLocale();
    }

    /**
     * Returns true only if READ_PHONE_STATE is already granted. Otherwise it starts the request
     * with code 999 and returns false, so the caller must check again later. The user's answer
     * arrives in onRequestPermissionsResult.
     */
    public boolean checkPermission() {
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},999);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 999: {
                if (grantResults.length > 0&& grantResults[0] ==PackageManager.PERMISSION_GRANTED)
                {
                    //Permission Granted

                }
            }
        }
    }

    /**
     * Callback run when the user taps the positive button of a dialog from this class.
     */
    public interface OnPositiveAction {
        void onPositiveClick();
    }

    /**
     * Shows a two-button question dialog. The positive button dismisses the dialog and then calls
     * onPositiveAction, which has no null check here, so the caller must pass one. The negative
     * button only dismisses.
     */
    public void showDialogQuestionConfirm(String content, String strAccept, String strCancel , OnPositiveAction onPositiveAction) {

        if (alertDialogManager != null) alertDialogManager.dismiss();

        alertDialogManager = new AlertDialogManager.Builder(this, AlertDialogType.QUESTION)
                .setContent(content)
                .setLayout(R.layout.custom_dialog_confirm_two_button)
                .setPostiveText(strAccept)
                .setNegativeText(strCancel)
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
                    public void onCallback(int type) {

                    }

                    @Override
                    public void onRegCallback(String email, String pass, boolean isRemember) {

                    }
                })
                .setNegativeVisible(true)
                .create();

        alertDialogManager.show();

    }

    /**
     * One-button variant. A null onPositiveAction is allowed and just closes the dialog, as the
     * offline branch of callApiGetOption uses it.
     */
    public void showDialogConfirm(String content, String positive, OnPositiveAction onPositiveAction) {

        if (alertDialogManager != null) alertDialogManager.dismiss();

        alertDialogManager = new AlertDialogManager.Builder(this, AlertDialogType.CONFIRM)
                .setContent(content)
                .setLayout(R.layout.custom_dialog_confirm_one_button)
                .setPostiveText(positive)
                .setAction(new AlertDialogManager.DialogAction() {
                    @Override
                    public void onPositive() {
                        alertDialogManager.dismiss();
                        if(onPositiveAction!=null)
                        onPositiveAction.onPositiveClick();
                    }

                    @Override
                    public void onCallback(int type) {

                    }


                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onRegCallback(String email, String pass, boolean isRemember) {

                    }
                })
                .setNegativeVisible(false)
                .create();

        alertDialogManager.show();

    }

    public void startScreenChangeLanguage(Activity context) {
        startActivity(new Intent(context, ChangeLanguageActivity.class));
    }

    /**
     * Replaces any loading dialog with a new one that has no title, cannot be cancelled and has a
     * transparent background. It also remembers the context for hideDialogLoading.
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

        // Dismisses only when the dialog is showing and the remembered context, cast to Activity,
        // is not finishing. Otherwise the fields are left unchanged and onDestroy dismisses the
        // dialog later.
        if (dialogLoading != null && dialogLoading.isShowing() && mContext != null && !((Activity) mContext).isFinishing()) {
            dialogLoading.dismiss();
            dialogLoading = null;
            mContext = null;
        }
    }

    /**
     * Loads remote options for the given keys and stores them inside the persisted user. Nothing
     * is shown while waiting. Failures and unsuccessful responses are ignored, and storage is then
     * left unchanged.
     */
    public void callApiGetOption(String keys ,String administratorId){
        if (!isNetworkConnected()) {
            showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), null);
            return;
        }

        RetrofitClient.reInstance(ApiUtils.BASE_URL,userLocal.getTokenUser());
        RetrofitClient.getInstance(ApiUtils.BASE_URL,userLocal.getTokenUser())
                .create(OptionsAPI.class)
                .getOptions(keys,administratorId)
                .enqueue(new Callback<OptionResponse>() {
                    @Override
                    public void onResponse(Call<OptionResponse> call, Response<OptionResponse> response) {
                        if (!response.isSuccessful())return;
                        optionResponse = response.body();
                        if (optionResponse != null){
                            optionApp = new OptionApp();
                            optionApp.bindData((ArrayList) optionResponse.getData());
                            // Reloads the user before saving, so fields stored elsewhere while the
                            // request was in flight are kept and only the option data is replaced.
                            userLocal = getUserLocal();
                            userLocal.setOptionApp(optionApp);
                            writeUserLocal(userLocal);
                        }
                    }

                    @Override
                    public void onFailure(Call<OptionResponse> call, Throwable t) {

                    }
                });
    }


    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * getWidth, getHeight and getDensity each read fresh metrics instead of caching them, so their
     * results follow display changes such as rotation.
     */
    public int getWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;

    }

    public int getHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public float getDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    /**
     * The task is cleared, so login becomes the only screen and back cannot return to the previous
     * screens.
     */
    public void startScreenLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Same task reset as startScreenLogin, with the main screen as the new root.
     */
    public void startScreenHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * When no token is given, ANDROID_ID is used instead. Unlike setDeviceId, this saves the
     * cached userLocal without rereading it, so any unsaved edits to that field are written too.
     */
    public void setTokenDevice(String token) {
        if (token == null){

            token = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        userLocal.setDeviceToken(token);
        writeUserLocal(userLocal);
    }
    public void setDeviceId(String deviceId) {
        userLocal = getUserLocal();
        userLocal.setDeviceID(deviceId);
        writeUserLocal(userLocal);
    }



    /**
     * Returns false for any code but 401. For 401 it shows a dialog and returns true. The body's
     * "data" field picks the text: a value containing "Token", such as "Token expired", shows
     * account_login_token, and anything else shows account_login_another. Either confirm button
     * replaces the stored user with an empty one and opens login.
     */
    public boolean checkCodeResponse401(int code, ResponseBody body) {
        if (code == 401) {
            JSONObject jsonObject = JsonHelper.getInstance().convertBodyToJsonObject(body);
            if (JsonHelper.getInstance().getString(jsonObject, "data").contains("Token")) {
                showDialogConfirm(getString(R.string.account_login_token), getString(R.string.ok), new OnPositiveAction() {
                    @Override
                    public void onPositiveClick() {
                        userLocal = new UserLocal();
                        writeUserLocal(userLocal);
                        startScreenLogin(BaseCustomActivity.this);
                    }
                });
            } else {
                showDialogConfirm(getString(R.string.account_login_another), getString(R.string.ok), new OnPositiveAction() {
                    @Override
                    public void onPositiveClick() {
                        userLocal = new UserLocal();
                        writeUserLocal(userLocal);
                        startScreenLogin(BaseCustomActivity.this);
                    }
                });
            }

            return true;
        }

        return false;
    }
    /**
     * The deviceId argument is ANDROID_ID. The deviceToken argument is the stored deviceToken
     * value written by setTokenDevice. The response is ignored.
     */
    public void callApi() {
        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceName = Build.MODEL;
        String deviceOS = Build.VERSION.RELEASE;
        String deviceToken  =  getUserLocal().deviceToken;

        // The getUserLocal call above also refreshed the userLocal field, so this token comes from
        // the same read as deviceToken.
        RetrofitClient.getInstance(ApiUtils.BASE_URL,userLocal.getTokenUser())
                .create(DeviceAPI.class)
                .checkDevice(
                        "android",
                        deviceId,
                        deviceName,
                        deviceOS,
                        "16",
                        deviceToken
                )
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * Compresses to JPEG at quality 100, then encodes with Base64 DEFAULT flags, which wrap the
     * output into lines of 76 characters.
     */
    public String convertToBase64(Bitmap photo) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        byte[] bytesImage = bytes.toByteArray();
        return Base64.encodeToString(bytesImage, Base64.DEFAULT);

    }
    public Bitmap convertToBitmap(String base64Str) {
        byte[] decodedBytes = Base64.decode(
                base64Str,
                Base64.DEFAULT);

        // Returns null when the bytes are not a decodable image. Text that is not valid Base64
        // makes decode throw IllegalArgumentException.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

}
