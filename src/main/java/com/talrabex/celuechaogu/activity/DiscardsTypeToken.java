/*
 * Captures the generic type ArrayList<HomeRecommendStrategyBean> at runtime.
 * DiscardsRequestCallback reads it through getType() to deserialize the discards array.
 */
package com.talrabex.celuechaogu.activity;

import com.google.gson.reflect.TypeToken;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

import java.util.ArrayList;

class DiscardsTypeToken extends TypeToken<ArrayList<HomeRecommendStrategyBean>> {
    final DiscardsRequestCallback parent;

    DiscardsTypeToken(DiscardsRequestCallback callback) {
        parent = callback;
    }
}
