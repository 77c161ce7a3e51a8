/*
 * Finishes a group expand animation for an AnimatedExpandableListView adapter. When the animation
 * ends, it calls the adapter's stopAnimation for the captured group position, refreshes the
 * adapter so rows rebind, and then sets the holder's tag to 0.
 */
package com.talrabex.celuechaogu.customViews;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener{
    final AnimatedExpandableListView.GroupAdapter adapter;
    /**
     * The group index is captured at construction and handed back to the adapter when the
     * animation ends.
     */
    final int groupPosition;
    final AnimatedExpandableListView.GroupViewHolder holder;

    ExpandAnimationListener(AnimatedExpandableListView.GroupAdapter adapter, int groupPosition, AnimatedExpandableListView.GroupViewHolder holder){
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.stopAnimation(groupPosition);
        adapter.notifyDataSetChanged();
        holder.setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
