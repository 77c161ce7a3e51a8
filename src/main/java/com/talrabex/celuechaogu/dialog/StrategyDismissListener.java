/*
 * Dismisses the given StrategyAttributeDialog when its close button is clicked; it keeps no other
 * state.
 */
package com.talrabex.celuechaogu.dialog;

import android.view.View;

class StrategyDismissListener implements View.OnClickListener {
	final StrategyAttributeDialog dialog;

	StrategyDismissListener(StrategyAttributeDialog dialog1) {
		dialog = dialog1;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
