/*
 * Robolectric tests of ChatHelper's group chat features, run against the local Backend and the
 * Hyphenate chat client. Before each test, login() sets user 10001 as current and logs that user
 * into chat; after each test, logout() clears the current user. One test checks that sharing a
 * strategy fails until the user has joined the public group, then posts a card carrying the
 * strategy's attributes into that group's conversation. The other loads spam keywords from the
 * server and checks that removeSpamMessage removes only the received message that matches.
 */
package com.talrabex.celuechaogu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.ShareBean;
import com.talrabex.celuechaogu.bean.UserBean;

import java.util.Collections;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatHelperTest {
    /**
     * A plain activity used as the context for every ChatHelper call.
     */
    private Activity host;

    @After
    public void logout() {
        // Clears the current user, so the next test's login starts from no user.
        ClcgApplication.setCurrentUser(null, false);
    }

    @Before
    public void login() {
        Backend.start();
        UserBean user = new UserBean();
        user.setId(10001);
        // The shared card carries this name in its name attribute.
        user.setName("策略达人");
        ClcgApplication.setCurrentUser(user, false);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatHelper.login(host, "10001", "10001", null);
    }

    @Test
    public void shareNeedsAGroupAndGoesToThePublicGroupJoined() throws Exception {
        ShareBean share = new ShareBean();
        share.setSid(1007);
        share.setTitleToIMGroup("稳健红利");
        share.setCreator("老股民");
        share.setSafeScore(80);
        // Before the user joins any group, the share returns false and shows a retry toast.
        assertFalse(ChatHelper.shareStrategy(host, share));
        assertEquals("分享失败, 请重试", ShadowToast.getTextOfLatestToast());

        String[] joined = new String[1];
        ChatHelper.joinPublicGroup(host, new ChatHelper.JoinGroupCallback() {
            @Override
            public void onSuccess(String groupID) {
                joined[0] = groupID;
            }

            @Override
            public void onException(HyphenateException e) {
            }
        });
        // joinPublicGroup answers through the callback, so the test waits for onSuccess to fill
        // the array. onException is empty, so a failed join shows up only as the wait running out.
        assertTrue(Backend.await(() -> joined[0] != null));
        assertEquals("1001", joined[0]);
        assertTrue(ChatHelper.shareStrategy(host, share));
        // The card is read back as the last message of the conversation keyed by the group id the
        // join returned.
        EMMessage card = EMClient.getInstance().chatManager().getConversation("1001").getLastMessage();
        assertEquals("1007", card.getStringAttribute("sid"));
        // The safe score 80 comes back as the string attribute security.
        assertEquals("80", card.getStringAttribute("security"));
        assertEquals("策略达人", card.getStringAttribute("name"));
    }

    @Test
    public void serverKeywordsMarkAReceivedMessageAsSpamAndRemoveIt() throws Exception {
        String[][] loaded = new String[1][];
        // The keywords arrive through a callback, and the test waits for them before any message
        // is checked against them.
        ChatHelper.loadKeywords(host, keywords -> loaded[0] = keywords);
        assertTrue(Backend.await(() -> loaded[0] != null));
        EMMessage spam = EMMessage.createTxtSendMessage("内幕消息, 速来", "1001");
        EMMessage fine = EMMessage.createTxtSendMessage("今天大盘不错", "1001");
        // Both messages are marked as group messages from another user and handed to the chat
        // manager as received, so both land in the conversation of group 1001.
        for (EMMessage m : new EMMessage[]{spam, fine}) {
            m.setFrom("10002");
            m.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().receiveMessages(java.util.Arrays.asList(spam, fine));
        assertTrue(ChatHelper.removeSpamMessage(spam));
        assertFalse(ChatHelper.removeSpamMessage(fine));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("1001");
        assertNotNull(conversation);
        // After the removal the conversation holds only the clean message.
        assertEquals(Collections.singletonList(fine), conversation.getAllMessages());
    }
}
