/*
 * Asks for confirmation before a tapped strategy is sent to the group chat. The adapter view and
 * position go to StrategyPickConfirmListener, which builds the result.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.LogUtils;

class SearchShareItemClickListener implements AdapterView.OnItemClickListener {

    final SearchForChatShareActivity activity;

    SearchShareItemClickListener(SearchForChatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.logDebug(activity.className, "position: " + position);
        // Position 0 never opens the dialog; every other position does.
        if (position != 0) {
            DialogFactory.showConfirmDialog(activity.context, "", "发送该策略至群聊", "取消", "确定",
                    new StrategyPickConfirmListener(this, parent, position));
        }
    }
}
