/*
 * Tests MyMessageActivity for users whose mails the backend seeds, signing in with a UserBean
 * parsed from JSON and signing out after each test. open waits until either the empty hint shows
 * or some messages have loaded. Rows are built straight from the list adapter. A mail of type 1
 * opens HelpActivity with its url, id and status; other types open nothing, and a user without
 * mails sees the empty hint.
 */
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    @After
    public void logOut() {
        ClcgApplication.setCurrentUser(null, false);
    }

    static void logIn(int id) {
        // The same id fills both id, as a number, and userId, as a string, with from set to 0.
        ClcgApplication.setCurrentUser(JsonUtils.fromJson("{\"id\":" + id + ",\"userId\":\"" + id + "\",\"from\":0}",
                UserBean.class), false);
    }

    private MyMessageActivity open(int uid) {
        Backend.start();
        logIn(uid);
        // MineFragment's 消息 button opens the screen with a plain intent
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // The result of await is ignored; the tests assert on the activity's state afterwards.
        Backend.await(() -> activity.noMessageView.getVisibility() == View.VISIBLE || !activity.messages.isEmpty());
        return activity;
    }

    /** Index of the first mail of type 1 (or of another type), wherever other tests put new mails. */
    static int find(MyMessageActivity activity, boolean typeOne) {
        // Returns the first index whose type-is-1 test equals typeOne; if none matches, the
        // AssertionError fails the calling test.
        for (int i = 0; i < activity.messages.size(); i++) {
            if ((activity.messages.get(i).getType() == 1) == typeOne) {
                return i;
            }
        }
        throw new AssertionError("no such mail");
    }

    private View row(MyMessageActivity activity, int position) {
        ListView list = activity.listView;
        // With a null convertView the adapter builds a fresh row, whatever the list shows on
        // screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void messagesOfUserLoadAndMailOfTypeOneOpensItsPage() {
        MyMessageActivity activity = open(10003);
        assertTrue(activity.messages.size() >= 2);
        // The footer reading the end-of-list text shows that all mails came in one page.
        assertEquals("已到达最后", ((TextView) activity.loadMoreFooter.findViewById(R.id.tv)).getText().toString());
        int mail = find(activity, true);
        View row = row(activity, mail);
        assertEquals(activity.messages.get(mail).getTitle(), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.ll_see_details).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(activity.messages.get(mail).getUrl(), help.getStringExtra("url"));
        assertEquals(activity.messages.get(mail).getId(), help.getIntExtra("mailId", 0));
        assertEquals(activity.messages.get(mail).getStatus(), help.getIntExtra("status", -1));
    }

    @Test
    public void otherTypesOpenNothingAndEmptyListShowsHint() {
        MyMessageActivity activity = open(10003);
        int notice = find(activity, false);
        View row = row(activity, notice);
        // For a mail type other than 1, the ll_message_1 section is shown, and its details button
        // starts nothing.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_message_1).getVisibility());
        row.findViewById(R.id.ll_see_details).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // User 10005 has no mails, so the list stays empty and the hint is visible.
        MyMessageActivity guest = open(10005);
        assertEquals(View.VISIBLE, guest.noMessageView.getVisibility());
        assertTrue(guest.messages.isEmpty());
    }
}
