/*
 * Callback for the login prompt: the cancel action opens LoginActivity, while confirm only lets
 * the dialog close.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class LoginDialogCallback implements DialogFactory.DialogActionCallback {

  final FollowButtonClickListener parent;

  LoginDialogCallback(FollowButtonClickListener parent) {
    this.parent = parent;
  }

  @Override public void onConfirm() {
  }

  @Override public void onCancel() {
    parent.activity.openActivity(LoginActivity.class);
  }
}
