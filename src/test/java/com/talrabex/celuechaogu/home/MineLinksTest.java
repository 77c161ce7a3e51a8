package com.talrabex.celuechaogu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.LoginActivity;
import com.talrabex.celuechaogu.activity.ShareActivity;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.ShareBean;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineLinksTest {

    /** The 我的 tab, shown in a title activity as the tab shell shows it. */
    private FragmentHost mine() {
        Backend.start();
        ClcgApplication.setCurrentUser(null, false);
        FragmentHost.next = MineFragment.newInstance();
        return Robolectric.buildActivity(FragmentHost.class).setup().get();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void shareAppOpensShareDialogWithoutChatGroup() {
        FragmentHost home = mine();
        home.findViewById(R.id.share_app).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("type", -1));
        assertEquals(UrlConfig.WEBSITE_URL, ((ShareBean) intent.getSerializableExtra("shareBean")).getTargetUrl());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertTrue(share.shareDialog.isShowing());
        assertEquals(View.GONE, share.shareDialog.findViewById(R.id.ll_shareToChatGroup).getVisibility());
    }

    @Test
    public void updateCheckSaysThisIsTheLatestVersion() {
        FragmentHost home = mine();
        home.findViewById(R.id.btn_update).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.loading).getVisibility());
        assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("已是最新版本", toast());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void weChatGroupIdIsCopiedThenWeChatIsMissed() {
        FragmentHost home = mine();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.btn_weixin_group).performClick();
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("celuechaogu_admin", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功! 请搜索管理员", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("您还未安装微信", toast());
    }

    @Test
    public void messagesNeedLoginOtherLinksOpenDirectly() {
        FragmentHost home = mine();
        home.findViewById(R.id.btn_openInformation).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_openHelp).performClick();
        assertEquals("https://www.app-site.example/help/help.html", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }
}
