/*
 * Opens the detail screen for a tapped recommended strategy, passing its id, name and colour. The
 * tap time is first recorded in a static field. The header sits at position 0 and the footers come
 * after the items, so only positions 1 through the adapter count map to strategies.
 */
package com.talrabex.celuechaogu.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrabex.celuechaogu.activity.StrategyDetailsActivityNew;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.util.OpenDetailsTimeTracker;

class StrategyItemClickListener3 implements android.widget.AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    StrategyItemClickListener3(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Stamped before the position check, so taps on the header or the footers also update it.
        OpenDetailsTimeTracker.clickTime = System.currentTimeMillis();
        // Adding one accounts for the header row. For example, 7 items occupy positions 1–7, so
        // realCount is 8, and taps on position 0 or the footers at 8 and 9 are ignored.
        int realCount = fragment.adapter.getCount() + 1;
        if (position > 0 && position < realCount) {
            HomeRecommendStrategyBean strategy = (HomeRecommendStrategyBean) parent.getItemAtPosition(position);
            Intent intent = new Intent(fragment.context, StrategyDetailsActivityNew.class);
            intent.putExtra("id", strategy.getSid());
            intent.putExtra("name", strategy.getName());
            intent.putExtra("color", strategy.getColor());
            // Started from the activity with request code 3, so the result is delivered to the
            // activity's onActivityResult, not to this fragment.
            fragment.getActivity().startActivityForResult(intent, 3);
        }

    }
}
