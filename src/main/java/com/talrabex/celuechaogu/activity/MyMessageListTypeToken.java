/*
 * Subclassing TypeToken keeps the generic ArrayList<MessageBean> type at runtime, so the mail list
 * JSON can be parsed into it.
 */
package com.talrabex.celuechaogu.activity;

import com.google.gson.reflect.TypeToken;
import com.talrabex.celuechaogu.bean.MessageBean;

import java.util.ArrayList;

class MyMessageListTypeToken extends TypeToken<ArrayList<MessageBean>> {

    final MyMessageListCallback parent;

    MyMessageListTypeToken(MyMessageListCallback parent) {
        this.parent = parent;
    }
}
