/*
 * Drives the feedback screen through its send button with different content and phone inputs, and
 * reads the custom toast text. A valid send shows a thank-you toast and closes the screen only
 * after a delay. Blank content, or a phone that is too short or has the wrong leading digit, is
 * refused with a toast and the screen stays open.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {

    /**
     * These toasts use a custom view, so the text comes from its tv_toast child. This throws if no
     * toast has been shown yet, because getLatestToast then returns null.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /**
     * Each call starts the backend and builds a fresh activity, so several sends in one test do
     * not share state.
     */
    private SuggestActivity send(String text, String phone) {
        Backend.start();
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.et_content);
        // Focus is set on the content field the way typing would set it, before the text and phone
        // are filled in and the title-bar button sends them.
        org.robolectric.Shadows.shadowOf(activity).setCurrentFocus(content); // typing focuses the text
        content.setText(text);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.rl_title_right).performClick();
        return activity;
    }

    @Test
    public void feedbackIsSentAndScreenCloses() {
        SuggestActivity activity = send("希望增加港股策略", "");
        assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null && toast().equals("感谢您的反馈")));
        // The screen is still open right after the toast. It finishes only once the main looper
        // has been advanced by 300 ms.
        assertFalse(activity.isFinishing());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextAndBadPhoneAreRefused() {
        // Content made only of whitespace counts as empty, even with a valid 11-digit phone.
        SuggestActivity empty = send("   ", "13800000001");
        assertEquals("请输入您的宝贵意见", toast());
        // A phone of 7 digits is rejected for its length.
        SuggestActivity shortPhone = send("好用", "1380000");
        assertEquals("手机号输入有误", toast());
        // This phone has 11 digits but starts with 2, so it is rejected for its prefix.
        SuggestActivity badPrefix = send("好用", "23800000001");
        assertEquals("手机号输入有误", toast());
        // Lets the same 300 ms pass that a valid send waits before closing, so a finish wrongly
        // scheduled by a refused send would show up here.
        Backend.settle(300);
        assertFalse(empty.isFinishing() || shortPhone.isFinishing() || badPrefix.isFinishing());
    }
}
