package com.talrabex.celuechaogu.activity;

import static com.talrabex.celuechaogu.activity.ChatActivityTest.find;
import static com.talrabex.celuechaogu.activity.ChatActivityTest.root;
import static com.talrabex.celuechaogu.activity.ChatActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.talrabex.celuechaogu.util.ChatHelper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ContextMenuActivityTest {

    /** Long-presses row i of the chat; returns the menu it opens and the request that opened it. */
    private static ShadowActivity.IntentForResult longPress(ChatActivity chat, int i) {
        ListView list = find(root(chat), EaseChatMessageList.class, null);
        list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ContextMenuActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** Taps the menu item and hands the menu's result back to the chat, as the system does. */
    private static void choose(ChatActivity chat, ShadowActivity.IntentForResult started, String item) {
        ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, started.intent).setup().get();
        find(menu.getWindow().getDecorView(), TextView.class, item).performClick();
        assertTrue(menu.isFinishing());
        shadowOf(chat).receiveResult(started.intent, shadowOf(menu).getResultCode(), null);
    }

    @Test
    public void deleteRemovesTheMessageFromTheChat() throws Exception {
        ChatActivity chat = ChatActivityTest.openChat(new Intent());
        ChatActivityTest.type(chat, "说错了");
        ChatActivityTest.type(chat, "这句留着");
        choose(chat, longPress(chat, 0), "删除");
        assertEquals(Collections.singletonList("策略达人: 这句留着"), rows(chat));
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndCardsOfferOnlyDelete() throws Exception {
        ChatActivity chat = ChatActivityTest.openChat(new Intent());
        ChatActivityTest.type(chat, "复制这句");
        choose(chat, longPress(chat, 0), "复制");
        assertEquals("复制这句", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals(1, rows(chat).size());

        ChatHelper.sendShareMessage(chat, "1007", "稳健红利", "老股民", "80", "70", "60", "50",
                ChatActivityTest.GROUP, "老股民", "");
        ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class,
                new Intent().putExtra("message", com.hyphenate.chat.EMClient.getInstance().chatManager()
                        .getConversation(ChatActivityTest.GROUP).getLastMessage())).setup().get();
        assertNotNull(find(menu.getWindow().getDecorView(), TextView.class, "删除"));
        assertNull(find(menu.getWindow().getDecorView(), TextView.class, "复制"));
    }
}
