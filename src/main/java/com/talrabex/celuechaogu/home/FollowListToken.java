/*
 * Gson type token that captures ArrayList<HomeRecommendStrategyBean>, so FollowListCallback can
 * deserialize "follow" with typed elements.
 */
package com.talrabex.celuechaogu.home;

import com.google.gson.reflect.TypeToken;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

import java.util.ArrayList;

class FollowListToken extends TypeToken<ArrayList<HomeRecommendStrategyBean>> {
    final FollowListCallback parent;
    FollowListToken(FollowListCallback parent){
        this.parent = parent;
    }
}
