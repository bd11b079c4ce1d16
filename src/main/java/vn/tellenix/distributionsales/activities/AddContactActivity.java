/*
 * Builds a form for registering a new agent (name, phone, address, level, area, password and
 * avatar photo) and submits it as one multipart request, or shows an existing agent read-only when
 * started with an "EXTRA_AGENT" extra. onCreate asks for one location fix, whose coordinates are
 * sent with the creation request. Each onResume reloads the agent levels and areas. The level
 * response fills the spinner and, in detail mode, triggers setData. A camera or gallery pick sets
 * the shared path field, which checkEmpty requires and createAgent uploads. Selections live in
 * agentLevelSelected and areaSelected, and clearData resets the form after a successful save.
 */
package vn.tellenix.distributionsales.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.adapter.AdapterSpinner;
import vn.tellenix.distributionsales.api.AgentAPI;
import vn.tellenix.distributionsales.api.AreaAPI;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.api.SalesAPI;
import vn.tellenix.distributionsales.helps.JsonHelper;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.agent.Agent;
import vn.tellenix.distributionsales.response.agent.AgentLevel;
import vn.tellenix.distributionsales.response.agent.AgentLevelResponse;
import vn.tellenix.distributionsales.response.area.Area;
import vn.tellenix.distributionsales.response.area.AreaResponse;
import vn.tellenix.distributionsales.utils.Constant;

/**
 * Dialog, loading, network, keyboard and conversion helpers are not defined here and come from
 * BaseActivity or above it, as does the checkPermission that this class overrides.
 */
public class AddContactActivity extends BaseActivity {
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.imgAvatar)
    CircleImageView imgAvatar;
    @BindView(R.id.layoutAvatar)
    ViewGroup layoutAvatar;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.edtArea)
    TextView edtArea;
    @BindView(R.id.layoutPass)
    ViewGroup layoutPass;
    @BindView(R.id.edtPass)
    EditText edtPass;
    @BindView(R.id.layoutRePass)
    ViewGroup layoutRePass;
    @BindView(R.id.edtRePass)
    EditText edtRePass;
    @BindView(R.id.edtCiti)
    EditText edtCiti;
    @BindView(R.id.edtLevel)
    AppCompatSpinner edtLevel;
    @BindView(R.id.imgPhoto)
    ImageView imgPhoto;
    @BindView(R.id.layoutViewPhoto)
    ViewGroup layoutViewPhoto;
    @BindView(R.id.tvButton)
    TextView tvAdd;
    @BindView(R.id.layoutButton)
    ViewGroup layoutAdd;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.imgArea)
    ImageView imgArea;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutMain)
    ViewGroup layoutMain;
    @BindView(R.id.layoutHideShowPass)
    ViewGroup layoutHideShowPass;
    @BindView(R.id.imgHideSHowPass)
    ImageView imgHideSHowPass;
    @BindView(R.id.layoutHideShowPassRe)
    ViewGroup layoutHideShowPassRe;
    @BindView(R.id.imgHideSHowPassRe)
    ImageView imgHideSHowPassRe;
    /**
     * Holds the avatar-option bottom sheet most recently built by showDialogOptionAvatar; each
     * opening of the menu creates a new one and stores it here.
     */
    BottomSheetDialog dialog;
    AdapterSpinner spinnerAdapter;
    AdapterSpinner spinnerAdapterArea;
    UserLocal userLocal;
    /**
     * Each flag records whether its password field is currently shown as plain text; the click
     * handler switches the field first and then flips the flag.
     */
    boolean showPass = false, showPassRe = false;
    /**
     * Base64 copy of the camera thumbnail, set only by the camera branch of onActivityResult and
     * read by viewPhoto.
     */
    String stringBase64;
    /**
     * File path of the chosen avatar; null means no photo. checkEmpty rejects null or empty
     * values, and createAgent uploads the file at this path.
     */
    String path;
    ArrayList<AgentLevel> agentLevels;
    ArrayList<Area> areas;
    /**
     * Both selections start as fresh objects rather than null, so their getters can be read before
     * the user picks anything.
     */
    Area areaSelected = new Area();
    AgentLevel agentLevelSelected = new AgentLevel();
    /**
     * Non-null only when the activity was started with "EXTRA_AGENT"; the level callback then
     * calls setData to turn the form into a read-only detail view.
     */
    Agent agent;
    /**
     * Empty strings until the first location result arrives; createAgent sends them as they are,
     * so a save made before a fix sends empty coordinates.
     */
    String currentLatitudeLocation = "";
    String currentLongitudeLocation = "";
    /**
     * Request code passed with the location permission request in checkPermission.
     */
    public final int PERMISSION_REQUEST_CODE = 999;
    /**
     * Built in getLocation. The callback unregisters itself after its first result, so only one
     * fix is taken per screen.
     */
    LocationRequest mLocationRequest;
    FusedLocationProviderClient mFusedLocationClient;
    LocationCallback mLocationCallback;

    /**
     * Single ButterKnife handler for all these views, dispatched on the view id.
     */
    @OnClick({R.id.imgClose, R.id.layoutAvatar, R.id.layoutButtonBack, R.id.tvButton, R.id.layoutHideShowPass, R.id.layoutHideShowPassRe, R.id.imgArea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgArea:
                setAdapterArea();
                break;
            case R.id.imgClose:
                // Closes the avatar menu and hides the full-size photo overlay opened by
                // viewPhoto.
                dialog.dismiss();
                layoutViewPhoto.setVisibility(View.GONE);
                break;
            case R.id.layoutAvatar:
                showDialogOptionAvatar();
                break;
            case R.id.layoutButtonBack:
                onBackPressed();
                break;
            case R.id.tvButton:
                hideKeyboard();
                // checkEmpty returns true when any field fails, so the request is built only when
                // every check passes.
                if (!checkEmpty()) {
                    // Disabling the button blocks repeated submits; createAgent enables it again
                    // on every outcome, including the offline dialog.
                    layoutAdd.setEnabled(false);
                    showDialogLoading(this);
                    String name = edtName.getText().toString();
                    String phone = edtPhone.getText().toString();
                    String address = edtCiti.getText().toString();
                    // The ids come from the current selections: the spinner choice for the level
                    // and the dialog choice for the area. The avatar is the stored file path.
                    String level = String.valueOf(agentLevelSelected.getId());
                    String area = String.valueOf(areaSelected.getId());
                    String avatar = path;
                    String pass = edtPass.getText().toString();
                    createAgent(name, phone, level, area, address, avatar, pass);
                }
                break;
            case R.id.layoutHideShowPass:
                // If the field is shown, it is masked and gets the hide icon; otherwise it is
                // unmasked and gets the show icon. The flag is flipped afterwards to match.
                if (showPass) {
                    hidePass(edtPass);
                    imgHideSHowPass.setBackground(getResources().getDrawable(R.drawable.ic_hide_pass));
                } else {
                    showPass(edtPass);
                    imgHideSHowPass.setBackground(getResources().getDrawable(R.drawable.ic_show_pass));
                }
                showPass = !showPass;
                break;
            case R.id.layoutHideShowPassRe:
                if (showPassRe) {
                    hidePass(edtRePass);
                    imgHideSHowPassRe.setBackground(getResources().getDrawable(R.drawable.ic_hide_pass));
                } else {
                    showPass(edtRePass);
                    imgHideSHowPassRe.setBackground(getResources().getDrawable(R.drawable.ic_show_pass));
                }
                showPassRe = !showPassRe;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this);
        agentLevels = new ArrayList<>();
        areas = new ArrayList<>();
        userLocal = getUserLocal();
        // Started once per creation, unlike the lists, which reload on each resume.
        getLocation();
        if (getIntent().hasExtra("EXTRA_AGENT")) {
            // The agent travels as a Serializable extra under the same key that hasExtra checks.
            agent = (Agent) getIntent().getExtras().getSerializable("EXTRA_AGENT");
        }
        edtLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner reports a position, which is read back from the current
                // spinnerAdapter, so the listener only fires once setAdapter has installed one.
                agentLevelSelected = (AgentLevel) spinnerAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Runs from the level callback, after the spinner has its items, so findIndexLevel can match
     * the agent's level name; with no match the spinner shows index 0. The password rows and the
     * save button are hidden, so checkEmpty and createAgent cannot be reached in this mode.
     */
    private void setData() {
        edtName.setText(agent.getName());
        edtPhone.setText(agent.getPhone());
        edtCiti.setText(agent.getAddress());
        edtArea.setText(agent.getLocalName());
        edtLevel.setSelection(findIndexLevel("" + agent.getAgentLevelName()));
        layoutPass.setVisibility(View.GONE);
        layoutRePass.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
        edtLevel.setEnabled(false);
        // Passing null replaces the listener ButterKnife attached, so tapping the area icon no
        // longer opens the area dialog.
        imgArea.setOnClickListener(null);
        edtName.setEnabled(false);
        edtPhone.setEnabled(false);
        edtCiti.setEnabled(false);
        if (agent.getAvatar() != null) {
            // The avatar goes both to the small image and to the full-size view, with the
            // not-found image on load errors.
            Glide.with(this).load(ApiUtils.BASE_URL_UPLOAD + agent.getAvatar()).
                    error(R.drawable.image_not_found).into(imgAvatar);
            Glide.with(this).load(ApiUtils.BASE_URL_UPLOAD + agent.getAvatar()).
                    error(R.drawable.image_not_found).into(imgPhoto);
        }
        // Same as for the area icon: tapping the avatar no longer opens the option menu.
        layoutAvatar.setOnClickListener(null);
        // Overrides the add title set in onResume, because this runs later, inside the level
        // response.
        tvTitle.setText(getResources().getString(R.string.details_agent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the title and button on every resume; in detail mode setData replaces the title
        // again once levels arrive.
        tvTitle.setText(getResources().getString(R.string.add_contact));
        layoutAdd.setVisibility(View.VISIBLE);
        tvAdd.setText(getResources().getString(R.string.save));
        callApiGetListAgentLevel();
        // Asks for the first page of areas with an empty name filter and a maximum of 1000
        // results.
        callApiGetListArea("", "1", "1000");
    }

    @Override
    protected void onDestroy() {
        // Stops the updates when the screen closes before the first fix arrives.
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroy();
    }

    //hide pass
    public void hidePass(EditText passwordField) {
        // A PasswordTransformationMethod masks the characters; setting null in showPass shows the
        // raw text.
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
    }

    //show pass
    public void showPass(EditText passwordField) {
        passwordField.setTransformationMethod(null);
    }

    //call api get list Agent Level
    public void callApiGetListAgentLevel() {
        if (!isNetworkConnected()) {
            // When offline, the request is skipped. Confirming the dialog hides the loading
            // indicator after Constant.TIME_HIDE_DIALOG.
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
        RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(AgentAPI.class)
                .getListAgentLevels()
                .enqueue(new Callback<AgentLevelResponse>() {
                    @Override
                    public void onResponse(Call<AgentLevelResponse> call, Response<AgentLevelResponse> response) {
                        hideDialogLoading();
                        // When checkCodeResponse401 reports true, the callback stops without
                        // touching the list.
                        if (checkCodeResponse401(response.code(), response.errorBody())) return;
                        if (!response.isSuccessful()) {
                            showDialogConfirm(response.message(), getString(R.string.ok), null);
                        } else {
                            // The list is rebuilt on each load. A placeholder with id -1 is put at
                            // index 0, and checkEmpty rejects it through its id < 1 test.
                            agentLevels = new ArrayList<>();
                            AgentLevel agentLevel = new AgentLevel();
                            agentLevel.setId(-1);
                            agentLevel.setName(getResources().getString(R.string.select_level));
                            agentLevels.add(agentLevel);
                            agentLevels.addAll(response.body().getData());
                            // The placeholder was added just before, so this test is true whenever
                            // the server list was added without error.
                            if (agentLevels.size() > 0) {
                                // A new adapter is installed on each reload, which resets the
                                // spinner before the saved selection is restored.
                                setAdapter();
                                // Keeps the level chosen before this reload.
                                edtLevel.setSelection(findIndexLevel("" + agentLevelSelected.getName()));
                                // Detail mode is refilled on each level reload, so every resume
                                // re-applies the read-only state.
                                if (agent != null) {
                                    setData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AgentLevelResponse> call, Throwable t) {
                        showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                        hideDialogLoading();
                    }
                });
    }

    //call api get list area
    public void callApiGetListArea(String name, String currentPage, String maxResult) {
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
        // Same offline handling as the level request. The result is stored for setAdapterArea,
        // which reads areas only when the icon is tapped, so a tap before this returns shows the
        // empty list from onCreate.
        RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(AreaAPI.class)
                .getListArea(name, currentPage, maxResult)
                .enqueue(new Callback<AreaResponse>() {
                    @Override
                    public void onResponse(Call<AreaResponse> call, Response<AreaResponse> response) {
                        hideDialogLoading();
                        if (checkCodeResponse401(response.code(), response.errorBody())) return;
                        if (!response.isSuccessful()) {
                            showDialogConfirm(response.message(), getString(R.string.ok), null);
                        } else {
                            // The cast holds only if the response list really is an ArrayList at
                            // runtime.
                            areas = (ArrayList<Area>) response.body().getData();
                            int areaCount = areas.size();
                        }
                    }

                    @Override
                    public void onFailure(Call<AreaResponse> call, Throwable t) {
                        showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                        hideDialogLoading();
                    }
                });
    }

    //call api create agent

    public void createAgent(String name, String phone, String agentLevelId, String localId, String address, String path, String password) {
        if (!isNetworkConnected()) {
            // When offline, confirming the dialog re-enables the save button and hides the loading
            // indicator after the fixed delay.
            showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), () -> new Handler().postDelayed(() -> {
                layoutAdd.setEnabled(true);
                hideDialogLoading();
            }, Constant.TIME_HIDE_DIALOG));
            return;
        }
        MultipartBody.Part avatarBody = null;
        // Builds the "avatar" file part only when a path exists; on the button route checkEmpty
        // has already required one. Otherwise null is passed for that part.
        if (path != null) {
            File imageFile = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            avatarBody = MultipartBody.Part.createFormData("avatar", imageFile.getName(), requestFile);
        }

        // Each text field becomes its own FORM-typed body, in the order the createAgent call
        // expects.
        RequestBody nameBody = RequestBody.create(MultipartBody.FORM, name);
        RequestBody phoneBody = RequestBody.create(MultipartBody.FORM, phone);
        RequestBody addressBody = RequestBody.create(MultipartBody.FORM, address);
        RequestBody agentLevelIdBody = RequestBody.create(MultipartBody.FORM, agentLevelId);
        RequestBody localIdBody = RequestBody.create(MultipartBody.FORM, localId);
        RequestBody passwordBody = RequestBody.create(MultipartBody.FORM, password);
        RequestBody currentLatitudeLocationBody = RequestBody.create(MultipartBody.FORM, currentLatitudeLocation);
        RequestBody currentLongitudeLocationBody = RequestBody.create(MultipartBody.FORM, currentLongitudeLocation);
        RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser())
                .create(SalesAPI.class)
                .createAgent(nameBody, phoneBody, agentLevelIdBody, localIdBody, addressBody
                        , passwordBody, currentLatitudeLocationBody, currentLongitudeLocationBody, avatarBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The button is enabled again and the loading indicator hidden before any
                        // other check, so these run on every response.
                        layoutAdd.setEnabled(true);
                        hideDialogLoading();
                        if (checkCodeResponse401(response.code(), response.errorBody())) return;
                        // The body is parsed as JSON. A "success" value of "false" makes the
                        // "data" field the error message shown to the user.
                        JSONObject jsonObject = JsonHelper.getInstance().convertBodyToJsonObject(response);
                        String success = JsonHelper.getInstance().getString(jsonObject, "success");


                        if (success.equals("false")) {

                            String msg = JsonHelper.getInstance().getString(jsonObject, "data");
                            showDialogConfirm(msg, getString(R.string.ok), null);
                        } else {
                            // On success the snackbar shows and the "data" object is parsed into
                            // an Agent. If "data" is missing, the method returns before clearData,
                            // so the form keeps its values.
                            showSnackBar();
                            Gson gson = new Gson();
                            JSONObject dataJsonObject = JsonHelper.getInstance().getJsonObject(jsonObject, "data");
                            if (dataJsonObject == null) {
                                return;
                            }
                            Agent createdAgent = gson.fromJson(dataJsonObject.toString(), Agent.class);
                            clearData();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        layoutAdd.setEnabled(true);
                        showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                        hideDialogLoading();
                    }
                });
    }

    //set adapter spinner

    private void setAdapter() {
        // Uses the same adapter class as setAdapterArea, with both lists; the two differ only in
        // the final flag.
        spinnerAdapter = new AdapterSpinner(this, agentLevels, areas, true);
        edtLevel.setAdapter(spinnerAdapter);
    }

    //set adapter spinner area

    public void setAdapterArea() {
        // A new dialog is built on each tap. The tapped index "which" is used directly as an index
        // into areas, the list handed to the adapter.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.select_area));
        AdapterSpinner adapterArea = new AdapterSpinner(this, agentLevels, areas, false);
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.setAdapter(adapterArea, (dialog, which) -> {
            areaSelected = areas.get(which);
            // The full name shown here is the value checkEmpty tests for the area.
            edtArea.setText(areaSelected.getFullName());
        });
        builder.show();
    }

    private void showSnackBar() {
        // The snackbar text is empty. Its own view gets its padding removed and the custom
        // snackbar_noti layout inserted at index 0.
        Snackbar snackbar = Snackbar.make(layoutMain, "", Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        View customSnackView = getLayoutInflater().inflate(R.layout.snackbar_noti, null);
        layout.setPadding(0, 0, 0, 0);
        layout.addView(customSnackView, 0);
        snackbar.show();
    }

    //request permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked. For the camera request that is the CAMERA result, even
        // though WRITE_EXTERNAL_STORAGE was asked for in the same request.
        if (requestCode == Constant.MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                // On a grant the camera or gallery starts at once, with the same request codes the
                // avatar menu uses, so onActivityResult handles both routes the same way.
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, Constant.CAMERA_REQUEST);
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == Constant.MY_READ_EXTERNAL_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(gallery, "Select Picture"), Constant.PICK_IMAGE_REQUEST);
            } else {
                Toast.makeText(this, "read external permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    //clear
    public void clearData() {
        // areaSelected, path and stringBase64 are reset too, so the next entry needs its own area
        // and photo.
        areaSelected = new Area();
        path = null;
        stringBase64 = null;
        edtName.setText("");
        edtPhone.setText("");
        edtArea.setText(getResources().getString(R.string.select_area));
        edtPass.setText("");
        edtRePass.setText("");
        edtCiti.setText("");
        // Index 0 is the placeholder level, so the spinner returns to its unselected state.
        edtLevel.setSelection(0);
        // Only the small avatar is reset; imgPhoto keeps whatever it last showed.
        Glide.with(this).load(R.drawable.ic_avatar_default).
                error(R.drawable.image_not_found).into(imgAvatar);
    }

    //show dialog option avatar create agent

    private void showDialogOptionAvatar() {
        View view = getLayoutInflater().inflate(R.layout.menu_option_avatar, null);
        final TextView tvViewPhoto = view.findViewById(R.id.tvViewPhoto);
        final TextView tvTakeAPhoto = view.findViewById(R.id.tvTakeAPhoto);
        final TextView tvChoosePhoto = view.findViewById(R.id.tvChoosePhoto);
        final TextView tvCancel = view.findViewById(R.id.tvCancel);

        // Each option dismisses the bottom sheet through the dialog field, which holds this sheet
        // because it is assigned below before the sheet is shown.
        tvViewPhoto.setOnClickListener(v -> {
            viewPhoto();
            dialog.dismiss();
        });

        tvTakeAPhoto.setOnClickListener(v -> {
            dialog.dismiss();
            // The camera starts directly only when both CAMERA and WRITE_EXTERNAL_STORAGE are
            // granted. Otherwise both are requested, and onRequestPermissionsResult starts the
            // camera on a grant.
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, Constant.CAMERA_REQUEST);
            } else {
                //permission is not granted
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.MY_CAMERA_PERMISSION_CODE);
            }
        });

        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Checks and requests WRITE_EXTERNAL_STORAGE, under the read-external request code
                // that onRequestPermissionsResult answers by opening the gallery.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.MY_READ_EXTERNAL_PERMISSION_CODE);
                } else {
                    Intent gallery =
                            new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(gallery, "Select Picture"), Constant.PICK_IMAGE_REQUEST);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();

    }


    /**
     * The overlay is always shown. It is refilled only from stringBase64, which only the camera
     * route sets, so after a gallery pick it shows whatever imgPhoto already held.
     */
    public void viewPhoto() {
        layoutViewPhoto.setVisibility(View.VISIBLE);
        imgPhoto.setBackground(null);
        if (stringBase64 != null && stringBase64.length() > 0) {
            Glide.with(this).load(convertToBitmap(stringBase64)).
                    error(R.drawable.image_not_found).into(imgPhoto);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.CAMERA_REQUEST && resultCode == RESULT_OK) {
            // Without an output Uri, ACTION_IMAGE_CAPTURE returns a small thumbnail Bitmap in the
            // "data" extra. That thumbnail is shown, kept as Base64 and saved below.
            Bitmap img = (Bitmap) data.getExtras().get("data");
            if (img != null) {
                imgAvatar.setImageBitmap(img);
                stringBase64 = convertToBase64(img);
            }
            if (img != null) {
                // The thumbnail is written to MediaStore to get a Uri, and then a file path that
                // createAgent can upload; a failed insert leaves path null.
                Uri tempUri = getImageUri(getApplicationContext(), img);
                path = tempUri == null ? null : new File(getRealPathFromURI(tempUri)).getPath();
            }
        } else if (requestCode == Constant.PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            Bitmap inputImage = null;
            try {
                // Loads the full picked image; on an IOException or a null result the method
                // returns, leaving path and the avatar unchanged.
                inputImage = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (inputImage == null) {
                return;
            }
            int oldWidth = inputImage.getWidth();
            int oldHeight = inputImage.getHeight();
            int newWidth, newHeight;
            int MAX_SIZE = 960;
            // Scales the longer side to 960 and keeps the aspect ratio with integer division. For
            // example, 4000x3000 gives 960x720, 3000x4000 gives 720x960, and a square falls into
            // the else branch as 960x960. Smaller images are enlarged the same way, so 480x320
            // becomes 960x640.
            if (oldWidth > oldHeight) {
                newWidth = MAX_SIZE;
                newHeight = (newWidth * oldHeight) / oldWidth;
            } else {
                newHeight = MAX_SIZE;
                newWidth = (newHeight * oldWidth) / oldHeight;
            }
            // With the filter flag false, scaling uses nearest-neighbour sampling. The resized
            // bitmap is only displayed.
            Bitmap resized = Bitmap.createScaledBitmap(inputImage, newWidth, newHeight, false);
            if (resized != null) {
                Glide.with(this).load(resized).into(imgAvatar);
            }
            Uri selectedImage = data.getData();
            // The upload path comes from the original picked Uri, so createAgent sends the picked
            // file, not the resized bitmap.
            path = getRealPathFromURI(getApplicationContext(), selectedImage);
        }
    }

    /**
     * Queries only the DATA column and reads it from the first row. getColumnIndexOrThrow throws
     * if the provider lacks that column, and the finally block closes the cursor in every case.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Writes the bitmap into MediaStore under the title "avatar" and returns the content Uri
        // it was stored at, or null when the insert fails.
        String uriString = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "avatar", null);
        return uriString == null ? null : Uri.parse(uriString);
    }

    /**
     * Queries all columns and reads DATA from the first row. It returns an empty string when there
     * is no resolver or the query returns null, and checkEmpty treats an empty string as no photo.
     */
    public String getRealPathFromURI(Uri contentUri) {

        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri,
                    null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                cursor.close();
                return path;
            }
        }

        return "";
    }

    /**
     * Returns true when any check fails. Each field's error is cleared first, and all checks run,
     * so every bad field is flagged in one pass.
     */
    public boolean checkEmpty() {
        boolean hasError = false;
        String name = edtName.getText().toString();
        edtName.setError(null);
        if (name.isEmpty()) {
            edtName.setError(getResources().getString(R.string.your_name_empty));
            hasError = true;
        }

        String phone = edtPhone.getText().toString();
        edtPhone.setError(null);
        // The checks do not stop after the first failure, so a later message replaces an earlier
        // one on the same field. An empty phone fails both tests and shows the 10-character
        // message.
        if (phone.isEmpty()) {
            edtPhone.setError(getResources().getString(R.string.your_phone_empty));
            hasError = true;
        }
        if (phone.length() < 10) {
            edtPhone.setError(getResources().getString(R.string.your_phone_10));
            hasError = true;
        }

        String address = edtCiti.getText().toString();
        edtCiti.setError(null);
        if (address.isEmpty()) {
            edtCiti.setError(getResources().getString(R.string.your_address_empty));
            hasError = true;
        }

        // Rejects the placeholder level, whose id is -1, as well as any id below 1.
        if (agentLevelSelected == null || (agentLevelSelected != null && agentLevelSelected.getId() < 1)) {
            Toast.makeText(this, getResources().getString(R.string.your_do_not_select_level_agent), Toast.LENGTH_SHORT).show();
            hasError = true;
        }

        // An empty path is also rejected, because that is what getRealPathFromURI(Uri) returns
        // when the query fails.
        if (path == null || (path != null && path.equals(""))) {
            Toast.makeText(this, getResources().getString(R.string.your_do_not_avatar), Toast.LENGTH_SHORT).show();
            hasError = true;
        }

        // Reads the area name from the selection object, not from the text view, so the default
        // Area left by clearData fails until a new choice is made.
        String area = areaSelected.getFullName();
        edtArea.setError(null);
        if (area == null || (area != null && area.isEmpty())) {
            edtArea.setError(getResources().getString(R.string.yout_do_not_select_area));
            hasError = true;
        }

        String password = edtPass.getText().toString();
        edtPass.setError(null);
        if (password.isEmpty()) {
            edtPass.setError(getResources().getString(R.string.pass_empty));
            hasError = true;
        }
        // An empty password fails both tests here and ends with the 6-character message. A
        // mismatch below replaces any earlier error on the repeat field.
        if (password.length() < 6) {
            edtPass.setError(getResources().getString(R.string.pass_6));
            hasError = true;
        }

        String repass = edtRePass.getText().toString();
        edtRePass.setError(null);
        if (repass.isEmpty()) {
            edtRePass.setError(getResources().getString(R.string.repass_empty));
            hasError = true;
        }
        if (repass.length() < 6) {
            edtRePass.setError(getResources().getString(R.string.pass_6));
            hasError = true;
        }
        if (!password.equals(repass)) {
            edtRePass.setError(getResources().getString(R.string.pass_not_match_repass));
            hasError = true;
        }
        return hasError;
    }

    /**
     * Compares names case-insensitively and returns the first match. It returns 0, the
     * placeholder, when nothing matches, including the string "null" produced when the name is
     * null.
     */
    private int findIndexLevel(String agentLevel) {
        int pos = 0;
        for (int i = 0; i < agentLevels.size(); i++) {
            if (agentLevel.toLowerCase().equals(agentLevels.get(i).getName().toLowerCase())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    private void getLocation() {
        try {
            // The returned flag is ignored. The method may start a permission request, and the
            // fine and coarse checks below decide whether updates start now.
            checkPermission();
            mLocationRequest = new LocationRequest();
            // Asks for high-accuracy updates every second; the callback keeps only the first
            // result.
            mLocationRequest.setInterval(1000);
            mLocationRequest.setFastestInterval(1000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult != null) {
                        // Takes the last location of the batch, stores it as strings for
                        // createAgent, and unregisters this callback, so later updates are not
                        // received.
                        currentLatitudeLocation = String.valueOf(locationResult.getLastLocation().getLatitude());
                        currentLongitudeLocation = String.valueOf(locationResult.getLastLocation().getLongitude());
                        Log.d("TrackingLocation --> ", "Latitude : " + currentLatitudeLocation + " Longitude : " + currentLongitudeLocation);
                        if (mFusedLocationClient != null) {
                            mFusedLocationClient.removeLocationUpdates(this);
                        }
                    }

                }
            };
            if (mFusedLocationClient != null) {
                // Clears any earlier registration of this callback before registering it again
                // below.
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            }
            // Returns without requesting updates when neither fine nor coarse location is granted,
            // so a grant given later does not start updates from this call.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            // A null Looper makes the callbacks run on the calling thread, here the main thread
            // from onCreate.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        } catch (Exception ex) {
            // Any exception from the location setup is logged and ignored, leaving the coordinates
            // empty.
            Log.d("ERROR", ex.getMessage());
        }
    }

    @Override
    public boolean checkPermission() {
        // On Android Q the background location permission is also required, because it exists
        // only from that level. From R on the system ignores a request that asks for it together
        // with foreground location, so from M on, except Q, the other three permissions are
        // required. Below M, false is returned without any request.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE},
                        PERMISSION_REQUEST_CODE
                );
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                        PERMISSION_REQUEST_CODE
                );
                return false;
            }

        }
        return false;
    }
}
