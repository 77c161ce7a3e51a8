package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static String rowText(SearchActivity search, int position) {
        View row = search.adapter.getView(position, null, search.listView);
        TextView name = (TextView) row.findViewById(R.id.tv_name);
        return (name != null ? name : (TextView) row).getText().toString();
    }

    @Test
    public void typingAKeywordShowsStrategiesAndUsersAndARowOpensTheStrategy() {
        Backend.start();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchEdit.setText("稳健");
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        assertTrue(Backend.await(() -> search.adapter.getCount() == 4));
        assertEquals("策略", rowText(search, 0));
        assertEquals("稳健红利", rowText(search, 1));
        assertEquals("用户", rowText(search, 2));
        assertEquals("稳健派", rowText(search, 3));

        search.adapter.getView(1, null, search.listView).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(StrategyDetailsActivityNew.class.getName(), open.getComponent().getClassName());
        assertEquals(1007, open.getIntExtra("id", 0));
        assertEquals("稳健红利", open.getStringExtra("name"));
        search.adapter.getView(3, null, search.listView).performClick();
        open = shadowOf(search).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(10004, open.getIntExtra("uid", 0));
    }

    @Test
    public void blankQuerySendsNothingAndTheSearchKeyAsksForText() {
        Backend.start();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchEdit.setText("   ");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());
        Backend.settle(500);
        assertEquals(0, search.adapter.getCount());
        search.clearButton.performClick();
        assertEquals(View.INVISIBLE, search.clearButton.getVisibility());
    }

    @Test
    public void strategyResultPageListsMatchesWithTheirCount() {
        Backend.start();
        Intent intent = new Intent().putExtra("searchType", SearchActivity.TYPE_STRATEGY_RESULT).putExtra("searchKey", "低");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertTrue(Backend.await(() -> search.strategies.size() == 3));
        assertEquals("3", search.countView.getText().toString());
        assertEquals(3, search.adapter.getCount());
    }
}
