/*
 * Verifies the single-open rule of AnimatedExpandableListView.toggleGroup with a minimal two-group
 * adapter. Opening group 1 while group 0 is open collapses group 0. Toggling group 1 again
 * collapses it, resets expandState.expandedPosition to -1 and leaves no animation pending for that
 * group.
 */
package com.talrabex.celuechaogu.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimatedExpandableListViewTest {

    /**
     * Two groups with one child each. Ids equal positions and are declared stable, and views are
     * fresh TextViews because only the expand state is checked.
     */
    static class TwoGroups extends AnimatedExpandableListView.GroupAdapter {
        public int getGroupCount() { return 2; }
        public int getChildrenCount(int group) { return 1; }
        public Object getGroup(int group) { return group; }
        public Object getChild(int group, int child) { return child; }
        public long getGroupId(int group) { return group; }
        public long getChildId(int group, int child) { return child; }
        public boolean hasStableIds() { return true; }
        public boolean isChildSelectable(int group, int child) { return true; }
        public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
            return new TextView(parent.getContext());
        }
        public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
            return new TextView(parent.getContext());
        }
    }

    @Test
    public void openingAGroupClosesTheOpenOneAndClosingClearsTheState() {
        AnimatedExpandableListView list = new AnimatedExpandableListView(RuntimeEnvironment.getApplication());
        TwoGroups adapter = new TwoGroups();
        list.setAdapter(adapter);
        // One header view is passed to all three toggles; its tag is checked at the end.
        View header = new View(RuntimeEnvironment.getApplication());
        list.toggleGroup(0, header, null);
        list.toggleGroup(1, header, null);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
        // expandedPosition tracks the single open group, here 1.
        assertEquals(1, list.expandState.expandedPosition);
        list.toggleGroup(1, header, null);
        assertFalse(list.isGroupExpanded(1));
        assertEquals(-1, list.expandState.expandedPosition);
        assertFalse(adapter.isAnimating(1));
        // assertEquals(Object, Object) is used here, so the tag must be an Integer equal to 0
        // after the final collapse.
        assertEquals(0, header.getTag());
    }
}
