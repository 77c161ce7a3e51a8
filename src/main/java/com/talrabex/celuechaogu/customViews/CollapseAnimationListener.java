/*
 * Animation listener that completes a group collapse only after the collapse animation has
 * finished. It updates the adapter's record, the list view and the shared expand state together,
 * so that they agree.
 */
package com.talrabex.celuechaogu.customViews;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

/**
 * 收起动画结束后收起组
 */
class CollapseAnimationListener implements Animation.AnimationListener {

    private final AnimatedExpandableListView.GroupAdapter adapter;
    private final int groupPosition;
    private final ExpandableListView listView;
    private final AnimatedExpandableListView.ExpandState expandState;

    private final AnimatedExpandableListView.GroupViewHolder tagHolder;

    CollapseAnimationListener(AnimatedExpandableListView.GroupAdapter adapter,
                              int groupPosition,
                              ExpandableListView listView,
                              AnimatedExpandableListView.ExpandState expandState,
                              AnimatedExpandableListView.GroupViewHolder tagHolder) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.listView = listView;
        this.expandState = expandState;
        this.tagHolder = tagHolder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The adapter is told first, so that the refresh below already sees the group as
        // collapsed.
        adapter.markCollapsed(groupPosition);
        listView.collapseGroup(groupPosition);
        adapter.notifyDataSetChanged();
        // -1 is not a real group position, so the shared state now records that no group is
        // expanded.
        expandState.expandedPosition = -1;
        tagHolder.setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
