/*
 * Drives the add-agent screen end to end from the contact list, and its steps depend on their
 * order. A first submit checks the field errors, then a camera photo, a level and an area are
 * chosen and the fields fixed. An offline submit must end with loading cleared, and an online one
 * must reset the form and add the agent to the server's agents table. A last submit and a fresh
 * list screen check the reset and the new row.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;

/** J20: add an agent: levels and areas, a camera avatar, the form's checks, the agent created and listed. */
public class AddContactActivityTest extends AppTest {

    @Test
    public void createsAnAgentWithACameraAvatarAfterTheFormsChecks() throws Exception {
        storeUser(loggedInUser());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListContactActivity contacts = launch(ListContactActivity.class);
        click(contacts, R.id.layoutButton);
        AddContactActivity add = launch(AddContactActivity.class, nextStarted());
        // getLastRequestedPermission must be non-null here, so the screen has to request
        // permissions at start-up, and the check only rules out background location.
        assertFalse(Arrays.asList(shadowOf(add).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION));
        Spinner level = add.findViewById(R.id.edtLevel);
        // Later steps select from both, so the test waits until the level spinner holds 4 entries
        // and areas have loaded.
        waitFor(() -> level.getAdapter() != null && level.getAdapter().getCount() == 4 && add.areas.size() > 0);

        // With a non-negative nanoTime the remainder is 0 to 99999999, and adding 100000000 gives
        // nine digits. For example, 23456789 becomes "09123456789", so each run finds its own row
        // by phone.
        String phone = "09" + (System.nanoTime() % 100000000L + 100000000L);
        type(add, R.id.edtPhone, phone);
        type(add, R.id.edtCiti, "7 Hai Bà Trưng, Quận 1");
        type(add, R.id.edtPass, "123456");
        type(add, R.id.edtRePass, "123");
        // With the name empty and "123" against "123456", the name and re-password fields get
        // errors while the six-character password gets none.
        click(add, R.id.tvButton);
        assertEquals(add.getString(R.string.your_name_empty), ((EditText) add.findViewById(R.id.edtName)).getError());
        assertNull(((EditText) add.findViewById(R.id.edtPass)).getError());
        assertEquals(add.getString(R.string.pass_not_match_repass), ((EditText) add.findViewById(R.id.edtRePass)).getError());

        click(add, R.id.layoutAvatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTakeAPhoto).performClick();
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        // The result carries a 96 by 96 bitmap in the "data" extra, the form of thumbnail a
        // capture intent returns.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));

        // Level index 2 and area item 1 are what come back below as agent_level_id 2 and local_id
        // 2.
        level.setSelection(2);
        click(add, R.id.imgArea);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
        type(add, R.id.edtName, "Đại lý Hòa Bình");
        type(add, R.id.edtRePass, "123456");
        ConnectivityManager cm = add.getSystemService(ConnectivityManager.class);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        click(add, R.id.tvButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        // After the offline attempt, the loading dialog must be gone and layoutAdd enabled again
        // before the real submit.
        waitFor(() -> add.dialogLoading == null && add.layoutAdd.isEnabled());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        click(add, R.id.tvButton);
        // An emptied name field marks that the online submit succeeded and the form was reset.
        waitFor(() -> ((EditText) add.findViewById(R.id.edtName)).getText().length() == 0);
        JsonObject created = null;
        // If no row has this run's phone, created stays null and the next assertion throws a
        // NullPointerException.
        for (JsonElement a : server.table("agents"))
            if (phone.equals(a.getAsJsonObject().get("phone").getAsString())) created = a.getAsJsonObject();
        assertEquals(2, created.get("agent_level_id").getAsInt());
        assertEquals(2, created.get("local_id").getAsInt());
        assertTrue(created.get("avatar").getAsString().startsWith("uploads/agents/"));
        // Submitting the reset form shows the area error and the missing-avatar toast, so the
        // reset cleared the area and the photo too.
        click(add, R.id.tvButton);
        assertEquals(add.getString(R.string.yout_do_not_select_area), ((TextView) add.findViewById(R.id.edtArea)).getError());
        assertEquals(add.getString(R.string.your_do_not_avatar), ShadowToast.getTextOfLatestToast());

        ListContactActivity listed = launch(ListContactActivity.class);
        RecyclerView list = listed.findViewById(R.id.recyclerView);
        // Waits for the fresh list to bind position 0, which must hold the agent just created.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Đại lý Hòa Bình", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
    }
}
