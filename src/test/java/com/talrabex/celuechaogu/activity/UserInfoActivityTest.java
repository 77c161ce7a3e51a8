/*
 * Checks the public profile screen, opened with a uid extra. For a user who created strategies,
 * the created tab lists them, the title shows the creator name and a row tap opens strategy
 * details. For a user with none, a hint is shown until the subscribed tab is chosen, and that tab
 * then lists the user's follows. The open helper waits for badgesView to be assigned, taking that
 * as the sign that the profile has loaded.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /** Opened with the creator's uid, as the strategy details page opens it. */
    private UserInfoActivity open(int uid) {
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", uid);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // The await result is ignored. If loading never finishes, the later assertions fail on
        // their own.
        Backend.await(() -> activity.badgesView != null);
        return activity;
    }

    private String text(UserInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsCreatedStrategiesAndOpensOne() {
        UserInfoActivity activity = open(10003);
        // User 10003's profile is expected to hide the badges.
        assertEquals(View.GONE, activity.badgesView.getVisibility());
        ListView list = activity.findViewById(R.id.listView);
        assertTrue(list.getAdapter().getCount() > 0);
        // The adapter count matches createList, and its first item is an element of createList,
        // which ties the visible rows to the created tab's data.
        assertEquals(activity.createList.size(), list.getAdapter().getCount());
        HomeRecommendStrategyBean first = (HomeRecommendStrategyBean) list.getAdapter().getItem(0);
        assertTrue(activity.createList.contains(first));
        // The title shows the creator recorded on the first strategy, that is, the profile owner's
        // name as the strategy stores it.
        assertEquals(first.getCreator(), text(activity, R.id.title));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(StrategyDetailsActivityNew.class.getName(), details.getComponent().getClassName());
        // The default is -1, so a missing extra cannot match a real sid.
        assertEquals(first.getSid(), details.getIntExtra("id", -1));
    }

    @Test
    public void emptyCreatedTabShowsHintAndSubscribedTabShowsFollows() {
        UserInfoActivity activity = open(10005);
        // User 10005 has created nothing, so the hint is visible on the default created tab.
        assertEquals(View.VISIBLE, activity.hintLayout.getVisibility());
        assertEquals("Ta还没有创建", text(activity, R.id.hint_text));
        activity.findViewById(R.id.showSubscribe).performClick();
        // Switching tabs hides the hint with INVISIBLE, not GONE. The list then mirrors
        // subscribeList, and at least three follows are expected for this user.
        assertEquals(View.INVISIBLE, activity.hintLayout.getVisibility());
        assertEquals(activity.subscribeList.size(), ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        assertTrue(activity.subscribeList.size() >= 3);
    }
}
