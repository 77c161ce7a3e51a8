/*
 * Dialog callback that ignores both confirm and cancel, for dialogs whose buttons only dismiss;
 * the stored activity is never read.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class EmptyDialogCallback implements DialogFactory.DialogActionCallback {

  final StrategyDetailsActivityNew activity;

  EmptyDialogCallback(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onConfirm() {
  }

  @Override public void onCancel() {
  }
}
