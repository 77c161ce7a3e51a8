/*
 * Tests SettingActivity's push switches and logout against the backend. signIn builds a UserBean
 * from JSON with all three push flags at 1 and makes it the current user. confirmTurningOff flips
 * the price switch off and confirms the dialog; the switch then stays disabled until the server
 * answers. The answer decides whether the switch keeps its new state and whether the user's
 * pushPrice changes to match. With no user, the switches are locked and the logout section is
 * hidden.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.SpUtils;
import com.talrabex.celuechaogu.util.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Also starts the Backend, so callers need not. The JSON is built by string concatenation, so
     * name must hold no quote or backslash or the JSON breaks.
     */
    static UserBean signIn(int id, String name) {
        Backend.start();
        UserBean user = UserInfoUtils.parseUser("{\"id\":" + id + ",\"name\":\"" + name + "\",\"img\":\"\",\"signature\":\"\","
                + "\"from\":0,\"pushStatus\":{\"pushNews\":1,\"pushPrice\":1,\"pushPosition\":1}}");
        ClcgApplication.setCurrentUser(user, false);
        return user;
    }

    /**
     * Unchecking sends nothing by itself: it raises a confirm dialog naming the price push, and
     * only the confirm tap sends the change.
     */
    private void confirmTurningOff(SwitchButton priceSwitch) {
        priceSwitch.setChecked(false);
        TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.tv_body);
        assertEquals("不再接收股价推送", body.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void priceSwitchRevertsWhenTheServerRefuses() {
        // An id the backend refuses, so the change fails and the switch has to revert.
        signIn(99999, "无此人");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchButton priceSwitch = setting.findViewById(R.id.sb_shares_price_push);
        confirmTurningOff(priceSwitch);
        // While the request is pending the switch is disabled, which blocks a second toggle.
        assertFalse(priceSwitch.isEnabled());
        assertTrue(Backend.await(priceSwitch::isEnabled));
        // After the failure the switch is checked again, a network-error toast shows, and the
        // stored pushPrice stays 1.
        assertTrue(priceSwitch.isChecked());
        assertTrue(LoginActivityTest.toasted("网络异常, 请重试"));
        assertEquals(1, ClcgApplication.getCurrentUser().getPushStatus().getPushPrice());
    }

    @Test
    public void priceSwitchOffIsSavedAndLogoutClearsTheUser() {
        signIn(10002, "价值投资者");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("价值投资者", ((TextView) setting.findViewById(R.id.tv_name)).getText().toString());
        SwitchButton priceSwitch = setting.findViewById(R.id.sb_shares_price_push);
        confirmTurningOff(priceSwitch);
        assertTrue(Backend.await(priceSwitch::isEnabled));
        assertFalse(priceSwitch.isChecked());
        // On success the current user's pushPrice becomes 0 to match the switch.
        assertEquals(0, ClcgApplication.getCurrentUser().getPushStatus().getPushPrice());

        // Logout asks for confirmation; once confirmed, the in-memory user and the one saved
        // through SpUtils are both gone and the screen finishes.
        setting.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertNull(ClcgApplication.getCurrentUser());
        assertNull(SpUtils.getUser(setting));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void loggedOutSwitchesAreOnAndLocked() {
        // Signed out, the news switch shows as on but cannot be toggled, and the logout section is
        // GONE.
        ClcgApplication.setCurrentUser(null, false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchButton newsSwitch = setting.findViewById(R.id.sb_information_push);
        assertTrue(newsSwitch.isChecked());
        assertFalse(newsSwitch.isEnabled());
        assertEquals(View.GONE, setting.findViewById(R.id.ll_logoutPart).getVisibility());
    }
}
