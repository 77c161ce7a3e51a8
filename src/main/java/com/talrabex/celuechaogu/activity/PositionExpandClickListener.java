/*
 * Expands or collapses one history row. It animates the row's arrow and keeps the data item's open
 * flag in step with the layout.
 */
package com.talrabex.celuechaogu.activity;

import android.animation.ObjectAnimator;
import android.view.View;

import com.talrabex.celuechaogu.bean.StrategyDetailsBean;

class PositionExpandClickListener implements View.OnClickListener {
    final StrategyHistiryActivity.StrategyAdapter adapter;
    final StrategyHistiryActivity.StrategyItemHolder holder;
    final StrategyDetailsBean.PositionDetails details;

    PositionExpandClickListener(StrategyHistiryActivity.StrategyAdapter strategyAdapter, StrategyHistiryActivity.StrategyItemHolder itemHolder, StrategyDetailsBean.PositionDetails positionDetails) {
        adapter = strategyAdapter;
        holder = itemHolder;
        details = positionDetails;
    }

    @Override
    public void onClick(View view) {
        // The layout's own state picks the direction. Collapsing rotates the arrow from -90 to 90
        // degrees and expanding rotates it from 90 to -90, each over 300 ms.
        if (holder.expandableLayout.isExpanded()) {
            holder.expandableLayout.collapse(true);
            ObjectAnimator.ofFloat(holder.arrowView, "rotation", -90, 90).setDuration(300).start();
        } else {
            holder.expandableLayout.expand(true);
            ObjectAnimator.ofFloat(holder.arrowView, "rotation", 90, -90).setDuration(300).start();
        }
        // The flag is flipped, not set from the layout. It matches the layout only if the two
        // matched before the click.
        details.setIsOpen(!details.isOpen());
    }
}
