/*
 * Captures the generic type ArrayList of HomeRecommendStrategyBean so JsonUtils can parse the
 * "boardlist" JSON in StrategyListRequestCallback.
 */
package com.talrabex.celuechaogu.home;

import com.google.gson.reflect.TypeToken;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

import java.util.ArrayList;

class StrategyListTypeToken extends TypeToken<ArrayList<HomeRecommendStrategyBean>> {
    final StrategyListRequestCallback callback;
    StrategyListTypeToken(StrategyListRequestCallback callback) {
        this.callback = callback;
    }
}
