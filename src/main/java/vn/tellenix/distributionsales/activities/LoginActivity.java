/*
 * Signs a user in with a phone number and password and sends them to the home screen. Each click
 * on the bound views goes to onClick, which validates input, toggles password masking, opens the
 * language, contact or home screens, or offers to dial the hotline. Each time the screen resumes
 * it records the Android device id and requests a Firebase instance token, then calls
 * callApiCheckDevice once the token arrives. callApiLogin posts the credentials with Retrofit and,
 * on success, copies the returned account into the UserLocal loaded in onCreate, saves it, and
 * rebuilds the API client with the user's token.
 */
package vn.tellenix.distributionsales.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.api.AccountApi;
import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.AlertDialogManager;
import vn.tellenix.distributionsales.helps.JsonHelper;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.account.Account;
import vn.tellenix.distributionsales.utils.Constant;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edtNumberPhone)
    EditText edtNumberPhone;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.layoutChangeLanguage)
    ViewGroup layoutChangeLanguage;
    @BindView(R.id.tvLeaveYourContact)
    TextView tvLeaveYourContact;
    /**
     * Shown in tvHotline on every resume and passed to the dialer when the hotline dialog is
     * confirmed.
     */
    String phoneHotline = "0900 000 000";
    @BindView(R.id.tvHotline)
    TextView tvHotline;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.layoutSkip)
    ViewGroup layoutSkip;
    AlertDialogManager alertDialogManager;
    @BindView(R.id.imgHideSHowPass)
    ImageView imgHideSHowPass;

    @OnClick({R.id.tvOk, R.id.layoutSkip, R.id.tvLeaveYourContact, R.id.layoutChangeLanguage, R.id.layoutHotline, R.id.layoutHideShowPass})
    public void onClick(View view) {
        int id = view.getId();
        // Runs before the switch, so the keyboard closes whichever view was clicked.
        hideKeyboard();
        switch (id) {
            case R.id.tvOk:
                // checkEmpty returns true when either field is blank, so the loading dialog and
                // request only start when both are filled.
                if (!checkEmpty()) {
                    showDialogLoading(LoginActivity.this);
                    // The device id is read from getUserLocal() at click time, not from the
                    // userLocal field.
                    callApiLogin(edtNumberPhone.getText().toString(), edtPassword.getText().toString(),getUserLocal().getDeviceID());
                }
                return;
            case R.id.layoutHotline:
                showDialogQuestionConfirm(phoneHotline, getString(R.string.call_now), getString(R.string.cancel), onPositiveAction);

                return;
            case R.id.layoutChangeLanguage:
                startScreenChangeLanguage(LoginActivity.this);

                return;
            case R.id.layoutHideShowPass:
                // isShow starts false, matching the masked state; the first click unmasks the text
                // and shows the show icon, and each later click flips back.
                if (isShow) {
                    hidePass(edtPassword);
                    imgHideSHowPass.setBackground(getResources().getDrawable(R.drawable.ic_hide_pass));
                } else {
                    showPass(edtPassword);
                    imgHideSHowPass.setBackground(getResources().getDrawable(R.drawable.ic_show_pass));
                }
                isShow = !isShow;
                return;
            case R.id.layoutSkip:

                startScreenHome();

                return;
            case R.id.tvLeaveYourContact:
                startScreenLeaveYourContact();


                return;
        }
    }

    /**
     * Both fields are always checked, so both errors appear together, and a filled field has its
     * old error cleared; returns true if at least one is blank.
     */
    private boolean checkEmpty() {
        boolean hasEmptyField = false;
        String number = edtNumberPhone.getText().toString();
        String pass = edtPassword.getText().toString();
        if (TextUtils.isEmpty(number)) {
            hasEmptyField = true;
            edtNumberPhone.setError(getString(R.string.can_not_empty));
        } else {
            edtNumberPhone.setError(null);
        }
        if (TextUtils.isEmpty(pass)) {
            hasEmptyField = true;
            edtPassword.setError(getString(R.string.can_not_empty));
        } else {
            edtPassword.setError(null);
        }
        return hasEmptyField;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The login callback updates and saves this instance, so it must be set before any login
        // request is made.
        userLocal=getUserLocal();

    }

    @Override
    protected void onResume() {
        super.onResume();
        tvLanguage.setText(getString(R.string.text_language));
        tvHotline.setText(phoneHotline);
        // Read again on every resume; the Firebase token request below runs asynchronously, and
        // callApiCheckDevice is reached only from its success listener.
        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        setDeviceId(deviceId);
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String tokenDevice = instanceIdResult.getToken();
                        setTokenDevice(tokenDevice);
                        callApiCheckDevice();
                    }
                });

    }

    boolean isShow = false;
    /**
     * Used as the positive action of the hotline confirmation dialog.
     */
    OnPositiveAction onPositiveAction = new OnPositiveAction() {
        @Override
        public void onPositiveClick() {
            dialContactPhone(phoneHotline);
        }
    };

    public void startScreenLeaveYourContact() {
        Intent intent = new Intent(this, LeaveYourContactActivity.class);
        startActivity(intent);

    }


    private void startScreenHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen from the task, so Back from home does not
        // return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void dialContactPhone(final String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; trim
        // only strips the ends, so inner spaces stay in the number.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber.trim(), null)));
    }

    UserLocal userLocal;
    public void callApiLogin(String phone, String password, String deviceId) {
        // With no connection nothing is sent; the loading dialog opened by onClick is hidden
        // Constant.TIME_HIDE_DIALOG after the user confirms the message.
        if (!isNetworkConnected()) {
            showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), new OnPositiveAction() {
                @Override
                public void onPositiveClick() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideDialogLoading();
                        }
                    }, Constant.TIME_HIDE_DIALOG);
                }
            });
            return;
        }
        Retrofit retrofit = RetrofitClient.getInstance(ApiUtils.BASE_URL,"");
        AccountApi userService = retrofit.create(AccountApi.class);
        userService.login(phone,password,deviceId).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject jsonObject = JsonHelper.getInstance().convertBodyToJsonObject(response);

                        // An explicit "false" means the server refused the login, and its "data"
                        // field holds the message shown to the user.
                        if (JsonHelper.getInstance().getString(jsonObject, "success").equals("false")) {
                            String msg = JsonHelper.getInstance().getString(jsonObject, "data");
                            showDialogConfirm(msg, getString(R.string.ok), null);
                        } else {

                            Gson gson = new Gson();
                            JSONObject data = JsonHelper.getInstance().getJsonObject(jsonObject, "data");
                            // A successful reply without a "data" object only closes the loading
                            // dialog, leaving the user on this screen.
                            if (data ==null) {
                                hideDialogLoading();
                                return;
                            }

                            Account account = gson.fromJson(data.toString(), Account.class);
                            // The loop does not stop at the first match, so with several primary
                            // addresses the last one becomes the selected address.
                            if (account.getAddressList() != null && account.getAddressList().size() > 0) {
                                for (int i = 0; i < account.getAddressList().size(); i++) {
                                    if ( account.getAddressList().get(i).isPrimary())
                                        account.setAddressesSelect(account.getAddressList().get(i));
                                }
                            }
                            userLocal.update(account);
                            userLocal.setLogin(true);
                            userLocal.setLogin(true);
                            // The password is blanked before writeUserLocal, so it is not kept in
                            // the saved user.
                            userLocal.setPassword("");
                            writeUserLocal(userLocal);
                            // Rebuilds the API client with the new user token before home opens,
                            // so later requests from home use the signed-in user's token.
                            new ApiUtils().reInstance(userLocal.getTokenUser());
                            startScreenHome();

                        }
                        // Reached after both the error branch and the success branch, closing the
                        // dialog opened in onClick.
                        hideDialogLoading();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or parsing failures show the throwable's message and close the
                        // loading dialog.
                        showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                        hideDialogLoading();
                    }
                }
        );
    }

    public void hidePass(EditText edtPass) {
        // PasswordTransformationMethod masks the typed characters; showPass sets no
        // transformation, so the plain text shows.
        edtPass.setTransformationMethod(new PasswordTransformationMethod());
    }

    public void showPass(EditText edtPass) {
        edtPass.setTransformationMethod(null);
    }
}
