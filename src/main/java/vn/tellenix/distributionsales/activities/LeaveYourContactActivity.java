/*
 * Shows a contact form with name, phone, city and address fields, where the city is picked on a
 * separate province screen instead of typed. Touching the city field starts
 * ChooseProvinceCityActivity for a result, and onActivityResult writes the returned province into
 * that field. Pressing OK checks all four fields, marks each empty one with an error, and only
 * when none are empty asks for confirmation before clearing the form. The back button finishes the
 * activity.
 */
package vn.tellenix.distributionsales.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.helps.AlertDialogManager;
import vn.tellenix.distributionsales.utils.Constant;

public class LeaveYourContactActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtName)
    TextView edtName;
    @BindView(R.id.edtPhone)
    TextView edtPhone;
    @BindView(R.id.edtCiti)
    TextView edtCiti;
    @BindView(R.id.edtAddress)
    TextView edtAddress;

    AlertDialogManager alertDialogManager;


    @OnTouch(R.id.edtCiti)
    public boolean onTouch(View view, MotionEvent event) {
        // Only the down event opens the chooser and is consumed, so the field's own handling of it
        // is skipped; every other action returns false and falls through to the field.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startScreenChooseProvince();
            return true;
        }
        return false;
    }

    @OnClick({R.id.layoutButtonBack, R.id.tvOk})
    public void onClick(View view) {
        int id = view.getId();
        // The keyboard is hidden before either branch, so it is gone before the dialog shows or
        // the screen closes.
        hideKeyboard();
        switch (id) {
            case R.id.tvOk:
                // The dialog appears only when every field has text, and the form is cleared only
                // if the user confirms.
                if (checkEmptyTheseFields()) {
                    showDialogConfirm(getString(R.string.confirm_leave_your_contact), getString(R.string.close), new OnPositiveAction() {
                        @Override
                        public void onPositiveClick() {
                            clearDataTheseField();
                        }
                    });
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
        setContentView(R.layout.activity_leave_your_contact);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the province chooser returns, so the title is set again and
        // focus is cleared each time.
        tvTitle.setText(getString(R.string.leave_your_contact));
        clearAllFocusEditText();
    }

    private void clearAllFocusEditText() {
        edtName.clearFocus();
        edtPhone.clearFocus();
        edtCiti.clearFocus();
        edtAddress.clearFocus();
    }

    private boolean checkEmptyTheseFields() {
        String name = edtName.getText().toString();
        String phone = edtPhone.getText().toString();
        String citi = edtCiti.getText().toString();
        String address = edtAddress.getText().toString();

        // Earlier errors are removed first, so a field filled in since the last press stops
        // showing its message.
        edtName.setError(null);
        edtPhone.setError(null);
        edtCiti.setError(null);
        edtAddress.setError(null);

        // All four checks run without stopping early, so every empty field is marked at once; for
        // example, a blank phone and a blank address both get errors and the method returns false.
        // TextUtils.isEmpty treats a string of spaces as filled.
        boolean valid = true;
        if (TextUtils.isEmpty(name)) {
            edtName.setError(getString(R.string.your_name_empty));
            valid = false;
        }
        if (TextUtils.isEmpty(phone)) {
            edtPhone.setError(getString(R.string.your_phone_empty));
            valid = false;
        }
        if (TextUtils.isEmpty(citi)) {
            edtCiti.setError(getString(R.string.your_citi_empty));
            valid = false;
        }
        if (TextUtils.isEmpty(address)) {
            edtAddress.setError(getString(R.string.your_address_empty));
            valid = false;
        }
        return valid;
    }


    // start màn hình chọn tỉnh thành
    private void startScreenChooseProvince() {
        Intent intent = new Intent(LeaveYourContactActivity.this, ChooseProvinceCityActivity.class);
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, Constant.REQUES_CODE_LEAVE_YOUR_CONTACT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and RESULT_OK must match, so a cancelled chooser leaves the city
        // field as it was.
        if (requestCode == Constant.REQUES_CODE_LEAVE_YOUR_CONTACT && resultCode == Activity.RESULT_OK) {
            String dataReturn = data.getStringExtra("EXTRA_PROVINCE");
            edtCiti.setText(dataReturn);
        }
    }

    /**
     * Empties the four fields; the confirm dialog's positive action calls it after a successful
     * check.
     */
    private void clearDataTheseField(){
        edtName.setText("");
        edtPhone.setText("");
        edtCiti.setText("");
        edtAddress.setText("");
    }
}
