/*
 * Drives the home shell's interaction tab as a visitor: it starts the backend, clears the current
 * user and sets the home first-open flag to false, then builds HomeActivity and clicks the
 * interaction button. Backend.await polls until three things appear in turn: the fragment's view,
 * a list holding the chat header plus two activities, and the chat marquee text. The test then
 * clicks an activity row and the group-chat entry, reading each started intent from the activity's
 * shadow. At the end it clears ClcgApplication.userChangeListener, so the home screen built here
 * ignores users set by later tests.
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
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeInteractionTabTest {

    @Test
    public void interactionTabShowsActivitiesAndTheChatMarquee() {
        Backend.start();
        ClcgApplication.setCurrentUser(null, false);
        SpUtils.setFirstOpen(RuntimeEnvironment.getApplication(), false, UrlConfig.HOME_KEY);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.interactionButton.performClick();
        // The fragment's view only exists after the tab click has been handled, so it is polled
        // rather than read at once.
        assertTrue(Backend.await(() -> home.interactionFragment.getView() != null));
        View page = home.interactionFragment.getView();
        ListView list = (ListView) page.findViewById(R.id.listView);
        // the group-chat header and the first page of two activities
        assertTrue(Backend.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1 + 2));
        TextView marquee = (TextView) page.findViewById(R.id.tv_chat_marquee);
        assertTrue(Backend.await(() -> marquee.getText().toString().startsWith("策略小达人：")));

        // Position 0 is the group-chat header, so position 1 is the first activity, which opens
        // HelpActivity with its title as the extra.
        list.performItemClick(null, 1, 1);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("策略大赛开赛啦", web.getStringExtra("title"));

        // the group chat needs an account; a visitor is sent to the login
        page.findViewById(R.id.ll_group_chat).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ClcgApplication.userChangeListener = null;
    }
}
