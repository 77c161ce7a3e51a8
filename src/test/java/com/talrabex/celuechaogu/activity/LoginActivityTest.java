/*
 * Exercises LoginActivity against a BackendServer started in open(), which also clears the current
 * user and the application's user-change listener before building the activity. The helpers type
 * into a field after focusing it, tap views by id, and detect toasts through Robolectric's record
 * of custom toasts shown with the tv_toast view. The tests cover a phone login with a wrong and
 * then the right code, a new number sent on to profile completion, input checks made before any
 * request, a login on the empty form, and a failing QQ sign-in.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Queried with lastAuthCode to learn the verification code the backend sent to a number, or
     * null if none was requested.
     */
    private BackendServer server;
    private LoginActivity login;

    @Before
    public void open() {
        server = Backend.start();
        // a home screen built by an earlier test must not hear this test's logins
        ClcgApplication.userChangeListener = null;
        ClcgApplication.setCurrentUser(null, false);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        EditText edit = login.findViewById(id);
        // The field is focused before its text changes, as it would be when a user types into it.
        shadowOf(login).setCurrentFocus(edit);
        edit.setText(text);
    }

    private void tap(int id) {
        login.findViewById(id).performClick();
    }

    /**
     * Package-visible so other tests here reuse it; true only if a custom toast with exactly this
     * text was shown using the tv_toast view.
     */
    static boolean toasted(String text) {
        return ShadowToast.showedCustomToast(text, R.id.tv_toast);
    }

    @Test
    public void phoneLoginWithWrongThenRightCodeStoresTheUser() {
        TextView send = login.findViewById(R.id.tv_sendVerifyCode);
        type(R.id.et_phone, "13800000001");
        assertTrue(send.isEnabled());
        tap(R.id.tv_sendVerifyCode);
        // On a successful send the button label becomes a countdown ending in the resend wording,
        // and the button stays disabled while it counts.
        assertTrue(Backend.await(() -> send.getText().toString().endsWith("秒重发")));
        assertFalse(send.isEnabled());
        String code = server.lastAuthCode("13800000001");
        assertNotNull(code);

        // Chooses a code that surely differs from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(R.id.et_verifyCode, code.equals("000000") ? "111111" : "000000");
        tap(R.id.tv_next);
        assertTrue(Backend.await(() -> toasted("验证码错误, 请重试")));
        // A rejected code must leave no user signed in.
        assertNull(ClcgApplication.getCurrentUser());

        type(R.id.et_verifyCode, code);
        tap(R.id.tv_next);
        assertTrue(Backend.await(() -> ClcgApplication.getCurrentUser() != null));
        UserBean user = ClcgApplication.getCurrentUser();
        // For 13800000001 the backend answers with user 10001 and this name; the user is also
        // persisted through SpUtils, and the login screen finishes.
        assertEquals(10001, user.getId());
        assertEquals("策略小达人", user.getName());
        assertEquals(10001, SpUtils.getUser(login).getId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void newPhoneUserIsSentToCompleteTheProfile() {
        type(R.id.et_phone, "13800000077");
        tap(R.id.tv_sendVerifyCode);
        assertTrue(Backend.await(() -> server.lastAuthCode("13800000077") != null));
        type(R.id.et_verifyCode, server.lastAuthCode("13800000077"));
        tap(R.id.tv_next);
        // A number the backend does not know gets no current user; the screen instead starts
        // MyInfoActivity with mustInput true and a user bean with an empty name.
        assertTrue(Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("mustInput", false));
        assertEquals("", ((UserBean) next.getSerializableExtra("userBeanFromFirstLogin")).getName());
        assertNull(ClcgApplication.getCurrentUser());
    }

    @Test
    public void phoneRulesAreCheckedBeforeAnyRequest() {
        TextView send = login.findViewById(R.id.tv_sendVerifyCode);
        // With no number, tapping send only toasts; the ten-digit number "1380000000" keeps send
        // disabled and is refused on both buttons.
        tap(R.id.tv_sendVerifyCode);
        assertTrue(toasted("请输入手机号"));
        type(R.id.et_phone, "1380000000");
        assertFalse(send.isEnabled());
        tap(R.id.tv_sendVerifyCode);
        assertTrue(toasted("手机号输入有误"));
        type(R.id.et_verifyCode, "123456");
        tap(R.id.tv_next);
        assertTrue(toasted("手机号长度错误"));
        // No code was recorded for the short number, which shows the checks ran before any request
        // was sent.
        assertNull(server.lastAuthCode("1380000000"));
    }

    @Test
    public void loginOnTheEmptyFormLeavesTheFormUncovered() {
        shadowOf(login).setCurrentFocus(login.findViewById(R.id.et_phone)); // the phone field has the focus on opening
        tap(R.id.tv_next);
        assertTrue(toasted("请输入手机号"));
        // After the refused login the loading view stays invisible and the frame's last child is
        // gone, so nothing covers the form.
        assertEquals(android.view.View.INVISIBLE, login.findViewById(R.id.loadingView).getVisibility());
        android.view.ViewGroup frame = login.findViewById(R.id.frame);
        assertEquals(android.view.View.GONE, frame.getChildAt(frame.getChildCount() - 1).getVisibility());
    }

    @Test
    public void thirdPartySignInReportsFailureAndClearsTheLoading() {
        // Tapping QQ shows the loading view at once; when the sign-in fails, a toast appears, the
        // loading view is hidden again and no user is set.
        tap(R.id.ll_qq);
        assertTrue(login.findViewById(R.id.loadingView).getVisibility() == android.view.View.VISIBLE);
        assertTrue(Backend.await(() -> toasted("登录失败, 请重试")));
        assertEquals(android.view.View.INVISIBLE, login.findViewById(R.id.loadingView).getVisibility());
        assertNull(ClcgApplication.getCurrentUser());
    }
}
