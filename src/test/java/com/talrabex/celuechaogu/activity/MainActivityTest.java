/*
 * Tests the splash MainActivity. handOff builds it with a launch intent, checks it is still open
 * until the main looper's clock moves two seconds, then expects it to have finished and started
 * HomeActivity, and returns that intent. The @Before marks the guide as seen so that path is
 * taken; the guide test sets the flag back and follows GuideActivity to home. Other tests check
 * how push extras and celuechaogu deep-link query parameters reach the data JSON, and that
 * launching fills ClcgApplication.tipsList from the backend.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.SpUtils;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Later opens: the first-run guide was seen. */
    @Before
    public void guideSeen() {
        SpUtils.setFirstOpen(RuntimeEnvironment.getApplication(), false, UrlConfig.GUIDE_PAGE_KEY);
    }

    private Intent handOff(Intent launch) {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertFalse(splash.isFinishing());
        // Advancing the clock by two seconds runs the delayed hand-off; before that the splash
        // must not have finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void splashHandsPushExtrasToHomeAfterTwoSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ClcgApplication);
        assertTrue(ClcgApplication.typeface != null);
        // Push extras type and data pass to home unchanged, while a plain launch carries no type
        // extra at all.
        Intent next = handOff(new Intent().putExtra("type", 3).putExtra("data", "{\"url\":\"u\"}"));
        assertEquals(3, next.getIntExtra("type", -1));
        assertEquals("{\"url\":\"u\"}", next.getStringExtra("data"));
        assertFalse(handOff(new Intent()).hasExtra("type"));
    }

    @Test
    public void firstOpenShowsTheGuideWhoseLastPageEntersHome() {
        // Setting first-open to true sends the splash to GuideActivity instead of home.
        SpUtils.setFirstOpen(RuntimeEnvironment.getApplication(), true, UrlConfig.GUIDE_PAGE_KEY);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(3);
        ((ViewGroup) guide.pages.get(3)).getChildAt(1).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // the next open goes straight home
        handOff(new Intent());
    }

    @Test
    public void linkQueryBecomesDataJson() throws Exception {
        // The percent-encoded name arrives decoded, type, sid and re become ints in data, and
        // forced, absent from the link, comes out as 0.
        Intent next = handOff(new Intent(Intent.ACTION_VIEW,
                Uri.parse("celuechaogu://app/strategydetails?type=2&sid=15&re=3&name=%E7%AD%96%E7%95%A5")));
        JSONObject data = new JSONObject(next.getStringExtra("data"));
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(2, data.getInt("type"));
        assertEquals(15, data.getInt("sid"));
        assertEquals(3, data.getInt("re"));
        assertEquals(0, data.getInt("forced"));
        assertEquals("策略", data.getString("name"));
    }

    @Test
    public void linkWithBadTypeTakesThePathsPageAndNoSidGivesMinusOne() throws Exception {
        // A non-numeric type still gives type 2, both in the extra and in data; the missing sid
        // becomes -1 and the non-numeric sa becomes 0.
        Intent next = handOff(new Intent(Intent.ACTION_VIEW, Uri.parse("celuechaogu://app/strategydetails?type=x&sa=y")));
        JSONObject data = new JSONObject(next.getStringExtra("data"));
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(2, data.getInt("type"));
        assertEquals(-1, data.getInt("sid"));
        assertEquals(0, data.getInt("sa"));
    }

    @Test
    public void knowledgeAnswerIsStoredAsTips() {
        Backend.start();
        // tipsList is nulled first so the await below only passes once this launch has stored the
        // answer.
        ClcgApplication.tipsList = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Backend.await(() -> ClcgApplication.tipsList != null));
        assertFalse(ClcgApplication.tipsList.isEmpty());
        assertFalse(ClcgApplication.tipsList.get(0).getKnowledge().isEmpty());
    }
}
