/*
 * Menu handler for the long-press menu on a subscription. Selecting an item opens a confirm dialog
 * asking whether to keep the history data, and passes the strategy id on to RestoreDialogListener.
 */
package com.talrabex.celuechaogu.activity;

import android.widget.AdapterView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.dialog.MenuDialog;
import com.talrabex.celuechaogu.dialog.NormalDialog;
import com.talrabex.celuechaogu.util.DialogFactory;

class RestoreChoiceListener implements MenuDialog.MenuItemClickListener {
    final SubscribeItemLongClickListener listener;
    final String strategyId;

    RestoreChoiceListener(SubscribeItemLongClickListener longClickListener, String id) {
        listener = longClickListener;
        strategyId = id;
    }

    /**
     * The menu built in SubscribeItemLongClickListener has a single entry, so position is not
     * checked.
     */
    @Override
    public void onMenuItemSelected(AdapterView<?> parent, int position) {
        NormalDialog dialog = DialogFactory.showConfirmDialog(listener.activity.activity, "", "还原策略，是否保留历史订阅数据", "保留数据", "重新统计", new RestoreDialogListener(this));
        // Button colours are set on the dialog returned by showConfirmDialog, after it has been
        // created.
        dialog.setConfirmTextColor(listener.activity.activity.getResources().getColor(R.color.global_text_color_black_deep));
        dialog.setCancelTextColor(listener.activity.activity.getResources().getColor(R.color.global_blue_1_5));

    }
}
