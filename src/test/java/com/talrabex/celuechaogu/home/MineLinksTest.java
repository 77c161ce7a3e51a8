/*
 * Checks the link rows of the 我的 tab when no user is logged in. Sharing the app starts
 * ShareActivity with type 1 and a ShareBean that targets UrlConfig.WEBSITE_URL, and the share
 * dialog there hides the chat-group target. The update check shows a loading view until a
 * latest-version toast appears. The WeChat group row copies an id to the clipboard and later
 * reports that WeChat is missing. Messages require login, while help opens a web page. Started
 * activities are read from the application's shadow.
 */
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
import com.talrabex.celuechaogu.activity.HomeActivity;
import com.talrabex.celuechaogu.activity.HomeTabs;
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

    /** The 我的 tab of the home shell. */
    private View mine() {
        // Each call builds a fresh home screen with no user, so rows gated by login redirect to
        // LoginActivity.
        Backend.start();
        ClcgApplication.setCurrentUser(null, false);
        return HomeTabs.mine(Robolectric.buildActivity(HomeActivity.class).setup().get()).getView();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void shareAppOpensShareDialogWithoutChatGroup() {
        View home = mine();
        home.findViewById(R.id.share_app).performClick();
        // The share intent is recorded on the application shadow. It is then replayed into
        // ShareActivity to check the dialog that activity shows.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("type", -1));
        assertEquals(UrlConfig.WEBSITE_URL, ((ShareBean) intent.getSerializableExtra("shareBean")).getTargetUrl());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertTrue(share.shareDialog.isShowing());
        assertEquals(View.GONE, share.shareDialog.findViewById(R.id.ll_shareToChatGroup).getVisibility());
    }

    @Test
    public void updateCheckSaysThisIsTheLatestVersion() {
        View home = mine();
        home.findViewById(R.id.btn_update).performClick();
        // The loading view appears at once on click, before the check answers.
        assertEquals(View.VISIBLE, home.findViewById(R.id.loading).getVisibility());
        assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("已是最新版本", toast());
        // After the toast, the loading view is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void weChatGroupIdIsCopiedThenWeChatIsMissed() {
        View home = mine();
        // checkActivities(true) makes an activity start with no matching component fail, which is
        // what drives the missing-WeChat path here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.btn_weixin_group).performClick();
        ClipboardManager clip = (ClipboardManager) home.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("celuechaogu_admin", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功! 请搜索管理员", toast());
        // Three seconds of main-looper time pass before the app tries to open WeChat. That attempt
        // fails, and its toast replaces the copy toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("您还未安装微信", toast());
    }

    @Test
    public void messagesNeedLoginOtherLinksOpenDirectly() {
        View home = mine();
        home.findViewById(R.id.btn_openInformation).performClick();
        // With no user, opening messages starts LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_openHelp).performClick();
        // Help is opened with its page address passed in the url extra.
        assertEquals("https://www.app-site.example/help/help.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }
}
