/*
 * Animates a list that keeps at most one group open. toggleGroup tags the tapped group's header,
 * marks the group as animating in the GroupAdapter, then scales the first child row vertically
 * over 300 ms, growing when opening and shrinking when closing. Opening first collapses the group
 * recorded in expandState and records the new one. The listener that ends each animation gets the
 * adapter, the position and the header holder.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

/**
 * An ExpandableListView that keeps one group open: opening a group grows its first child row into
 * view, closing shrinks it before the group collapses.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final int ANIMATION_MILLIS = 300;

    final ExpandState expandState = new ExpandState();

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Which group is open; -1 when none is. */
    static class ExpandState {
        int expandedPosition = -1;
    }

    /** Marks a group's header while its rows are animating (1) or at rest (0). */
    static class GroupViewHolder {
        final View header;

        GroupViewHolder(View header) {
            this.header = header;
        }

        void setTag(int state) {
            header.setTag(state);
        }
    }

    /** Remembers which groups are animating, so their rows are drawn in their moving state. */
    public abstract static class GroupAdapter extends BaseExpandableListAdapter {
        /**
         * Positions of groups whose rows are moving; adding a position twice keeps one entry, and
         * removing an absent one does nothing.
         */
        private final Set<Integer> animating = new HashSet<>();

        void markCollapsed(int groupPosition) {
            animating.remove(groupPosition);
        }

        void stopAnimation(int groupPosition) {
            animating.remove(groupPosition);
        }

        void startAnimation(int groupPosition) {
            animating.add(groupPosition);
        }

        public boolean isAnimating(int groupPosition) {
            return animating.contains(groupPosition);
        }
    }

    public void toggleGroup(int groupPosition, View groupHeader, View firstChild) {
        // The cast throws unless the list was given a GroupAdapter.
        GroupAdapter adapter = (GroupAdapter) getExpandableListAdapter();
        GroupViewHolder holder = new GroupViewHolder(groupHeader);
        holder.setTag(1);
        adapter.startAnimation(groupPosition);
        // Read before any expand or collapse call below, so it reflects the group's state at the
        // tap.
        boolean opening = !isGroupExpanded(groupPosition);
        // Only Y is scaled, 0 to 1 or 1 to 0, with the default top-left pivot, so the row grows or
        // shrinks from its top.
        Animation animation = opening ? new ScaleAnimation(1, 1, 0, 1) : new ScaleAnimation(1, 1, 1, 0);
        animation.setDuration(ANIMATION_MILLIS);
        Animation.AnimationListener listener;
        if (opening) {
            // -1 means no group is open, so nothing is collapsed first.
            if (expandState.expandedPosition >= 0) {
                collapseGroup(expandState.expandedPosition);
            }
            expandGroup(groupPosition);
            expandState.expandedPosition = groupPosition;
            listener = new ExpandAnimationListener(adapter, groupPosition, holder);
        } else {
            // This branch neither collapses the group nor clears expandedPosition; the listener
            // receives the list and expandState.
            listener = new CollapseAnimationListener(adapter, groupPosition, this, expandState, holder);
        }
        animation.setAnimationListener(listener);
        if (firstChild != null) {
            firstChild.startAnimation(animation);
        } else {
            // With no child row to animate, the end callback is called at once so the listener's
            // end step still runs.
            listener.onAnimationEnd(animation);
        }
    }
}
