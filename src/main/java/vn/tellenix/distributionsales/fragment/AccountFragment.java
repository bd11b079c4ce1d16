/*
 * Account tab that shows the stored account, sends profile edits and logs out, using its
 * MainActivity host for dialogs, network checks, storage and navigation. onResume reloads
 * UserLocal from the host, and bindData fills the name, phone, editable fields, hotline and about
 * text from it. The update and logout calls follow the same sequence: a network check, then
 * reInstance and getInstance with the stored token, then a reply handler that hides the loading
 * dialog, runs the host's 401 check and treats only a success value of "false" as failure. A
 * successful update stores the returned account and rebinds; a successful logout writes a fresh
 * UserLocal and opens Login.
 */
package vn.tellenix.distributionsales.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.activities.BaseActivity;
import vn.tellenix.distributionsales.activities.MainActivity;
import vn.tellenix.distributionsales.api.AccountApi;
import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.JsonHelper;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.optionapp.OptionApp;
import vn.tellenix.distributionsales.response.account.Account;
import vn.tellenix.distributionsales.utils.Constant;

/**
 * Account tab: the account's name and phone, profile update, contacts, language, hotline, about
 * us and log out. It must be hosted by MainActivity.
 */
public class AccountFragment extends Fragment {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.tvHotline)
    TextView tvHotline;
    @BindView(R.id.tvAboutUs)
    TextView tvAboutUs;

    /**
     * Set in onCreate; every handler below relies on the fragment being attached to this host.
     */
    MainActivity activity;
    /**
     * Refreshed from the host in onResume, and again inside the update callback before it is
     * changed.
     */
    UserLocal userLocal;
    /**
     * Stays empty until an OptionApp is stored; the hotline row, its dialog and the dialer use the
     * last value read.
     */
    String phoneHotline = "";

    public AccountFragment() {
        // Required empty public constructor
    }

    @OnClick({R.id.tvUpdate, R.id.layoutContact, R.id.layoutChangeLanguage, R.id.layoutHotline, R.id.layoutLogout})
    public void onClick(View view) {
        // Runs for every row, before the switch.
        activity.hideKeyboard();
        switch (view.getId()) {
            case R.id.tvUpdate:
                String name = edtName.getText().toString();
                // Only the name is required; an empty address is sent as an empty part.
                if (TextUtils.isEmpty(name)) {
                    edtName.setError(getString(R.string.can_not_empty));
                    return;
                }
                activity.showDialogLoading(activity);
                callApiUpdateUser(name, edtAddress.getText().toString());
                break;
            case R.id.layoutContact:
                activity.startScreenListContact(activity);
                break;
            case R.id.layoutChangeLanguage:
                activity.startScreenChangeLanguage(activity);
                break;
            case R.id.layoutHotline:
                // The dialog's message is the hotline number itself, and confirming dials it.
                activity.showDialogQuestionConfirm(phoneHotline, getString(R.string.call_now), getString(R.string.cancel),
                        () -> dialContactPhone(phoneHotline));
                break;
            case R.id.layoutLogout:
                activity.showDialogQuestionConfirm(getString(R.string.confirm_log_out), getString(R.string.yes), getString(R.string.no),
                        () -> {
                            // The loading dialog and the logout call start only after the user
                            // confirms.
                            activity.showDialogLoading(activity);
                            callApiLogout();
                        });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // Binds the fields to the inflated view; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host's setupUI gets this fragment's root, as the activities pass their own root
        // layouts.
        activity.setupUI(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any loading dialog still showing is hidden whenever the tab comes back.
        activity.hideDialogLoading();
        // A fresh copy is read each time, so changes stored by other screens appear when the tab
        // returns.
        userLocal = activity.getUserLocal();
        bindData();
    }

    private void bindData() {
        Account account = userLocal.getAccount();
        // Both the labels and the edit fields start from the stored values, so unsaved edits are
        // overwritten on each resume.
        tvName.setText(account.getName());
        tvPhone.setText(account.getPhone());
        edtName.setText(account.getName());
        edtAddress.setText(account.getAddress());
        // Without an OptionApp, the hotline keeps its previous value and the about text is left as
        // it was.
        OptionApp optionApp = userLocal.getOptionApp();
        if (optionApp != null) {
            phoneHotline = optionApp.getHotline();
            // FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older versions use the
            // one-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvAboutUs.setText(Html.fromHtml(optionApp.getAboutUs(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvAboutUs.setText(Html.fromHtml(optionApp.getAboutUs()));
            }
        }
        tvHotline.setText(phoneHotline);
    }

    private void dialContactPhone(final String phoneNumber) {
        // ACTION_DIAL opens the dialer with the trimmed number filled in; no call is placed until
        // the user starts it.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber.trim(), null)));
    }

    /**
     * Sends the name and address; the account that comes back is stored, keeping the selected
     * delivery address.
     */
    public void callApiUpdateUser(String name, String address) {
        // The loading dialog shown by onClick stays until OK is pressed, then hides after
        // Constant.TIME_HIDE_DIALOG.
        if (!activity.isNetworkConnected()) {
            activity.showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), new BaseActivity.OnPositiveAction() {
                @Override
                public void onPositiveClick() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.hideDialogLoading();
                        }
                    }, Constant.TIME_HIDE_DIALOG);
                }
            });
            return;
        }
        // The name and address go as form-data text parts; the other three arguments of updateUser
        // are null.
        RequestBody nameBody = RequestBody.create(MultipartBody.FORM, name);
        RequestBody addressBody = RequestBody.create(MultipartBody.FORM, address);
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser())
                .create(AccountApi.class)
                .updateUser(nameBody, addressBody, null, null, null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        activity.hideDialogLoading();
                        // Checked before the body is read, because reading consumes the error
                        // body that checkCodeResponse401 parses.
                        if (activity.checkCodeResponse401(response.code(), response.errorBody())) return;
                        JSONObject jsonObject = JsonHelper.getInstance().convertBodyToJsonObject(response);
                        String success = JsonHelper.getInstance().getString(jsonObject, "success");
                        if (success.equals("false")) {
                            String msg = JsonHelper.getInstance().getString(jsonObject, "data");
                            activity.showDialogConfirm(msg, activity.getString(R.string.ok), null);
                        } else {
                            // The account is parsed from the reply's data object with Gson.
                            JSONObject data = JsonHelper.getInstance().getJsonObject(jsonObject, "data");
                            Account account = new Gson().fromJson(data.toString(), Account.class);
                            // Read again after the call, so the selection copied below is the one
                            // currently stored.
                            userLocal = activity.getUserLocal();
                            account.setAddressesSelect(userLocal.getAddressesSelect());
                            // The selection is set on the parsed account before update runs, then
                            // the whole UserLocal is written.
                            userLocal.update(account);
                            activity.writeUserLocal(userLocal);
                            Toast.makeText(activity, activity.getString(R.string.update_successfully), Toast.LENGTH_SHORT).show();
                            // Rebinds from the updated userLocal so the header labels show the
                            // saved name.
                            bindData();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        activity.showDialogConfirm(t.getMessage(), activity.getString(R.string.ok), null);
                        activity.hideDialogLoading();
                    }
                });
    }

    /**
     * On success a new UserLocal is written and Login opens.
     */
    public void callApiLogout() {
        // Same no-network handling as the update call.
        if (!activity.isNetworkConnected()) {
            activity.showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), new BaseActivity.OnPositiveAction() {
                @Override
                public void onPositiveClick() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.hideDialogLoading();
                        }
                    }, Constant.TIME_HIDE_DIALOG);
                }
            });
            return;
        }
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser())
                .create(AccountApi.class)
                .logout()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        activity.hideDialogLoading();
                        // Same 401 check as in callApiUpdateUser, made before the body is read.
                        if (activity.checkCodeResponse401(response.code(), response.errorBody())) return;
                        JSONObject jsonObject = JsonHelper.getInstance().convertBodyToJsonObject(response);
                        String success = JsonHelper.getInstance().getString(jsonObject, "success");
                        if (success.equals("false")) {
                            String msg = JsonHelper.getInstance().getString(jsonObject, "data");
                            activity.showDialogConfirm(msg, activity.getString(R.string.ok), null);
                        } else {
                            // Replaces the stored UserLocal, including the token these calls read,
                            // before Login starts.
                            activity.writeUserLocal(new UserLocal());
                            activity.startScreenLogin(activity);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On failure, the stored data is kept and the user stays on this tab.
                        activity.showDialogConfirm(t.getMessage(), activity.getString(R.string.ok), null);
                        activity.hideDialogLoading();
                    }
                });
    }
}
