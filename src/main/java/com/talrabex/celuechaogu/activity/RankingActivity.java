/*
 * Shows one ranking list chosen by the int extra "type". The activity sets the title, the
 * title-bar colour and the analytics page name, then adds a StrategyListFragment for that type
 * into fl_my_strategy. A missing extra, 2 or any other unknown value falls back to type 0.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.home.StrategyListFragment;
import com.talrabex.celuechaogu.util.PageNames;

/**
 * 排行榜的activity
 */
public class RankingActivity extends BaseTitleActivity {

    private String pageName;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
        Intent intent = getIntent();
        // -1 marks a missing extra and goes to the default case.
        int type = intent.getIntExtra("type", -1);
        String title = "";
        switch (type) {
            case 0:
                title = "收益榜";
                titleBar.setBackgroundColor(getResources().getColor(R.color.global_red_return_1_5));
                pageName = "排行榜页-收益榜";
                break;

            case 1:
                title = "安全榜";
                titleBar.setBackgroundColor(getResources().getColor(R.color.global_blue_safety_1_5));
                pageName = "排行榜页-安全榜";
                break;

            case 3:
                title = "稳定榜";
                titleBar.setBackgroundColor(getResources().getColor(R.color.global_purple_stability_1_5));
                pageName = "排行榜页-稳定榜";
                break;

            case 4:
                title = "胜率榜";
                titleBar.setBackgroundColor(
                        getResources().getColor(R.color.global_orange_convenience_1_5));
                pageName = "排行榜页-胜率榜";
                break;

            case 5:
                title = "收益回撤比榜";
                titleBar.setBackgroundColor(getResources().getColor(R.color.global_retracement));
                pageName = "排行榜页-收益回测比榜";
                break;

            default:
                // The type is reset so the fragment gets the same list the title names, e.g. type
                // 2 becomes 0, the 收益榜.
                type = 0;
                title = "收益榜";
                titleBar.setBackgroundColor(getResources().getColor(R.color.global_red_return_1_5));
                pageName = "排行榜页-收益榜";
                break;
        }
        setTitleText(title);
        setTitleColor(getResources().getColor(R.color.global_white));
        setBackIcon(R.mipmap.global_back_1_2);
        setLeftClickListener(new RankingBackClickListener(this));

        //下面动态加载Fragment
        View view = View.inflate(activity, R.layout.activity_my_strategy, null);
        // After the switch, type is always one of 0, 1, 3, 4 or 5.
        StrategyListFragment honorsFragment = StrategyListFragment.newInstance(type);
        getSupportFragmentManager()
                .a()
                .a(R.id.fl_my_strategy, honorsFragment)
                .h();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageName is set in createContentView and used for both the start and end events.
        PageNames.onPageStart(pageName, activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageNames.onPageEnd(pageName, activity);
    }

}
