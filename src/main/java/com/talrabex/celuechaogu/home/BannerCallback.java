/*
 * Handles the banner response by parsing its JSON. When the flag field equals "1", it decodes the
 * banner list, sorts it, stores it on the fragment and hands it over for display; otherwise it
 * hides the banner view. The failure and error callbacks do nothing, so after those outcomes the
 * banner keeps whatever visibility and content it already had.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import com.talrabex.celuechaogu.bean.BannerBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

class BannerCallback implements HttpClient.ResponseCallback {
    final HomeFragment fragment;

    BannerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String e) {
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject data = new JSONObject(json);
            // Only the exact string "1" shows banners; any other value hides them, and a missing
            // key throws into the catch below.
            boolean isBannerShow = "1".equals(data.getString("bannerShown"));
            if (isBannerShow) {
                String bannerListAsString = data.getString("bannerList");
                fragment. bannerList = (ArrayList<BannerBean>) JsonUtils.fromJson(bannerListAsString, new BannerTypeToken(this).getType());
                // Collections.sort uses the natural ordering of BannerBean, so the displayed order
                // is whatever its compareTo defines.
                Collections.sort(fragment. bannerList);
                fragment.  showBanners(fragment. bannerList);
            } else {
                fragment. bannerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure in parsing, decoding, casting or sorting ends with the banner view
            // hidden.
            e.printStackTrace();
            fragment. bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
