package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class ShareStrategyTest {

    private static ShareActivity share() {
        StrategyDetailsActivityNew a = Details.open(1001);
        a.findViewById(R.id.ll_btn_share).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, it).setup().get();
        assertTrue(s.shareDialog.isShowing());
        return s;
    }

    @Test
    public void strategyCardGoesToTheChatGroup() {
        Details.login(10002, 0);
        ShareActivity s = share();
        s.shareDialog.findViewById(R.id.ll_shareToChatGroup).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != s.shareDialog));
        assertEquals("分享成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_body)).getText().toString());
    }

    @Test
    public void platformsWithoutTheirAppReportFailureAndGuestsLogIn() {
        ClcgApplication.setCurrentUser(null, false);
        ShareActivity s = share();
        s.shareDialog.findViewById(R.id.ll_shareToWinxin).performClick();
        assertTrue(Backend.await(() -> Details.toast() != null));
        assertEquals("微信好友 分享失败", Details.toast());
        s.shareDialog.findViewById(R.id.ll_shareToChatGroup).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
