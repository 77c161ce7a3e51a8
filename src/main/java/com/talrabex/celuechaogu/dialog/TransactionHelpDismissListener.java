/*
 * Dismisses the given TransactionHelpDialog when its close button is clicked; it holds no other
 * state.
 */
package com.talrabex.celuechaogu.dialog;

import android.view.View;

class TransactionHelpDismissListener implements View.OnClickListener {
	final TransactionHelpDialog dialog;

	TransactionHelpDismissListener(TransactionHelpDialog dialog1) {
		dialog = dialog1;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
