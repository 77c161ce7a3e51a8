package com.talrabex.celuechaogu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talrabex.celuechaogu.R;

/**
 * Plain notice with a close button. Back press is blocked through its own flag, so outside taps
 * still close it after disableBackPress().
 */
public class NoticeTextDialog extends BaseDialog {
    boolean dismissBlocked3 = false;
    Context context;
    View contentView2;

    public NoticeTextDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        contentView2 = View.inflate(context, R.layout.dialog_chat_notice_text, null);
        return contentView2;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // createContentView ran earlier, so contentView2 is already set here.
        contentView2.findViewById(R.id.close).setOnClickListener(new NoticeTextCloseListener(this));
    }

    @Override
    public void disableBackPress() {
        this.dismissBlocked3 = true;
    }

    @Override
    public void onBackPressed() {
        if (!dismissBlocked3) super.onBackPressed();
    }
}
