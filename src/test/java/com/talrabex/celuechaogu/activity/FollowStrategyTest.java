package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FollowStrategyTest {

    private static Dialog dialogSaying(String body) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(body, ((TextView) d.findViewById(R.id.tv_body)).getText().toString());
        return d;
    }

    @Test
    public void followThenUnfollow() {
        Details.login(10002, 0);
        StrategyDetailsActivityNew a = Details.open(1010);
        assertFalse(a.followed);
        a.followButton.performClick();
        assertTrue(Backend.await(() -> a.followed));
        assertEquals("订阅成功，自动提示操作信号", Details.toast());
        assertEquals(-1, shadowOf(a).getResultCode());
        a.followButton.performClick();
        // the right button ("挥泪告别") is the one that acts
        dialogSaying("取消订阅不再接收操作信号").findViewById(R.id.tv_confirm).performClick();
        assertTrue(Backend.await(() -> !a.followed));
        assertTrue(a.inDiscard);
        // following again asks whether to keep the old data
        a.followButton.performClick();
        dialogSaying("您曾经订阅过该策略是否保留历史订阅数据").findViewById(R.id.tv_cancel).performClick();
        assertTrue(Backend.await(() -> a.followed));
    }

    @Test
    public void guestAtTheLimitIsOfferedLogin() {
        Details.login(10005, -1);
        StrategyDetailsActivityNew a = Details.open(1002);
        a.followButton.performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null));
        dialogSaying("您的订阅数已满，请完善个人信息，获得更多订阅数，还能创建自己专属策略")
                .findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.followed);
    }

    @Test
    public void withoutUserALoginPromptComes() {
        ClcgApplication.setCurrentUser(null, false);
        StrategyDetailsActivityNew a = Details.open(1002);
        a.followButton.performClick();
        dialogSaying("登录后可接收策略操作提示").findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownerCannotUnfollow() {
        Details.login(10001, 0);
        StrategyDetailsActivityNew a = Details.open(1001);
        assertTrue(Backend.await(() -> a.followed));
        a.followButton.performClick();
        assertEquals("自建策略不能取消哦", Details.toast());
        assertTrue(a.followed);
    }
}
