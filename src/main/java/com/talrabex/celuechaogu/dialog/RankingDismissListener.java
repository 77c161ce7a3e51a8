/*
 * Closes the given RankingDialog when its close button is clicked, by calling dismiss.
 */
package com.talrabex.celuechaogu.dialog;

import android.view.View;

class RankingDismissListener implements View.OnClickListener {
	final RankingDialog dialog;

	RankingDismissListener(RankingDialog dialog1) {
		dialog = dialog1;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
