/*
 * Tests ModifyMyInfoActivity after a sign-in through SettingActivityTest.signIn. The type extra
 * picks the field (0 for the nickname, 1 for the motto), and the title bar's right button saves. A
 * taken nickname gets a toast and the screen stays open. A free one finishes with RESULT_OK and
 * updateType 0 and is set on the current user. An emoji motto leads to a warning dialog once the
 * first dialog is cancelled, and the signature stays empty.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ModifyMyInfoActivityTest {

    private ModifyMyInfoActivity open(int type) {
        return Robolectric.buildActivity(ModifyMyInfoActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void takenNicknameIsRefusedAndAFreeOneIsSaved() {
        SettingActivityTest.signIn(10003, "趋势猎手");
        ModifyMyInfoActivity modify = open(0);
        EditText name = modify.findViewById(R.id.et_nickname);
        assertEquals("趋势猎手", name.getText().toString());
        name.setText("价值投资者");
        modify.findViewById(R.id.rl_title_right).performClick();
        // The backend reports the nickname "价值投资者" as already taken, so the save is refused with a
        // toast.
        assertTrue(Backend.await(() -> LoginActivityTest.toasted("此昵称太火已被占用，再换一个吧")));
        assertFalse(modify.isFinishing());

        name.setText("趋势猎手二号");
        modify.findViewById(R.id.rl_title_right).performClick();
        assertTrue(Backend.await(modify::isFinishing));
        assertEquals("趋势猎手二号", ClcgApplication.getCurrentUser().getName());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // updateType in the result echoes the edited field, 0 for the nickname.
        assertEquals(0, shadowOf(modify).getResultIntent().getIntExtra("updateType", -1));
    }

    @Test
    public void emojiMottoGetsTheWarningAfterTheCampaignQuestion() {
        SettingActivityTest.signIn(10004, "稳健派");
        ModifyMyInfoActivity modify = open(1);
        ((EditText) modify.findViewById(R.id.et_motto)).setText("长期持有\uD83D\uDE00");
        modify.findViewById(R.id.rl_title_right).performClick();
        // Saving first shows a dialog; only after it is dismissed with cancel does the emoji
        // warning appear in a new dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && "炒股心得不支持表情".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_body)).getText().toString())));
        assertFalse(modify.isFinishing());
        assertEquals("", ClcgApplication.getCurrentUser().getSignature());
    }
}
