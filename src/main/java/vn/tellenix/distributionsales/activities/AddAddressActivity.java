/*
 * Collects a receiver name, phone and address, with a primary flag, and sends them as one address
 * change for the signed-in user. In edit mode the address comes from the intent extra, its fields
 * prefill the form and its id goes with the request; in add mode the id is null. Saving validates
 * all three fields, shows the loading dialog, then calls the API. A reply whose success is the
 * string "false" shows the server's data text, any other reply closes the screen, and a network
 * failure shows the exception message.
 */
package vn.tellenix.distributionsales.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.api.AccountApi;
import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.JsonHelper;
import vn.tellenix.distributionsales.response.account.Addresses;
import vn.tellenix.distributionsales.utils.Constant;

/**
 * Adds a delivery address, or edits the one passed under "EXTRA_ADDRESS". Saving sends
 * sale/account/updateuser with the addresses_attributes[1][...] keys and closes on success;
 * ListAddressActivity reloads its list when it resumes.
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextAddress)
    EditText editTextAddress;
    @BindView(R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(R.id.textViewAdd)
    TextView textViewAdd;
    @BindView(R.id.checkBoxAddress)
    CheckBox checkBoxAddress;

    /**
     * Null in add mode.
     */
    Addresses addresses = null;

    @OnClick({R.id.textViewAdd, R.id.layoutButtonBack})
    public void onClick(View view) {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.textViewAdd:
                // When validation fails, the errors are shown and nothing is sent, so the loading
                // dialog never appears.
                if (checkEmptyTheseFields()) {
                    showDialogLoading(this);
                    // Example: editing an address with id 7 sends "7"; adding sends null.
                    String id = addresses != null ? String.valueOf(addresses.getId()) : null;
                    // Arguments follow the method's order: name, address, phone, then the checkbox
                    // state.
                    callApiOptionAddress(id, editTextName.getText().toString(), editTextAddress.getText().toString(),
                            editTextPhone.getText().toString(), checkBoxAddress.isChecked());
                }
                break;
            case R.id.layoutButtonBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);

        // The extra is read only when present; a launch without it stays in add mode.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("EXTRA_ADDRESS")) {
            addresses = (Addresses) getIntent().getExtras().getSerializable("EXTRA_ADDRESS");
        }
        if (addresses != null) {
            editTextName.setText(addresses.getReceiverName());
            editTextPhone.setText(addresses.getPhone());
            editTextAddress.setText(addresses.getAddressName());
            checkBoxAddress.setChecked(addresses.isPrimary());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title follows the mode, edit when an address was passed and add otherwise, and is
        // set again on every resume.
        tvTitle.setText(getString(addresses != null ? R.string.edit_address : R.string.add_address));
    }

    /**
     * Every empty field gets an error; returns true only when all three are filled.
     */
    private boolean checkEmptyTheseFields() {
        // Each check runs even after an earlier one fails. Example: with the name and phone empty
        // and the address filled, two errors show and valid ends false.
        boolean valid = true;
        if (TextUtils.isEmpty(editTextName.getText().toString())) {
            editTextName.setError(getString(R.string.your_name_empty));
            valid = false;
        }
        if (TextUtils.isEmpty(editTextPhone.getText().toString())) {
            editTextPhone.setError(getString(R.string.your_phone_empty));
            valid = false;
        }
        if (TextUtils.isEmpty(editTextAddress.getText().toString())) {
            editTextAddress.setError(getString(R.string.your_address_empty));
            valid = false;
        }
        return valid;
    }

    /**
     * Sends ListAddressActivity.addressOptions: the id only when editing, primary only when
     * checked.
     */
    private void callApiOptionAddress(String id, String receiverName, String addressName, String phone, Boolean primary) {
        // Without a network, the loading dialog shown by onClick stays up until the user presses
        // OK, then closes after Constant.TIME_HIDE_DIALOG.
        if (!isNetworkConnected()) {
            showDialogConfirm(
                    getString(R.string.no_internet),
                    getString(R.string.ok),
                    () -> new Handler().postDelayed(() -> {
                        hideDialogLoading();
                    }, Constant.TIME_HIDE_DIALOG)
            );
            return;
        }
        // reInstance is called with the current token before getInstance builds the API, as in the
        // other screens' calls.
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        HashMap<String, Object> mapOption = ListAddressActivity.addressOptions(id, receiverName, addressName, phone, primary);

        Call<ResponseBody> call = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(AccountApi.class).optionAddress(mapOption);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideDialogLoading();
                // Checked before the body is read, because reading consumes the error body that
                // checkCodeResponse401 parses.
                if (checkCodeResponse401(response.code(), response.errorBody())) return;
                JSONObject object = JsonHelper.getInstance().convertBodyToJsonObject(response);
                String success = JsonHelper.getInstance().getString(object, "success");
                // Only the exact string "false" counts as a failure and keeps the screen open; any
                // other non-null value closes it.
                if (success.equals("false")) {
                    String message = JsonHelper.getInstance().getString(object, "data");
                    showDialogConfirm(message, getString(R.string.ok), null);
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The failure message is shown before the loading dialog is hidden, and the screen
                // stays open.
                showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                hideDialogLoading();
            }
        });
    }
}
