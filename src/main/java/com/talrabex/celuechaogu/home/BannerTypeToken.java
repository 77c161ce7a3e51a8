/*
 * Gson TypeToken subclass that captures the generic type ArrayList<BannerBean>, so the banner
 * callback can decode a JSON array into that list type through getType().
 */
package com.talrabex.celuechaogu.home;

import com.google.gson.reflect.TypeToken;
import com.talrabex.celuechaogu.bean.BannerBean;

import java.util.ArrayList;

class BannerTypeToken extends TypeToken<ArrayList<BannerBean>> {
    final BannerCallback bannerCallback;

    BannerTypeToken(BannerCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }
}
