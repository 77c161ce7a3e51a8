/*
 * Cancels a BaseDialog when the backdrop around its panel is tapped: unless dismissBlocked is set,
 * it calls the stored cancel listener first and then dismiss().
 */
package com.talrabex.celuechaogu.dialog;

import android.view.View;

class BaseDialogCancelListener implements View.OnClickListener {
    final BaseDialogShowTask task;

    BaseDialogCancelListener(BaseDialogShowTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        //有可能某个dialog不需要点击外部关闭
        if (!task.dialog.dismissBlocked) {
            if (task.dialog.cancelListener != null)
                task.dialog.cancelListener.onCancel(task.dialog);
            task.dialog.dismiss();
        }
    }
}
