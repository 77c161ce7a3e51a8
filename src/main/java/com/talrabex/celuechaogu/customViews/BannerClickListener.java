/*
 * Opens the help screen for a banner when it is tapped, passing the banner bean's title, URL and
 * description, plus a statistics type read from the holder's banner, as Intent extras.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talrabex.celuechaogu.activity.HelpActivity;
import com.talrabex.celuechaogu.bean.BannerBean;

class BannerClickListener implements View.OnClickListener {
    private final Banner.BannerHolder item;
    private final Context context;
    private final BannerBean bannerBean;

    BannerClickListener(Banner.BannerHolder item, Context context, BannerBean bannerBean) {
        this.item = item;
        this.context = context;
        this.bannerBean = bannerBean;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(context,
                HelpActivity.class);
        intent.putExtra("title", bannerBean.getTitle());
        intent.putExtra("url", bannerBean.getWebUrl());
        // A fixed share type of 1 is sent on every banner tap, whatever the bean holds.
        intent.putExtra("shareType", 1);
        intent.putExtra("description", bannerBean.getDescription());
        intent.putExtra("typeStatistic", item.banner.typeStatistic);
        context.startActivity(intent);

    }
}
