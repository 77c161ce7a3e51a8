/*
 * Opens the help screen as an in-app page for the position gauge. The extras pass the page
 * address, the screen title and a statistics label; the activity is started through the fragment
 * rather than the activity context.
 */
package com.talrabex.celuechaogu.home;

import android.content.Intent;
import android.view.View;

import com.talrabex.celuechaogu.activity.HelpActivity;

class MagicPositionClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    MagicPositionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, HelpActivity.class);
        intent.putExtra("url", "https://active.app.example/magic/magic.html");
        intent.putExtra("title", "神奇仓位");
        intent.putExtra("typeStatistic", "神奇仓位详情页(HTML)");
        fragment.startActivity(intent);
    }
}
