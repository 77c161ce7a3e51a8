/*
 * Shows a fixed help-text layout in a dialog with a close button. createContentView inflates the
 * layout and keeps it in contentView, and bindViews then finds the close button in it, so it
 * depends on createContentView having run first. After disableBackPress the back key no longer
 * closes it.
 */
package com.talrabex.celuechaogu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talrabex.celuechaogu.R;

public class TransactionHelpDialog extends BaseDialog {

	private View contentView;
	private Context context;

	public TransactionHelpDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected View createContentView(Bundle savedInstanceState) {
		contentView = View.inflate(context,
				R.layout.dialog_strategy_transaction_help_text, null);
		return contentView;
	}

	@Override
	protected void bindViews(Bundle savedInstanceState) {
		contentView.findViewById(R.id.close).setOnClickListener(
				new TransactionHelpDismissListener(this));
	}

	private boolean closing = false;

	@Override
	public void disableBackPress() {
		closing = true;
	}

	@Override
	public void onBackPressed() {
		if (!closing) {
			super.onBackPressed();
		}
	}
}
