/*
 * Robolectric tests of ChatActivity's group chat, driven through its real widgets. Every test logs
 * user 10001 into the chat client, joins group 1001, and opens the chat with that group as
 * "userId". Text is then typed and sent through the input menu, or messages are pushed into the
 * chat manager. The results are read back as "sender: text" rows from the message list or as
 * started activities. The user is cleared after each test.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.ChatHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The group id serves as the conversation id and as the "userId" extra that opens the chat.
     */
    static final String GROUP = "1001";

    @After
    public void logout() {
        // Clears the current user so the next test starts logged out.
        ClcgApplication.setCurrentUser(null, false);
    }

    /** User 10001 logs into the chat stand-in as the app does (ChatHelper.login) and is in GROUP. */
    static void loginToChat() throws Exception {
        Backend.start();
        UserBean user = new UserBean();
        user.setId(10001);
        user.setName("策略达人");
        ClcgApplication.setCurrentUser(user, false);
        // Chat login uses "10001" for both of the first two string arguments, matching the user id
        // set just above.
        ChatHelper.login(RuntimeEnvironment.getApplication(), "10001", "10001", null);
        EMClient.getInstance().groupManager().joinGroup(GROUP);
    }

    /** Opens the group chat with the extras InteractionFragment's group-chat entry passes. */
    static ChatActivity openChat(Intent extras) throws Exception {
        loginToChat();
        // After setup the chat waits 300 ms of real time so backend answers arrive before any
        // assertion.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                extras.putExtra("userId", GROUP)).setup().get();
        Backend.settle(300);
        return chat;
    }

    /**
     * Depth-first search in child order that returns the first view of the given type. When text
     * is non-null, the view must also be a TextView with exactly that text; for example,
     * find(menu, Button.class, "发送") passes over buttons with other labels.
     */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || (root instanceof TextView
                && text.equals(((TextView) root).getText().toString())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View root(ChatActivity chat) {
        return chat.getWindow().getDecorView();
    }

    static void type(ChatActivity chat, String text) {
        EaseChatInputMenu menu = find(root(chat), EaseChatInputMenu.class, null);
        find(menu, EditText.class, null).setText(text);
        // The send button is found by its label, so this depends on the input menu showing "发送".
        find(menu, Button.class, "发送").performClick();
    }

    /** The texts the message list shows, one per row (sender line and message line). */
    static List<String> rows(ChatActivity chat) {
        ListView list = find(root(chat), EaseChatMessageList.class, null);
        List<String> rows = new ArrayList<>();
        // Each row is built fresh with a null convert view. Its first child is taken as the sender
        // text and its second as the message, giving rows such as "策略达人: 大家好".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.getChildAt(0)).getText() + ": " + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }

    static void receive(String text, String from, String name) {
        // An incoming message is built as a text message to GROUP, with "from" and the chat type
        // overridden. The "name" attribute is what the row shows as the sender, for example "老股民:
        // 今天行情不错".
        EMMessage message = EMMessage.createTxtSendMessage(text, GROUP);
        message.setFrom(from);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("name", name);
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
    }

    @Test
    public void sentTextShowsInTheListWithTheSendersName() throws Exception {
        ChatActivity chat = openChat(new Intent());
        type(chat, "大家好");
        assertEquals(Collections.singletonList("策略达人: 大家好"), rows(chat));
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(GROUP).getLastMessage();
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
    }

    @Test
    public void receivedMessageShows() throws Exception {
        ChatActivity chat = openChat(new Intent());
        receive("今天行情不错", "10002", "老股民");
        assertEquals(Collections.singletonList("老股民: 今天行情不错"), rows(chat));
    }

    @Test
    public void messageWithAServerKeywordIsNotSent() throws Exception {
        ChatActivity chat = openChat(new Intent());
        // The test first waits until the server's keyword list holds "荐股", so the filter is
        // loaded. A message containing that keyword then leaves the list empty, while a clean one
        // adds exactly one row.
        assertTrue(Backend.await(() -> Arrays.asList(ChatHelper.getKeywords()).contains("荐股")));
        type(chat, "每天荐股，加我");
        assertTrue(rows(chat).isEmpty());
        type(chat, "这个策略不错");
        assertEquals(1, rows(chat).size());
    }

    @Test
    public void groupNoticeShowsOnlyWhenTheGroupWasJustJoined() throws Exception {
        openChat(new Intent());
        // Idling 600 ms of looper time gives a delayed notice time to appear; with no "firsGroup"
        // extra, none does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(ShadowDialog.getLatestDialog());
        // The first chat is closed through the static instance before a second one is opened.
        ChatActivity.instance.finish();
        // The second chat is opened with "firsGroup" set to 0 (the key as spelled here). This time
        // the notice dialog shows, and clicking its close view hides it.
        Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", GROUP).putExtra("firsGroup", 0)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(com.talrabex.celuechaogu.R.id.close).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void strategyCardOpensDetailsAndSenderOpensProfile() throws Exception {
        loginToChat();
        // Sends a strategy card to GROUP before the chat opens, so it is row 0 of the list.
        ChatHelper.sendShareMessage(RuntimeEnvironment.getApplication(), "1007", "稳健红利", "老股民", "80", "70", "60",
                "50", GROUP, "老股民", "");
        ChatActivity chat = openChat(new Intent());
        ListView list = find(root(chat), EaseChatMessageList.class, null);
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        // Tapping the card starts StrategyDetailsActivityNew with the id "1007" as the int 1007
        // and the name "老股民".
        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(StrategyDetailsActivityNew.class.getName(), details.getComponent().getClassName());
        assertEquals(1007, details.getIntExtra("id", -1));
        assertEquals("老股民", details.getStringExtra("name"));
        // The row's first child opens UserInfoActivity. The card was sent by the logged-in user,
        // so the uid is 10001.
        row.getChildAt(0).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(10001, profile.getIntExtra("uid", -1));
    }

    @Test
    public void loggingInOnAnotherDeviceClosesTheChatScreens() throws Exception {
        ChatActivity chat = openChat(new Intent());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // When the home screen's connection listener is told of a login on another device, the
        // open chat is finished.
        new HomeConnectionListener(home).onDisconnected(com.hyphenate.EMError.USER_LOGIN_ANOTHER_DEVICE);
        assertTrue(chat.isFinishing());
    }
}
