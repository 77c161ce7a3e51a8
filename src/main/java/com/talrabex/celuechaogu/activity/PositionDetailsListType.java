/*
 * Captures the generic type ArrayList<StrategyDetailsBean.PositionDetails> at runtime, so
 * HistoryRequestCallback can deserialize the "details" array.
 */
package com.talrabex.celuechaogu.activity;

import com.google.gson.reflect.TypeToken;
import com.talrabex.celuechaogu.bean.StrategyDetailsBean;

import java.util.ArrayList;

class PositionDetailsListType extends TypeToken<ArrayList<StrategyDetailsBean.PositionDetails>> {
    final HistoryRequestCallback parent;

    PositionDetailsListType(HistoryRequestCallback callback) {
        parent = callback;
    }
}
