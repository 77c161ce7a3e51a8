/*
 * Tests the main shell HomeActivity against Backend. open sets the home first-open flag in SpUtils
 * before building the screen, text reads a TextView by id or returns null, started asserts which
 * screen was launched next and returns its intent, and user builds a minimal UserBean. The tests
 * cover the index tab's lists and banner, tab switching with its 300 ms lock, the unread badges,
 * the first-open quiz that creates a guest, routing of link and push intents through onNewIntent,
 * and chat login and logout. The current user and the static userChangeListener are reset around
 * each test so no screen outlives its test.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.dialog.NormalDialog;
import com.talrabex.celuechaogu.util.SpUtils;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
        // Every test starts logged out; those that need a user set one themselves.
        ClcgApplication.setCurrentUser(null, false);
    }

    /** The shell's login listener is static: later tests must not reach this test's screen. */
    @After
    public void tearDown() {
        ClcgApplication.userChangeListener = null;
        ClcgApplication.setCurrentUser(null, false);
    }

    private HomeActivity open(Intent intent, boolean firstOpen) {
        // Passing true makes the screen treat this as a first open and show the quiz.
        SpUtils.setFirstOpen(app, firstOpen, UrlConfig.HOME_KEY);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        // Returns null when the view is absent, so waits can poll before the header exists.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static Intent started(HomeActivity home, Class<?> screen) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static UserBean user(int id, int from) {
        UserBean user = new UserBean();
        user.setId(id);
        user.setFrom(from);
        user.setName("u" + id);
        user.setImg("http://api.service.example/images/avatar-1.png");
        return user;
    }

    @Test
    public void homeTabShowsIndexesBannerPositionAndRecommendations() {
        HomeActivity home = open(new Intent(), false);
        assertEquals(0, home.currentTab);
        ListView list = (ListView) home.homeFragment.getView().findViewById(R.id.listView);
        // one header, two footers and a page of 7 strategies
        assertTrue(Backend.await(() -> list.getAdapter().getCount() == 3 + 7));
        assertTrue(Backend.await(() -> "上证指数".equals(text(home.rootView, R.id.shortNM_1))));
        assertEquals("创业板指", text(home.rootView, R.id.shortNM_3));
        assertTrue(Backend.await(() -> !"".equals(text(home.rootView, R.id.tv_magicPosition))));
        ViewGroup banner = (ViewGroup) home.rootView.findViewById(R.id.convenientBanner);
        assertTrue(Backend.await(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0));

        // Position 0 is the list header, so position 1 is the first strategy row.
        list.performItemClick(null, 1, 1);
        assertTrue(started(home, StrategyDetailsActivityNew.class).getIntExtra("id", 0) > 0);
        home.rootView.findViewById(R.id.ll_market_1).performClick();
        // The first market tile opens the stock screen for index code 000001.
        assertEquals("000001", started(home, StockMarketActivity.class).getStringExtra("stockId"));
    }

    @Test
    public void bottomButtonsSwitchTabsAndTheIconOpensTheBuilder() {
        HomeActivity home = open(new Intent(), false);
        home.interactionButton.performClick();
        // Tab indexes: 0 index, 1 discover, 2 interaction, 3 mine.
        assertEquals(2, home.currentTab);
        // the buttons wait 300 ms before the next switch
        assertFalse(home.myOwnButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(home.myOwnButton.isEnabled());
        home.discoverButton.performClick();
        assertEquals(1, home.currentTab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        home.myOwnButton.performClick();
        assertEquals(3, home.currentTab);
        // The wait's result is unchecked; it only gives the fragment time to attach.
        Backend.await(() -> home.myOwnFragment.getView() != null);
        // Switching to the mine tab hides the interaction fragment's view.
        assertEquals(View.GONE, home.interactionFragment.getView().getVisibility());
        home.createStrategyIcon.performClick();
        started(home, CreateStrategyActivity.class);
    }

    @Test
    public void changesBadgeShowsOnTheSubscriptionsEntryUntilTheyAreOpened() {
        ClcgApplication.setCurrentUser(user(10001, 0), false);
        HomeActivity home = open(new Intent(), false);
        // the server's changes of the followed strategies since the last review
        assertTrue(Backend.await(() -> home.discoverUnreadBadge.isShown()));
        // The badge shows a positive count of changes.
        assertTrue(Integer.parseInt(home.discoverUnreadBadge.getText().toString()) > 0);
        HomeTabs.subscriptions(home);
        // The subscriptions entry lives on the index tab, so the shell stays on tab 0.
        assertEquals(0, home.currentTab);
        // the list's load clears it
        assertTrue(Backend.await(() -> home.discoverUnreadBadge.getVisibility() == View.INVISIBLE));
        // seen since the last review, they stay hidden on the next open
        HomeActivity again = open(new Intent(), false);
        Backend.settle(500);
        // After half a second of settling, the badge of the reopened screen is still hidden.
        assertEquals(View.INVISIBLE, again.discoverUnreadBadge.getVisibility());
    }

    @Test
    public void firstOpenQuizMakesAGuestAndOffersAStrategy() {
        HomeActivity home = open(new Intent(), true);
        assertTrue(Backend.await(() -> home.guideView != null && home.guideView.isShowing()));
        home.guideView.findViewById(R.id.ll_guide_balance).performClick();
        assertTrue(Backend.await(() -> ClcgApplication.getCurrentUser() != null
                && ShadowDialog.getLatestDialog() instanceof NormalDialog));
        // Answering the quiz logs in a guest, marked by a from of -1, and clears the first-open
        // flag.
        assertEquals(-1, ClcgApplication.getCurrentUser().getFrom());
        assertFalse(SpUtils.isFirstOpen(app, UrlConfig.HOME_KEY));
        // a guest gets no chat login and no profile reload
        Backend.settle(300);
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        // answered once, the quiz stays away
        assertNull(Robolectric.buildActivity(HomeActivity.class).setup().get().guideView);
    }

    @Test
    public void linkWithSidOpensTheStrategy() {
        HomeActivity home = open(new Intent().putExtra("type", 2)
                .putExtra("data", "{\"type\":2,\"sid\":1003,\"re\":3,\"name\":\"量化精选\"}"), false);
        // Routing runs after the screen opens, so a short settle is needed before checking the
        // started screen.
        Backend.settle(100);
        Intent details = started(home, StrategyDetailsActivityNew.class);
        assertEquals(1003, details.getIntExtra("id", 0));
        assertEquals("量化精选", details.getStringExtra("name"));
    }

    @Test
    public void pushPayloadsOpenPagesMailsAndTabs() {
        HomeActivity home = open(new Intent().putExtra("type", 3)
                .putExtra("data", "{\"url\":\"https://help.app.example/help/newhelp.html\",\"title\":\"帮助\"}"), false);
        Backend.settle(100);
        assertEquals("https://help.app.example/help/newhelp.html", started(home, HelpActivity.class).getStringExtra("url"));

        // A push carrying a mail object opens its page with that mail's id.
        home.onNewIntent(new Intent().putExtra("type", 3).putExtra("data",
                "{\"mail\":{\"id\":5,\"type\":1,\"title\":\"调仓\",\"url\":\"u\",\"status\":0},\"messageInfo\":{\"cid\":\"c\",\"pushType\":\"0\"}}"));
        Backend.settle(100);
        assertEquals(5, started(home, HelpActivity.class).getIntExtra("mailId", 0));

        // nobody is logged in: the message list needs a user
        home.onNewIntent(new Intent().putExtra("type", 1).putExtra("data", "{\"mail\":{\"id\":6,\"type\":0}}"));
        Backend.settle(100);
        started(home, LoginActivity.class);

        // a guest sees the subscriptions
        ClcgApplication.setCurrentUser(user(10009, -1), false);
        // Push type 4 switches to the index tab and shows the subscriptions fragment.
        home.onNewIntent(new Intent().putExtra("type", 4).putExtra("data", "{}"));
        Backend.settle(100);
        assertEquals(0, home.currentTab);
        assertTrue(home.subscribeFragment.isVisible());

        // without data nothing is routed
        home.onNewIntent(new Intent().putExtra("type", 2));
        Backend.settle(100);
        // A push without data leaves nothing started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void loginSyncsChatAndLogoutShowsTheIndexTab() {
        HomeActivity home = open(new Intent(), false);
        ClcgApplication.setCurrentUser(user(10001, 0));
        ListView rows = HomeTabs.subscriptions(home).getView().findViewById(R.id.listView_running);
        assertTrue(Backend.await(() -> rows.getChildCount() > 0));
        // the logout starts from 我的's settings
        HomeTabs.mine(home);
        // Logging in also logs the chat client in.
        assertTrue(Backend.await(() -> EMClient.getInstance().isLoggedInBefore()));
        // the reloaded user has unread mail
        assertTrue(Backend.await(() -> home.myOwnUnreadBadge.getVisibility() == View.VISIBLE));
        // a chat line from someone else shows on the interaction button
        EMMessage line = EMMessage.createTxtSendMessage("你好", "1001");
        line.setFrom("10002");
        line.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(line));
        assertTrue(Backend.await(() -> home.interactionUnreadBadge.getVisibility() == View.VISIBLE));
        // One received line from another user gives a badge of 1.
        assertEquals("1", home.interactionUnreadBadge.getText().toString());

        // the index tab's one-time smooth scroll never ends under Robolectric's still clock: mark it done
        home.helpGuideShown = true;
        // Clearing the saved user keeps it from being restored when the user is set to null.
        SpUtils.saveUser(app, (UserBean) null);
        ClcgApplication.setCurrentUser(null);
        // Logout must log the chat client out and bring the index tab back.
        assertTrue(Backend.await(() -> !EMClient.getInstance().isLoggedInBefore() && home.homeFragment.isVisible()));
        // The interaction badge is hidden once nobody is logged in.
        assertEquals(View.INVISIBLE, home.interactionUnreadBadge.getVisibility());
        // the previous user's subscriptions stay closed: the entry asks for a login
        HomeTabs.subscriptions(home);
        started(home, LoginActivity.class);
        assertFalse(home.subscribeFragment.isVisible());
    }
}
