package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.SpUtils;

import java.util.Map;

class GuideEnterHomeClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideEnterHomeClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(HomeActivity.class);
        SpUtils.setFirstOpen(activity.activity, false, UrlConfig.GUIDE_PAGE_KEY);
        Map<String, String> params = BaseActivity.createStringMap();
        params.put("action", "轮播引导页第4页_点击进入首页.");
        com.umeng.a.g.a(activity.activity, "first_guide_page_click",
                params);
        activity.finishActivity(false);
    }
}
