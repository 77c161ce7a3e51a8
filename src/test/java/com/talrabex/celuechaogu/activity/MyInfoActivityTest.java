/*
 * Reaches MyInfoActivity the way the app does: completeProfileAfterLogin logs a new phone number
 * into LoginActivity against a fresh backend, then builds the profile screen from the intent the
 * login screen started. One test saves without a nickname, picks a camera avatar by feeding a
 * temporary JPEG back as the crop result, fills in the name and motto, cancels the dialog shown
 * after saving, and expects the new user to become current. The other test walks the nickname
 * length and character checks and the missing avatar, then checks that a back press is refused
 * until the profile is saved.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.photocrop.ImageCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    /** Logs a new phone number in; the login screen hands over to profile completion. */
    private MyInfoActivity completeProfileAfterLogin(String phone) {
        BackendServer server = Backend.start();
        // Clearing the user makes the later await on getCurrentUser pass only once this profile
        // has been saved.
        ClcgApplication.setCurrentUser(null, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phoneEdit = login.findViewById(R.id.et_phone);
        phoneEdit.setText(phone);
        login.findViewById(R.id.tv_sendVerifyCode).performClick();
        assertTrue(Backend.await(() -> server.lastAuthCode(phone) != null));
        EditText codeEdit = login.findViewById(R.id.et_verifyCode);
        shadowOf(login).setCurrentFocus(codeEdit);
        codeEdit.setText(server.lastAuthCode(phone));
        login.findViewById(R.id.tv_next).performClick();
        // peek leaves the intent queued; getNextStartedActivity then takes it to build the profile
        // screen.
        assertTrue(Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(MyInfoActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void newUserPicksAvatarAndNameAndBecomesCurrentUser() throws Exception {
        MyInfoActivity info = completeProfileAfterLogin("13800000088");
        info.findViewById(R.id.ll_save).performClick();
        assertTrue(LoginActivityTest.toasted("请输入昵称"));

        info.findViewById(R.id.ll_modify_head).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_camera).performClick();
        // The camera choice starts ImageCropActivity for a result with the ACTION "action-camera";
        // that screen is not run, and its result is supplied by hand below.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("action-camera", crop.getStringExtra("ACTION"));
        // An 8x8 bitmap compressed to JPEG gives a real image file whose path is handed back as
        // image-path.
        File picture = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("image-path", picture.getPath()));

        ((EditText) info.findViewById(R.id.et_name)).setText("新手小白");
        ((EditText) info.findViewById(R.id.et_motto)).setText("低吸高抛");
        info.findViewById(R.id.ll_save).performClick();
        // Waits for a dialog other than the avatar picker to appear after saving, then dismisses
        // it with cancel so the save goes ahead.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != picker));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(Backend.await(() -> ClcgApplication.getCurrentUser() != null));
        assertEquals("新手小白", ClcgApplication.getCurrentUser().getName());
        assertEquals("低吸高抛", ClcgApplication.getCurrentUser().getSignature());
        // The chosen picture leaves a non-empty image on the saved user.
        assertFalse(ClcgApplication.getCurrentUser().getImg().isEmpty());
        assertTrue(info.isFinishing());
    }

    @Test
    public void nameRulesAndBackAreCheckedBeforeSaving() {
        MyInfoActivity info = completeProfileAfterLogin("13800000089");
        EditText name = info.findViewById(R.id.et_name);
        // One character is under the 2-8 limit and gets a toast; "a b" has the right length, but
        // the space brings up a dialog instead.
        name.setText("a");
        info.findViewById(R.id.ll_save).performClick();
        assertTrue(LoginActivityTest.toasted("昵称请输入2-8个字符"));
        name.setText("a b");
        info.findViewById(R.id.ll_save).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        name.setText("没头像的人");
        info.findViewById(R.id.ll_save).performClick();
        // A valid name without an avatar is still refused, this time for the missing picture.
        assertTrue(LoginActivityTest.toasted("请选择头像"));
        // Back is refused with a toast while the profile is unsaved, and no user is set.
        info.onBackPressed();
        assertFalse(info.isFinishing());
        assertTrue(LoginActivityTest.toasted("请先保存"));
        assertNull(ClcgApplication.getCurrentUser());
    }
}
