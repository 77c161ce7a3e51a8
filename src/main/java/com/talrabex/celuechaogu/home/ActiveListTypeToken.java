/*
 * Gson type token for ArrayList<BannerBean>; subclassing keeps the generic element type that
 * erasure would drop.
 */
package com.talrabex.celuechaogu.home;

import com.google.gson.reflect.TypeToken;
import com.talrabex.celuechaogu.bean.BannerBean;

import java.util.ArrayList;

class ActiveListTypeToken extends TypeToken<ArrayList<BannerBean>> {

    private final ActiveListCallback owner;

    ActiveListTypeToken(ActiveListCallback responder) {
        owner = responder;
    }
}
