/*
 * Shows a factor's title and description inside the BaseDialog panel, and optionally an opposite
 * factor's name and description. Views are looked up in createContentView, so bindFactor works
 * only after the dialog has been shown once. Touches outside the panel cancel the dialog through
 * both the platform and the base backdrop, while back presses can be blocked through a flag of
 * this class.
 */
package com.talrabex.celuechaogu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.Factor;

public class FactorDescDialog extends BaseDialog {
    View dialogView;
    boolean backPressBlocked = false;
    Context context;
    private TextView titleView;
    private TextView nameView;
    private TextView descView;
    private TextView nameOppView;
    private TextView descOppView;
    private View dividerView;
    private View oppPartView;

    public FactorDescDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        setCanceledOnTouchOutside(true);
        dialogView = View.inflate(context, R.layout.dialog_factor_desc, null);
        // Lookups go through dialogView because it is not yet added to the dialog's window at this
        // point, so the dialog's own findViewById would not find these ids.
        dialogView.findViewById(R.id.close).setOnClickListener(new FactorDescCloseListener(this));
        titleView = (TextView) dialogView.findViewById(R.id.title);
        nameView = (TextView) dialogView.findViewById(R.id.name);
        descView = (TextView) dialogView.findViewById(R.id.desc);
        nameOppView = (TextView) dialogView.findViewById(R.id.nameOpp);
        descOppView = (TextView) dialogView.findViewById(R.id.descOpp);
        dividerView = dialogView.findViewById(R.id.divider);
        oppPartView = dialogView.findViewById(R.id.ll_oppPart);
        return dialogView;
    }

    /**
     * Nothing to do here, because every view was already bound in createContentView.
     */
    @Override
    protected void bindViews(Bundle savedInstanceState) {

    }

    /**
     * This sets only this class's flag: the base dismissBlocked stays false, so backdrop taps
     * still cancel while back presses are ignored.
     */
    @Override
    public void disableBackPress() {
        this.backPressBlocked = true;
    }

    @Override
    public void onBackPressed() {
        if (!backPressBlocked) super.onBackPressed();
    }

    /**
     * Call this after show(), because the views are null until onCreate has run. TextUtils.isEmpty
     * treats a null opposite id the same as an empty one.
     */
    public void bindFactor(Factor factor) {
        titleView.setText(factor.getTitle());
        // With no opposite id, the divider, opposite part and name are hidden and only the
        // description shows. The else branch makes them visible again.
        if (TextUtils.isEmpty(factor.getIdOpp())) {
            dividerView.setVisibility(View.GONE);
            oppPartView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            descView.setText(factor.getDesc());
        } else {
            dividerView.setVisibility(View.VISIBLE);
            oppPartView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(factor.getName());
            descView.setText(factor.getDesc());
            nameOppView.setText(factor.getNameOpp());
            descOppView.setText(factor.getDescOpp());
        }
    }
}
