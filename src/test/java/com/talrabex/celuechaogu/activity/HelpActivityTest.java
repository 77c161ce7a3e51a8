/*
 * Tests the in-app web page screen and the routes into it. open points any intent at HelpActivity
 * and builds it, and loaded reads the last URL the shadow WebView was asked to load. The tests
 * follow the about screen's agreement button, open an unread mail's page and check that the user
 * id is appended and the mail is later marked read, and check that the share button appears only
 * for pages opened with share extras.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.ShareBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @After
    public void logOut() {
        ClcgApplication.setCurrentUser(null, false);
    }

    private HelpActivity open(Intent intent) {
        return Robolectric.buildActivity(HelpActivity.class, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), HelpActivity.class)).setup().get();
    }

    private String loaded(HelpActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aboutShowsVersionAndOpensAgreement() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label must match the app's version name.
        assertEquals("2.4.0", ((TextView) about.findViewById(R.id.tv_vNum)).getText().toString());
        about.findViewById(R.id.btn_agreement).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        // With no user logged in, the agreement URL is expected to load without any user
        // parameter.
        ClcgApplication.setCurrentUser(null, false);
        HelpActivity help = open(next);
        assertEquals("https://active.example/help/agreement.html", loaded(help));
        assertEquals("使用协议", ((TextView) help.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void pageOfUnreadMailCarriesUserAndMarksMailRead() {
        Backend.start();
        MyMessageActivityTest.logIn(10004);
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // The wait's result is not asserted; if the list never loads, the lookup below fails
        // instead.
        Backend.await(() -> !messages.messages.isEmpty());
        int mail = MyMessageActivityTest.find(messages, true);
        int mailId = messages.messages.get(mail).getId();
        HelpActivity help = open(new Intent().putExtra("url", "https://help.app.example/help/newhelp.html")
                .putExtra("mailId", mailId).putExtra("type", 1).putExtra("status", 0));
        // For logged-in user 10004 the page URL gets a userid query parameter.
        assertEquals("https://help.app.example/help/newhelp.html?userid=10004", loaded(help));
        // Gives the mark-read request time to finish before the list is loaded again.
        Backend.settle(800);
        MyMessageActivity again = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // The reopened list must show the same mail with status 1.
        assertTrue(Backend.await(() -> again.messages.size() > mail && again.messages.get(mail).getStatus() == 1));
    }

    @Test
    public void shareButtonOnlyForSharedPagesAndOpensShareScreen() {
        ClcgApplication.setCurrentUser(null, false);
        HelpActivity plain = open(new Intent().putExtra("url", "https://active.example/help/help.html?a=1"));
        // Without a shareType extra the right-hand share text stays GONE.
        assertEquals(View.GONE, plain.findViewById(R.id.tv_right_text).getVisibility());
        MyMessageActivityTest.logIn(10004);
        HelpActivity shared = open(new Intent().putExtra("url", "https://active.app.example/magic/magic.html")
                .putExtra("title", "神奇仓位").putExtra("shareType", 1).putExtra("description", "平均仓位"));
        assertEquals("分享", ((TextView) shared.findViewById(R.id.tv_right_text)).getText().toString());
        shared.findViewById(R.id.rl_title_right).performClick();
        Intent share = shadowOf(shared).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The page's shareType is passed on as the share screen's type, and the target URL is the
        // page itself.
        assertEquals(1, share.getIntExtra("type", -1));
        assertEquals("https://active.app.example/magic/magic.html",
                ((ShareBean) share.getSerializableExtra("shareBean")).getTargetUrl());
    }
}
