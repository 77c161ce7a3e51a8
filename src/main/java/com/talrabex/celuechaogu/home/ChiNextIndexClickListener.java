/*
 * Click handler for the third market-index tile in the home header. It opens the stock market
 * screen through the fragment's intent builder, passing the ChiNext index code and its display
 * name.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import com.talrabex.celuechaogu.attrdesc.UrlConfig;

class ChiNextIndexClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ChiNextIndexClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.context.startActivity(fragment.createStockIntent(UrlConfig.INDEX_CODE_CHINEXT, "创业板指"));
    }
}
