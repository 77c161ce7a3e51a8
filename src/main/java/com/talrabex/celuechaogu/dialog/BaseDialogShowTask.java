/*
 * Delayed task from initView that arms backdrop cancelling by attaching the cancel listener to the
 * dialog's root view.
 */
package com.talrabex.celuechaogu.dialog;

class BaseDialogShowTask implements Runnable {
    final BaseDialog dialog;

    BaseDialogShowTask(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.contentView.setOnClickListener(new BaseDialogCancelListener(this));
    }
}
