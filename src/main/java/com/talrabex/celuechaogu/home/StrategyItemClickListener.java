/*
 * Opens the detail screen for a tapped strategy row. It passes the row's sid, name and color as
 * the "id", "name" and "color" extras, and starts the screen for a result through the fragment so
 * the fragment receives that result.
 */
package com.talrabex.celuechaogu.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrabex.celuechaogu.activity.StrategyDetailsActivityNew;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

class StrategyItemClickListener implements AdapterView.OnItemClickListener {
    final StrategyListFragment fragment;
    StrategyItemClickListener(StrategyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Position 0 is the ranking header added with addHeaderView and has no strategy behind it.
        // getItemAtPosition on the parent allows for that header offset when it looks up the other
        // rows.
        if (0 != position) {
            HomeRecommendStrategyBean strategyBean = (HomeRecommendStrategyBean) parent
                    .getItemAtPosition(position);
            Intent intent = new Intent(fragment.context, StrategyDetailsActivityNew.class);
            intent.putExtra("id", strategyBean.getSid());
            intent.putExtra("name", strategyBean.getName());
            intent.putExtra("color", strategyBean.getColor());
            fragment.startActivityForResult(intent, 7646);
        }
    }
}
