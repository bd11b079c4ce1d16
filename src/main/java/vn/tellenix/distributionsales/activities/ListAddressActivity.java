/*
 * Shows the selected agent's delivery addresses in a list and reloads them from the server each
 * time the screen resumes, switching between a has-data and a no-data layout. onResume shows the
 * loading dialog and calls initData, which resets addressList and fetches. A successful response
 * fills the list, stores the primary address as the selection in userLocal and builds a fresh
 * AddressAdapter. Tapping an address saves it as the selection, edit opens AddAddressActivity with
 * that address, and accept opens it with no address. callApiOptionAddress posts an address change
 * built by addressOptions and replaces the adapter's list with the addresses in the reply.
 */
package vn.tellenix.distributionsales.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.adapter.AddressAdapter;
import vn.tellenix.distributionsales.api.AccountApi;
import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.JsonHelper;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.account.Account;
import vn.tellenix.distributionsales.response.account.AddressResponse;
import vn.tellenix.distributionsales.response.account.Addresses;
import vn.tellenix.distributionsales.utils.Constant;

public class ListAddressActivity extends BaseActivity {
    AddressAdapter addressAdapter;
    private ArrayList<Addresses> addressList;
    private Addresses selectAddress = new Addresses();
    boolean isLoading = false;
    @BindView(R.id.layoutHasData)
    ViewGroup layoutHasData;
    @BindView(R.id.layoutNoData)
    ViewGroup layoutNoData;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.recyclerViewAddress)
    RecyclerView recyclerViewAddress;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Local user record, read once in onCreate; the item click, the fetch and the option call each
     * change it and save it back through writeUserLocal.
     */
    UserLocal userLocal;
    /**
     * Accept opens the add-address screen with no extras; the list is fetched again when this
     * screen resumes.
     */
    @OnClick({R.id.layoutButtonBack, R.id.textViewAccept})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutButtonBack:
                finish();
                break;
            case R.id.textViewAccept:
                Intent intent = new Intent(this, AddAddressActivity.class);
                this.startActivity(intent);
                break;
        }
    }

    /**
     * Adapter callbacks; the select and edit handlers do nothing for a null address.
     */
    AddressAdapter.ItemClick itemClick = new AddressAdapter.ItemClick() {
        @Override
        public void onItemClick(Addresses addresses, int position) {
            if (addresses != null) {
                // Selecting only saves the choice in the local user record; the list is not
                // rebuilt here.
                userLocal.setAddressesSelect(addresses);
                writeUserLocal(userLocal);
            }
        }
        @Override
        public void onItemDelete(Addresses addresses, int position) {

        }
        @Override
        public void onItemEdit(Addresses addresses, int position) {
            if (addresses != null) {
                Intent intent = new Intent(ListAddressActivity.this, AddAddressActivity.class);
                Bundle bundle = new Bundle();
                // The tapped address goes under EXTRA_ADDRESS, so the add-address screen opens
                // with it for editing.
                bundle.putSerializable("EXTRA_ADDRESS", addresses);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_address);
        ButterKnife.bind(this);
        // onResume and the fetch read userLocal, so it must be set here before they run.
        userLocal = getUserLocal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each path of callApiGetListAddress closes this dialog: at once on a response, a failure
        // or no agent, and after the confirm action plus a delay when offline.
        showDialogLoading(this);
        // Fetching in onResume rather than onCreate refreshes the list after returning from
        // AddAddressActivity.
        initData();
        tvTitle.setText(getString(R.string.address_order));
    }

    private void initData() {
        // A new list each time; the previous adapter keeps its own list until setAdapter replaces
        // the adapter.
        addressList = new ArrayList<>();
        callApiGetListAddress();
    }

    public void callApiGetListAddress() {
        // With no selected agent there is no id to request, so the dialog is closed and the list
        // left as it is.
        if (userLocal.getAgent() == null) {
            hideDialogLoading();
            return;
        }
        if (!isNetworkConnected()) {
            // Offline: the loading dialog stays up until the confirm action runs, then closes
            // after Constant.TIME_HIDE_DIALOG.
            showDialogConfirm(
                    getString(R.string.no_internet),
                    getString(R.string.ok),
                    () -> new Handler().postDelayed(() -> {
                        hideDialogLoading();
                    }, Constant.TIME_HIDE_DIALOG)
            );
            return;
        }
        // The client is rebuilt with the token now in userLocal before the instance is taken, so
        // the request carries that token.
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        Call<AddressResponse> call = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(AccountApi.class).getAddress(userLocal.getAgent().getId());
        call.enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                swipeRefreshLayout.setRefreshing(false);
                hideDialogLoading();
                // A 401 is left to checkCodeResponse401 and nothing else is done.
                if (checkCodeResponse401(response.code(), response.errorBody())) return;
                if (!response.isSuccessful()) {
                    showDialogConfirm(response.message(), getString(R.string.ok), null);
                } else {
                    addressList.clear();
                    // The body's data is cast to ArrayList; an empty list leads to the no-data
                    // layout below.
                    ArrayList<Addresses> addresses = (ArrayList<Addresses>) response.body().getData();
                    addressList.addAll(addresses);
                    if(addressList.size()>0){
                        layoutNoData.setVisibility(View.GONE);
                        layoutHasData.setVisibility(View.VISIBLE);
                    }else {
                        layoutNoData.setVisibility(View.VISIBLE);
                        layoutHasData.setVisibility(View.GONE);
                    }
                    isLoading = false;
                    // Each address flagged primary is saved as the selection in turn, so with two
                    // primaries the later one wins; with none the earlier selection stays.
                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i).isPrimary()) {
                            userLocal.setAddressesSelect(addressList.get(i));
                            writeUserLocal(userLocal);
                        }
                    }
                    // A new adapter is built over addressList each time instead of notifying the
                    // old one.
                    setAdapter();
                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                hideDialogLoading();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setAdapter() {
        addressAdapter = new AddressAdapter(this, addressList, itemClick);
        recyclerViewAddress.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAddress.setAdapter(addressAdapter);
    }

    /**
     * True only for a non-null, non-empty string; a string of spaces counts as non-empty.
     */
    private static Boolean checkString(String str) {
        if (str == null || str.equals("")) return false;
        return true;
    }

    /**
     * The form map of an address change, under index 1 of addresses_attributes. Only non-empty
     * fields are put in. primary is unboxed, so it must not be null. It is put in only when true.
     */
    static HashMap<String, Object> addressOptions(String id, String receiverName, String addressName, String phone, Boolean primary) {
        // Example: ("7", "An", "", null, false) gives only the id key with "7" and the
        // receiver_name key with "An"; empty or null fields and a false primary are left out.
        HashMap<String, Object> mapOption = new HashMap<>();
        if (checkString(id)) mapOption.put("addresses_attributes[1][id]", id);
        if (checkString(receiverName)) mapOption.put("addresses_attributes[1][receiver_name]", receiverName);
        if (checkString(phone)) mapOption.put("addresses_attributes[1][phone]", phone);
        if (checkString(addressName)) mapOption.put("addresses_attributes[1][address_name]", addressName);
        if (primary) mapOption.put("addresses_attributes[1][primary]", primary);
        return mapOption;
    }

    /**
     * Sends an address change as the form map of addressOptions.
     */
    private void callApiOptionAddress(String id, String receiverName, String addressName, String phone, Boolean primary) {
        // Offline handling matches the fetch but closes the dialog after a fixed 1500 ms.
        if (!isNetworkConnected()) {
            showDialogConfirm(
                    getString(R.string.no_internet),
                    getString(R.string.ok),
                    () -> new Handler().postDelayed(() -> {
                        hideDialogLoading();
                    }, 1500)
            );
            return;
        }
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        HashMap<String, Object> mapOption = addressOptions(id, receiverName, addressName, phone, primary);

        Call<ResponseBody> call = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(AccountApi.class).optionAddress(mapOption);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The body is read as JSON before the 401 check; its "success" field picks the
                // branch, and "false" shows the "data" field as the message.
                JSONObject object = JsonHelper.getInstance().convertBodyToJsonObject(response);
                String success = JsonHelper.getInstance().getString(object, "success");
                hideDialogLoading();
                if (checkCodeResponse401(response.code(), response.errorBody())) return;
                if (success.equals("false")) {
                    String message = JsonHelper.getInstance().getString(object, "data");
                    showDialogConfirm(message, getString(R.string.ok), null);
                } else {
                    Gson gson = new Gson();
                    JSONObject jsonObjectData = JsonHelper.getInstance().getJsonObject(object, "data");
                    // A success reply without a data object ends here with the list unchanged.
                    if (jsonObjectData == null) return;
                    Account account = gson.fromJson(jsonObjectData.toString(), Account.class);
                    // Writes into the adapter's own list, so addressAdapter must already exist,
                    // which needs an earlier successful fetch.
                    addressAdapter.addressList.clear();
                    addressAdapter.addressList.addAll(account.getAddressList());
                    addressAdapter.notifyDataSetChanged();
                    // The selection is taken from the adapter after the list is replaced; the
                    // whole account is then merged into userLocal, marked logged in and saved.
                    account.setAddressesSelect(addressAdapter.setCheckPrimaryAddress());
                    userLocal.update(account);
                    userLocal.setLogin(true);
                    writeUserLocal(userLocal);
                    // Rebuilds the API client with the token now held in userLocal.
                    new ApiUtils().reInstance(userLocal.getTokenUser());

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                hideDialogLoading();
            }
        });
    }
}
