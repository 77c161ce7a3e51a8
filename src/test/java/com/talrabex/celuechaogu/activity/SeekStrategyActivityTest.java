/*
 * Checks the strategy hub's two entry points: the win-rate button starts RankingActivity with type
 * 4, and the search box starts SearchActivity. The same ranking intent is then built into a real
 * RankingActivity. The test waits for that screen's list to load ten rows from the backend and
 * checks both of its titles.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeekStrategyActivityTest {

    @Test
    public void winRateButtonOpensItsLeaderboardAndSearchBoxOpensSearch() {
        Backend.start();
        SeekStrategyActivity hub = Robolectric.buildActivity(SeekStrategyActivity.class).setup().get();
        hub.findViewById(R.id.btn_open_probabilityRinking).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), open.getComponent().getClassName());
        // The type extra must be 4; the same intent later yields the win-rate title on the ranking
        // screen.
        assertEquals(4, open.getIntExtra("type", -1));
        hub.findViewById(R.id.home_search_part_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, open).setup().get();
        assertEquals("胜率榜", ((TextView) ranking.findViewById(R.id.title)).getText());
        assertTrue(Backend.await(() -> {
            ListView list = (ListView) ranking.findViewById(R.id.listView);
            // The list can be null before the screen has built it. It has header views, so its
            // adapter is a HeaderViewListAdapter, and the wrapped adapter's count of 10 leaves the
            // headers out.
            return list != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10;
        }));
        assertEquals("胜率榜", ((TextView) ranking.findViewById(R.id.headerTitle)).getText());
    }
}
