/*
 * Click handler for the second market-index tile. It opens the stock market screen for the
 * Shenzhen index code with its display name.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import com.talrabex.celuechaogu.attrdesc.UrlConfig;

class ShenzhenIndexClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ShenzhenIndexClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.context.startActivity(fragment.createStockIntent(UrlConfig.INDEX_CODE_SZ, "深证成指"));

    }
}
