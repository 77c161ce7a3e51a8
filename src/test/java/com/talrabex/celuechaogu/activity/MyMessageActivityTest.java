package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    static void logIn(int id) {
        ClcgApplication.setCurrentUser(JsonUtils.fromJson("{\"id\":" + id + ",\"userId\":\"" + id + "\",\"from\":0}",
                UserBean.class), false);
    }

    private MyMessageActivity open(int uid) {
        Backend.start();
        logIn(uid);
        // MineFragment's 消息 button opens the screen with a plain intent
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        Backend.await(() -> activity.noMessageView.getVisibility() == View.VISIBLE || !activity.messages.isEmpty());
        return activity;
    }

    private View row(MyMessageActivity activity, int position) {
        ListView list = activity.listView;
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void messagesOfUserLoadAndMailOfTypeOneOpensItsPage() {
        MyMessageActivity activity = open(10001);
        assertTrue(activity.messages.size() >= 2);
        assertEquals("已到达最后", ((TextView) activity.loadMoreFooter.findViewById(R.id.tv)).getText().toString());
        int mail = activity.messages.get(0).getType() == 1 ? 0 : 1;
        View row = row(activity, mail);
        assertEquals("欢迎使用策略炒股", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.ll_see_details).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://help.app.example/help/newhelp.html", help.getStringExtra("url"));
        assertEquals(activity.messages.get(mail).getId(), help.getIntExtra("mailId", 0));
        assertEquals(0, help.getIntExtra("status", -1));
    }

    @Test
    public void otherTypesOpenNothingAndEmptyListShowsHint() {
        MyMessageActivity activity = open(10001);
        int notice = activity.messages.get(0).getType() == 1 ? 1 : 0;
        View row = row(activity, notice);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_message_1).getVisibility());
        row.findViewById(R.id.ll_see_details).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        MyMessageActivity guest = open(10005);
        assertEquals(View.VISIBLE, guest.noMessageView.getVisibility());
        assertTrue(guest.messages.isEmpty());
    }
}
