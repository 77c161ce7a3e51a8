package com.talrabex.celuechaogu.activity;

import static com.talrabex.celuechaogu.activity.ChatActivityTest.find;
import static com.talrabex.celuechaogu.activity.ChatActivityTest.root;
import static com.talrabex.celuechaogu.activity.ChatActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchForChatShareActivityTest {

    @Test
    public void strategyFoundBySearchIsSentAsACard() throws Exception {
        ChatActivity chat = ChatActivityTest.openChat(new Intent());
        find(root(chat), Button.class, "分享策略").performClick();
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        SearchForChatShareActivity search = Robolectric.buildActivity(SearchForChatShareActivity.class,
                started.intent).setup().get();
        search.searchInput.setText("红利");
        assertTrue(Backend.await(() -> !search.strategies.isEmpty()));
        assertEquals("1", ((TextView) search.findViewById(R.id.tv_num)).getText().toString());
        ListView list = search.listView;
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(search.isFinishing());
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        EMMessage card = EMClient.getInstance().chatManager().getConversation(ChatActivityTest.GROUP).getLastMessage();
        assertEquals("1", card.getStringAttribute("type"));
        assertEquals("1007", card.getStringAttribute("sid"));
        assertEquals("稳健红利", card.getStringAttribute("strategyName"));
        assertEquals("策略达人: [分享策略]", rows(chat).get(0));
    }

    @Test
    public void blankSearchAsksForInputAndNoHitShowsNoResult() throws Exception {
        Backend.start();
        SearchForChatShareActivity search = Robolectric.buildActivity(SearchForChatShareActivity.class).setup().get();
        search.searchInput.onEditorAction(3);
        assertEquals("请输入搜索内容", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tv_toast)).getText().toString());
        search.searchInput.setText("没有这个策略");
        View noResult = search.findViewById(R.id.noResultPart);
        assertTrue(Backend.await(() -> noResult.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, search.ptrFrame.getVisibility());
    }
}
