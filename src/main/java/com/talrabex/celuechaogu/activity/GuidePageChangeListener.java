package com.talrabex.celuechaogu.activity;

import android.support.v4.view.ViewPager;

import com.talrabex.celuechaogu.R;

import java.util.Map;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Map<String, String> params = BaseActivity.createStringMap();
        switch (position) {
            case 0:
                activity.indicator1.setImageResource(R.mipmap.guide_indicator_current);
                activity.indicator2.setImageResource(R.mipmap.guide_indicator);
                activity.indicator3.setImageResource(R.mipmap.guide_indicator);
                activity.indicator4.setImageResource(R.mipmap.guide_indicator);
                params.put("action", "进入轮播引导页_第1页");
                com.umeng.a.g.a(activity.activity, "first_guide_page_1", params);
                break;
            case 1:
                activity.indicator1.setImageResource(R.mipmap.guide_indicator);
                activity.indicator2.setImageResource(R.mipmap.guide_indicator_current);
                activity.indicator3.setImageResource(R.mipmap.guide_indicator);
                activity.indicator4.setImageResource(R.mipmap.guide_indicator);
                params.put("action", "进入轮播引导页_第2页");
                com.umeng.a.g.a(activity.activity, "first_guide_page_2", params);
                break;
            case 2:
                activity.indicator1.setImageResource(R.mipmap.guide_indicator);
                activity.indicator2.setImageResource(R.mipmap.guide_indicator);
                activity.indicator3.setImageResource(R.mipmap.guide_indicator_current);
                activity.indicator4.setImageResource(R.mipmap.guide_indicator);
                params.put("action", "进入轮播引导页_第3页");
                com.umeng.a.g.a(activity.activity, "first_guide_page_3", params);
                break;
            case 3:
                activity.indicator1.setImageResource(R.mipmap.guide_indicator);
                activity.indicator2.setImageResource(R.mipmap.guide_indicator);
                activity.indicator3.setImageResource(R.mipmap.guide_indicator);
                activity.indicator4.setImageResource(R.mipmap.guide_indicator_current);
                params.put("action", "进入轮播引导页_第4页");
                com.umeng.a.g.a(activity.activity, "first_guide_page_4", params);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
