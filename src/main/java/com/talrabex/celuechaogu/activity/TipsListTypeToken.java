/*
 * Gson type token capturing ArrayList<TipsBean>, so KnowledgeListCallback can deserialize the
 * generic list.
 */
package com.talrabex.celuechaogu.activity;

import com.google.gson.reflect.TypeToken;
import com.talrabex.celuechaogu.bean.TipsBean;

import java.util.ArrayList;

class TipsListTypeToken extends TypeToken<ArrayList<TipsBean>> {
    TipsListTypeToken() {
    }
}
