/*
 * Click handler for the first market-index tile. It opens the stock market screen for the Shanghai
 * index code with its display name.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import com.talrabex.celuechaogu.attrdesc.UrlConfig;

class ShanghaiIndexClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ShanghaiIndexClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.context.startActivity(fragment.createStockIntent(UrlConfig.INDEX_CODE_SH, "上证指数"));
    }
}
