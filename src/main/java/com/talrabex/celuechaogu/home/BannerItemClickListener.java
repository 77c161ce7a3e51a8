/*
 * Opens HelpActivity for a tapped banner row. It passes the banner's title, web URL and
 * description, share type 1 and a statistics label as intent extras.
 */
package com.talrabex.celuechaogu.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrabex.celuechaogu.activity.HelpActivity;
import com.talrabex.celuechaogu.bean.BannerBean;

class BannerItemClickListener implements AdapterView.OnItemClickListener {

    private final InteractionFragment fragment;

    BannerItemClickListener(InteractionFragment responder) {
        fragment = responder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 0号不响应点击
        if (position == 0) {
            return;
        }

        // The cast assumes every row after position 0 holds a BannerBean.
        BannerBean bannerBean = (BannerBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(fragment.context, HelpActivity.class);
        intent.putExtra("title", bannerBean.getTitle());
        intent.putExtra("url", bannerBean.getWebUrl());
        intent.putExtra("shareType", 1);
        intent.putExtra("description", bannerBean.getDescription());
        intent.putExtra("typeStatistic", "互动详情页(HTML)");

        // The launch goes through the attached context directly, not through the fragment's
        // startActivity override.
        fragment.context.startActivity(intent);
    }
}
