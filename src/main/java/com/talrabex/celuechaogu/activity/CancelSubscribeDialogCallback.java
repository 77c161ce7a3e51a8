/*
 * Callback for the unsubscribe prompt: only the dialog's cancel action acts, passing "0" to
 * followStrategy to unsubscribe, while confirm keeps the subscription.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class CancelSubscribeDialogCallback implements DialogFactory.DialogActionCallback {

  final FollowButtonClickListener parent;

  CancelSubscribeDialogCallback(FollowButtonClickListener parent) {
    this.parent = parent;
  }

  @Override public void onConfirm() {
  }

  @Override public void onCancel() {
    parent.activity.followStrategy("0");
  }
}
