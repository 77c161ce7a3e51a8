/*
 * On click, hides the banner image and stores false as the first-open flag for the given key
 * through SpUtils, using the host's activity as context.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;
import android.widget.ImageView;

import com.talrabex.celuechaogu.util.SpUtils;

/**
 * 关闭banner点击监听器
 */
class BannerCloseListener implements View.OnClickListener {
    final BaseTitleActivity host;
    final ImageView bannerView;
    final String key;

    BannerCloseListener(BaseTitleActivity host, ImageView bannerView, String key) {
        this.host = host;
        this.bannerView = bannerView;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        bannerView.setVisibility(View.GONE);
        SpUtils.setFirstOpen(host.activity, false, key);
    }
}
