/*
 * Opens the contact form from Login and submits it empty to see each field's error. Three fields
 * are then typed, and the city comes from the province list. After confirming through the dialog,
 * every field is empty and has no error.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;

/** J8: the four fields are checked, the city comes from the province list, the confirm clears the form. */
public class LeaveYourContactActivityTest extends AppTest {

    @Test
    public void contactWithCityFromListIsConfirmedAndCleared() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tvLeaveYourContact);
        LeaveYourContactActivity form = launch(LeaveYourContactActivity.class, nextStarted());
        // An empty submit sets an error on all four fields at once, not only the first.
        click(form, R.id.tvOk);
        assertEquals(form.getString(R.string.your_name_empty), error(form, R.id.edtName));
        assertEquals(form.getString(R.string.your_phone_empty), error(form, R.id.edtPhone));
        assertEquals(form.getString(R.string.your_citi_empty), error(form, R.id.edtCiti));
        assertEquals(form.getString(R.string.your_address_empty), error(form, R.id.edtAddress));

        type(form, R.id.edtName, "Trần Bình");
        type(form, R.id.edtPhone, "0912345678");
        type(form, R.id.edtAddress, "1 Hai Bà Trưng");
        // The city is not typed: an ACTION_DOWN on its field starts the province list for a
        // result, with request code 100.
        form.findViewById(R.id.edtCiti).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);

        ChooseProvinceCityActivity list = launch(ChooseProvinceCityActivity.class, pick.intent);
        RecyclerView rows = list.findViewById(R.id.recyclerViewProvince);
        // Measuring and laying out gives the RecyclerView a size so it creates rows, and idling
        // the main looper runs pending work so row 0 exists.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        String first = ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString();
        rows.getChildAt(0).performClick();
        // Tapping a row finishes the list with RESULT_OK and the row's name under EXTRA_PROVINCE.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals(first, picked.getStringExtra("EXTRA_PROVINCE"));

        // The list's result is handed to the form with the picked intent, and the form writes the
        // name into the city field.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals(first, ((TextView) form.findViewById(R.id.edtCiti)).getText().toString());
        click(form, R.id.tvOk);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        assertEquals(form.getString(R.string.confirm_leave_your_contact), message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        // After the confirm, each field must have both empty text and a null error.
        for (int id : new int[]{R.id.edtName, R.id.edtPhone, R.id.edtCiti, R.id.edtAddress}) {
            assertEquals("", ((TextView) form.findViewById(id)).getText().toString());
            assertNull(((TextView) form.findViewById(id)).getError());
        }
    }

    private static String error(Activity activity, int id) {
        // String.valueOf turns a missing error into "null", so the comparison fails instead of
        // throwing.
        return String.valueOf(((TextView) activity.findViewById(id)).getError());
    }
}
