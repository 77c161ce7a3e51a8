/*
 * Gson type token that captures ArrayList<DayReturnBean>, so DayReturnCallback can deserialize
 * "rise" without losing the generic element type.
 */
package com.talrabex.celuechaogu.home;

import com.google.gson.reflect.TypeToken;
import com.talrabex.celuechaogu.bean.DayReturnBean;

import java.util.ArrayList;

class DayReturnListToken extends TypeToken<ArrayList<DayReturnBean>> {
    final DayReturnCallback parent;
    DayReturnListToken(DayReturnCallback parent){
        this.parent = parent;
    }
}
