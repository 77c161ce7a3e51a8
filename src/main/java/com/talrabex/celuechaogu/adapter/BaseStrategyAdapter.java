package com.talrabex.celuechaogu.adapter;

import android.widget.BaseAdapter;

/**
 * Base adapter for strategy lists.
 */

public abstract class BaseStrategyAdapter extends BaseAdapter {

    /**
     * Common supertype for the strategy list and ranking adapters. It adds no state.
     */
    public BaseStrategyAdapter() {
    }
}
