/*
 * Tests the group settings screen reached from the chat title's right-hand button. openDetails
 * taps the "···" view, builds GroupDetailsActivity from the started intent and waits until the
 * member count text is filled. The tests then toggle do-not-disturb and message blocking, leave
 * the group, clear history and open an unknown group, checking chat SDK state through EMClient as
 * well as the toasts shown. confirm taps the confirm button of the latest dialog, so it must come
 * right after the action that opens one.
 */
package com.talrabex.celuechaogu.activity;

import static com.talrabex.celuechaogu.activity.ChatActivityTest.GROUP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.kyleduo.switchbutton.SwitchButton;
import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupDetailsActivityTest {

    @After
    public void logout() {
        ClcgApplication.setCurrentUser(null, false);
    }

    /** The chat title's right-hand button opens the group settings. */
    private static GroupDetailsActivity openDetails(ChatActivity chat) {
        ChatActivityTest.find(ChatActivityTest.root(chat), TextView.class, "···").performClick();
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        TextView count = details.findViewById(R.id.tv_group_num);
        // A non-empty member count is the sign that the group details have loaded.
        assertTrue(Backend.await(() -> count.getText().length() > 0));
        return details;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void muteThenLeaveClosesSettingsAndChat() throws Exception {
        ChatActivity chat = ChatActivityTest.openChat(new Intent());
        GroupDetailsActivity details = openDetails(chat);
        // The backend's group has 13 members, shown with the 人 suffix.
        assertEquals("13人", ((TextView) details.findViewById(R.id.tv_group_num)).getText().toString());
        ((SwitchButton) details.findViewById(R.id.switch_message)).performClick();
        // The disturb switch both stores its flag in SpUtils and turns off message notifications
        // in EaseUI's settings provider.
        assertTrue(SpUtils.isImStatusOn(details, UrlConfig.DISTURB_KEY));
        assertFalse(EaseUI.getInstance().getSettingsProvider().isMsgNotifyAllowed(null));
        details.findViewById(R.id.btn_exit_grp).performClick();
        confirm();
        // Leaving the group must close both the settings screen and the chat behind it.
        assertTrue(Backend.await(() -> details.isFinishing() && chat.isFinishing()));
        assertTrue(EMClient.getInstance().groupManager().getAllGroups().isEmpty());
    }

    @Test
    public void blockedGroupMessagesAreDroppedUntilUnblocked() throws Exception {
        ChatActivity chat = ChatActivityTest.openChat(new Intent());
        SwitchButton block = openDetails(chat).findViewById(R.id.switch_btn);
        block.performClick();
        // The switch is disabled while the block request runs, so its being enabled again marks
        // completion.
        assertTrue(Backend.await(block::isEnabled));
        assertTrue(EMClient.getInstance().groupManager().getGroup(GROUP).isMsgBlocked());
        // This message arrives while the group is blocked.
        ChatActivityTest.receive("屏蔽期间", "10002", "老股民");
        block.performClick();
        assertTrue(Backend.await(block::isEnabled));
        assertFalse(block.isChecked());
        ChatActivityTest.receive("解除之后", "10002", "老股民");
        // Only the message received after unblocking is stored, giving a count of 1.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(GROUP).getAllMsgCount());
    }

    @Test
    public void clearHistoryEmptiesTheConversation() throws Exception {
        ChatActivity chat = ChatActivityTest.openChat(new Intent());
        ChatActivityTest.type(chat, "一条消息");
        GroupDetailsActivity details = openDetails(chat);
        details.findViewById(R.id.clear_all_history).performClick();
        confirm();
        // Clearing is checked right after confirm with no wait, so it must finish synchronously.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(GROUP).getAllMsgCount());
        assertEquals("已清空", toast());
    }

    @Test
    public void unknownGroupClosesTheSettingsWithAMessage() throws Exception {
        ChatActivityTest.loginToChat();
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", "9999")).setup().get();
        // For an unknown group id the screen closes itself, leaves the count empty and shows a
        // failure toast.
        assertTrue(Backend.await(details::isFinishing));
        assertEquals("", ((TextView) details.findViewById(R.id.tv_group_num)).getText().toString());
        assertEquals("信息获取失败, 请", toast());
    }
}
