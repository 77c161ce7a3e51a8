/*
 * Checks the 我的 tab of the home screen for three kinds of user. Each user is set from JSON through
 * UserInfoUtils.parseUser before HomeActivity is built. A logged-in user sees the profile part,
 * signature, follow count and a badge that disables itself for a while when clicked, and returning
 * to the tab sets the title and settings gear again. A user whose from is -1, and a null user,
 * both get the login entry instead.
 */
package com.talrabex.celuechaogu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import android.view.View;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.HomeActivity;
import com.talrabex.celuechaogu.activity.LoginActivity;
import com.talrabex.celuechaogu.activity.SettingActivity;
import com.talrabex.celuechaogu.util.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Sets the user before building the activity, so the tab sees that user from the start. It
     * then settles 300 ms for startup work, taps the tab and idles the main looper so the tab's
     * views are filled.
     */
    private HomeActivity openMineTab(String userJson) {
        Backend.start();
        // A null JSON means no current user at all, not a parsed empty object.
        ClcgApplication.setCurrentUser(userJson == null ? null : UserInfoUtils.parseUser(userJson), false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Backend.settle(300);
        home.findViewById(R.id.rl_tab_myOwn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheLoggedInUserAndTheGearOpensSettings() {
        HomeActivity home = openMineTab("{\"id\":10001,\"name\":\"策略小达人\",\"img\":\"\",\"signature\":\"只做趋势\","
                + "\"from\":0,\"followedNum\":7,\"achieveNum\":1,\"noReadMailCount\":0}");
        assertEquals(View.VISIBLE, home.findViewById(R.id.userLoginSuccessfulPart).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.userNeedLoginPart).getVisibility());
        // Expected values are read back from the parsed current user, so the check is about those
        // fields reaching the views.
        assertEquals(ClcgApplication.getCurrentUser().getSignature(), text(home, R.id.tv_author));
        assertEquals(ClcgApplication.getCurrentUser().getFollowedNum() + "", text(home, R.id.tv_followNum));
        View badge = home.findViewById(R.id.badges);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        // The click disables the badge at once. After two seconds of main-looper time it is
        // enabled again.
        assertFalse(badge.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(badge.isEnabled());
        // back on a second visit, the user's name and the gear are set again
        home.findViewById(R.id.rl_tab_discover).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        home.findViewById(R.id.rl_tab_myOwn).performClick();
        assertEquals("策略小达人", text(home, R.id.title));
        // rl_title_right is the gear, and it must start SettingActivity.
        home.findViewById(R.id.rl_title_right).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestAndLoggedOutUserSeeTheLoginEntry() {
        // A user whose from is -1 sees the login entry, and the badges are gone.
        HomeActivity home = openMineTab("{\"id\":10005,\"name\":\"游客10005\",\"from\":-1}");
        assertEquals(View.VISIBLE, home.findViewById(R.id.userNeedLoginPart).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.badges).getVisibility());

        // With no user, the unread count is not shown and the login button opens LoginActivity.
        home = openMineTab(null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.userNeedLoginPart).getVisibility());
        assertFalse(home.findViewById(R.id.tv_unread_message_num).isShown());
        home.findViewById(R.id.tv_go_login).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName()
                .equals(LoginActivity.class.getName()));
    }
}
