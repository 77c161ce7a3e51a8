/*
 * Item click handler for MenuDialog's list; it reads the listener from the dialog at click time,
 * so a listener set after show() still receives the position.
 */
package com.talrabex.celuechaogu.dialog;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickDispatcher implements AdapterView.OnItemClickListener {
    final MenuDialog dialog;

    MenuItemClickDispatcher(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选择完毕后关闭
        dialog.dismiss();
        //如果传递了选择监听器，则转回
        if (dialog.itemClickListener != null) {
            dialog.itemClickListener.onMenuItemSelected(parent, position);
        }
    }
}
