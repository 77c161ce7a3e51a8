/*
 * Covers the discover tab's ranking boards and the standalone ranking screen. A board first loads
 * ten rows, and a footer click appends more, up to sixteen. Header titles and row fields must
 * match the selected board, top-menu buttons switch ViewPager pages, and a row tap opens strategy
 * details. The ratio board must be sorted by the score it displays. An unreachable host must bring
 * up a retry view that reloads the board once the host is restored.
 */
package com.talrabex.celuechaogu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.HomeActivity;
import com.talrabex.celuechaogu.activity.HomeTabs;
import com.talrabex.celuechaogu.activity.RankingActivity;
import com.talrabex.celuechaogu.activity.StrategyDetailsActivityNew;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import standin.net.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoverBoardsTest {

    /**
     * The list's adapter is a HeaderViewListAdapter. Unwrapping it counts data rows only, which is
     * why 10 and 16 can be matched exactly. The cast fails if the adapter is not wrapped.
     */
    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void returnBoardLoadsAPageAndLoadMoreAppendsTheRest() {
        Backend.start();
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeTabFragment tabs = HomeTabs.discover(host);
        // The list lives in the fragment's view, so the test waits until that view and its list
        // both exist.
        assertTrue(Backend.await(() -> tabs.getView() != null && tabs.getView().findViewById(R.id.listView) != null));
        ListView list = (ListView) tabs.getView().findViewById(R.id.listView);
        assertTrue(Backend.await(() -> rows(list) == 10));
        // getCount includes headers and footers, so the last position is the footer. Clicking it
        // requests the next page.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.performClick();
        // The next page adds the remaining 6 rows, giving 16.
        assertTrue(Backend.await(() -> rows(list) == 16));
        assertEquals("收益榜", ((TextView) tabs.getView().findViewById(R.id.headerTitle)).getText());
        // Position 12 counts through the full adapter, header rows included. The rank text and the
        // item name are both read at that same position, so they describe the same row.
        View row = list.getAdapter().getView(12, null, list);
        assertEquals("12", ((TextView) row.findViewById(R.id.tv_ranking)).getText());
        assertEquals(((HomeRecommendStrategyBean) list.getItemAtPosition(12)).getName(),
                ((TextView) row.findViewById(R.id.strategyName)).getText());
        tabs.getView().findViewById(R.id.top_menu_drawdown_btn).performClick();
        // The drawdown button selects page 1 of the pager.
        assertEquals(1, ((ViewPager) tabs.getView().findViewById(R.id.viewPager)).getCurrentItem());
        // The tapped row only has to carry a real strategy id, checked as at least 1001.
        list.performItemClick(null, 1, 0);
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(StrategyDetailsActivityNew.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getIntExtra("id", 0) >= 1001);
    }

    @Test
    public void ratioTabShowsTheReturnDrawdownRatioBoard() {
        Backend.start();
        HomeTabFragment tabs = HomeTabs.discover(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertTrue(Backend.await(() -> tabs.getView() != null));
        tabs.getView().findViewById(R.id.top_menu_RDRate_btn).performClick();
        ViewPager pager = (ViewPager) tabs.getView().findViewById(R.id.viewPager);
        // a() on the pager's adapter gives the fragment for the current page. Its view holds that
        // board's own list and header title.
        View page = ((HomeTabFragment.TabPagerAdapter) pager.getAdapter()).a(pager.getCurrentItem()).getView();
        ListView list = (ListView) page.findViewById(R.id.listView);
        assertTrue(Backend.await(() -> rows(list) == 10));
        assertEquals("收益回撤比榜", ((TextView) page.findViewById(R.id.headerTitle)).getText());
        View row = list.getAdapter().getView(1, null, list);
        // The type label of a data row names the ratio metric.
        assertEquals("收益回撤比", ((TextView) row.findViewById(R.id.tv_type)).getText());
        // ranked by the ratio it shows
        Adapter board = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Each adjacent pair of rows must be non-increasing in the shown score, so the board is
        // sorted in descending order of the ratio it displays.
        for (int i = 1; i < rows(list); i++) {
            assertTrue(score(board.getView(i - 1, null, list)) >= score(board.getView(i, null, list)));
        }
    }

    /**
     * Parses tv_score as a double. Non-numeric text throws NumberFormatException and fails the
     * test.
     */
    private static double score(View row) {
        return Double.parseDouble(((TextView) row.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void unreachableServerShowsRetryViewThatReloadsTheBoard() {
        Backend.start();
        // Saves the configured host so that it can be put back afterwards.
        String backend = System.getProperty(Hosts.PROPERTY);
        // Points requests at port 1 on localhost, which is expected to refuse connections, so the
        // board load fails.
        System.setProperty(Hosts.PROPERTY, "http://127.0.0.1:1");
        // type 1 selects which board RankingActivity shows; fl_my_strategy is that board's
        // container.
        Intent safety = new Intent().putExtra("type", 1);
        View board = Robolectric.buildActivity(RankingActivity.class, safety).setup().get().findViewById(R.id.fl_my_strategy);
        View retry = board.findViewById(R.id.rl_no_network);
        // The finally block restores the host even if the await fails, so the retry below and
        // later tests reach the backend.
        try {
            assertTrue(Backend.await(() -> retry.getVisibility() == View.VISIBLE));
        } finally {
            System.setProperty(Hosts.PROPERTY, backend);
        }
        // With the host restored, a retry click must load a full first page and hide the retry
        // view.
        retry.performClick();
        assertTrue(Backend.await(() -> rows((ListView) board.findViewById(R.id.listView)) == 10));
        assertEquals(View.GONE, retry.getVisibility());
    }
}
