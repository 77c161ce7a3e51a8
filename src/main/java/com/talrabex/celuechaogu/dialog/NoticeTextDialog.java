/*
 * Shows a notice text layout inside the BaseDialog panel, with a close button that dismisses it.
 */
package com.talrabex.celuechaogu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talrabex.celuechaogu.R;

public class NoticeTextDialog extends BaseDialog {
    boolean backPressBlocked = false;
    Context context;
    View dialogView;

    public NoticeTextDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        dialogView = View.inflate(context, R.layout.dialog_chat_notice_text, null);
        return dialogView;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // createContentView ran earlier, so dialogView is already set here.
        dialogView.findViewById(R.id.close).setOnClickListener(new NoticeTextCloseListener(this));
    }

    /**
     * This sets only this class's flag, so back presses are ignored while backdrop taps still
     * cancel, since dismissBlocked stays false.
     */
    @Override
    public void disableBackPress() {
        this.backPressBlocked = true;
    }

    @Override
    public void onBackPressed() {
        if (!backPressBlocked) super.onBackPressed();
    }
}
