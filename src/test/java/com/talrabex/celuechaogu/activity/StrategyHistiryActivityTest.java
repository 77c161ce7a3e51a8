/*
 * Exercises the strategy history screen in two ways. In the first, it is reached from the details
 * screen's history button: the forwarded sid must drive a list whose rows show a dated entry and
 * can toggle an expandable description. In the second, it is opened with no extras at all and a
 * failure toast is expected. The first test relies on Details.open and on Backend.await polling
 * until the list adapter has filled.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StrategyHistiryActivityTest {

    @Test
    public void historyListsDatedChangesThatExpand() {
        // Runs as a logged-out user, so the details screen opens without any account state.
        ClcgApplication.setCurrentUser(null, false);
        StrategyDetailsActivityNew a = Details.open(1001);
        a.findViewById(R.id.showHistory_btn).performClick();
        // The button click must have started an activity. Its intent is reused below to build the
        // history screen with exactly the same extras.
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(1001, it.getIntExtra("sid", 0));
        StrategyHistiryActivity h = Robolectric.buildActivity(StrategyHistiryActivity.class, it).setup().get();
        ListView list = h.findViewById(R.id.listView);
        // The list is filled asynchronously, so the adapter is polled until it exists and holds at
        // least one row.
        assertTrue(Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_date)).getText().toString().contains("年"));
        ExpandableLayout layout = row.findViewById(R.id.expandableLayout);
        // The starting state is recorded first, so the check holds whichever way the row starts:
        // one click must flip it.
        boolean before = layout.isExpanded();
        row.findViewById(R.id.btn_switchDesc).performClick();
        assertEquals(!before, layout.isExpanded());
    }

    @Test
    public void withoutSidNothingIsRequested() {
        Backend.start();
        // No intent is given, so any sid lookup falls back to its default and the screen must
        // report failure instead of listing anything.
        Robolectric.buildActivity(StrategyHistiryActivity.class).setup();
        assertEquals("历史操作获取失败, 请重试", Details.toast());
    }
}
