/*
 * Closes the motto popup and re-enables badgesView, undoing the disable that RefreshButtonListener
 * applies before showing that popup.
 */
package com.talrabex.celuechaogu.activity;

class DismissDialogRunnable implements Runnable {

    final UserInfoActivity activity;

    DismissDialogRunnable(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mottoPopup.dismiss();
        activity.badgesView.setEnabled(true);
    }
}
