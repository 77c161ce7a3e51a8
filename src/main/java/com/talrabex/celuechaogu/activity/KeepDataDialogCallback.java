/*
 * Callback for the "subscribed before" prompt: confirm follows again with mode "2", and cancel
 * follows with mode "1", the same mode a fresh subscription uses.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class KeepDataDialogCallback implements DialogFactory.DialogActionCallback {

  final FollowButtonClickListener parent;

  KeepDataDialogCallback(FollowButtonClickListener parent) {
    this.parent = parent;
  }

  @Override public void onConfirm() {
    parent.activity.followStrategy("2");
  }

  @Override public void onCancel() {
    parent.activity.followStrategy("1");
  }
}
