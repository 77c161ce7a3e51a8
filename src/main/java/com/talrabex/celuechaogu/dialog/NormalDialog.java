/*
 * Message dialog built on BaseDialog from the normal layout, with a title, a body, and cancel and
 * confirm buttons. bindViews finds these views during onCreate, so none of the setters below may
 * run before the first show(). No click behavior is set on the buttons here; a listener passed in
 * must call dismiss() itself if the dialog should close.
 */
package com.talrabex.celuechaogu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;

public class NormalDialog extends BaseDialog {
    View dialogView;
    Context context;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private TextView bodyView;
    private View blankView;

    public NormalDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        dialogView = View.inflate(context, R.layout.dialog_normal, null);
        return dialogView;
    }

    /**
     * Single-button mode: cancel true leaves only cancel, with the centered background and the
     * spacer removed, and confirm true leaves only confirm. Passing false for both keeps the
     * two-button layout.
     */
    public void setButtonLayout(boolean cancel, boolean confirm) {
        if (cancel) {
            blankView.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            cancelButton.setBackgroundResource(R.drawable.rooms_third_dialog_center_button_selecter);
        }
        if (confirm) {
            blankView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            confirmButton.setBackgroundResource(R.drawable.rooms_third_dialog_center_button_selecter);
        }
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        titleView = (TextView) findViewById(R.id.tv_title);
        bodyView = (TextView) findViewById(R.id.tv_body);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        blankView = findViewById(R.id.blankView);
    }

    public void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
    }

    /**
     * A null or empty body leaves the body text from the layout unchanged.
     */
    public void setBodyText(CharSequence body) {
        if (!TextUtils.isEmpty(body)) bodyView.setText(body);
    }

    /**
     * Empty text and a color of -1 each mean "keep the current value", so the label and the color
     * can be changed separately.
     */
    public void setCancelText(String text, int color) {
        if (!TextUtils.isEmpty(text)) cancelButton.setText(text);
        if (-1 != color) cancelButton.setTextColor(color);
    }

    /**
     * Empty text does nothing at all; otherwise only the label changes and the color is kept.
     */
    public void setCancelTextDefault(String text) {
        if (!TextUtils.isEmpty(text)) setCancelText(text, -1);
    }

    public void setConfirmText(String text, int textColor) {
        if (!TextUtils.isEmpty(text)) confirmButton.setText(text);
        if (-1 != textColor) confirmButton.setTextColor(textColor);
    }

    public void setConfirmTextDefault(String text) {
        if (!TextUtils.isEmpty(text)) setConfirmText(text, -1);
    }

    /**
     * Sets whatever color is passed, with no -1 check.
     */
    public void setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setConfirmTextColor(int color) {
        confirmButton.setTextColor(color);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /**
     * Replaces any earlier listener on the confirm button.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
