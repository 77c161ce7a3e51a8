/*
 * Subclassing TypeToken fixes ArrayList<HomeRecommendStrategyBean> in the superclass signature, so
 * getType returns the full generic type for JSON parsing.
 */
package com.talrabex.celuechaogu.activity;

import com.google.gson.reflect.TypeToken;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

import java.util.ArrayList;

class StrategyListTypeToken extends TypeToken<ArrayList<HomeRecommendStrategyBean>> {

    final UserInfoLoadListener outerListener;

    StrategyListTypeToken(UserInfoLoadListener outerListener) {
        this.outerListener = outerListener;
    }
}
