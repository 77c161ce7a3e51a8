/*
 * Shows a full-screen, transparent, untitled menu with three strategy actions: modify name, show
 * factor and delete. onCreate inflates the layout and binds each item to onClick. Each item tap
 * dismisses the dialog and then reports the choice to the optional listener set through
 * setListener. Tapping the surrounding menuPart area only dismisses.
 */
package com.talrabex.celuechaogu.customViews;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talrabex.celuechaogu.R;

/**
 * 策略列表菜单
 */
public class StrategyMenuDialog extends Dialog implements View.OnClickListener {

    public StrategyMenuListener getListener() {
        return listener;
    }

    public void setListener(StrategyMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; while it is null, item taps still dismiss the dialog but report nothing.
     */
    private StrategyMenuListener listener;

    /**
     * Exactly one of these runs per item tap, after dismiss() has been called.
     */
    public interface StrategyMenuListener {
        void onModifyName();
        void onShowFactor();
        void onDelete();
    }

    Context context;

    public StrategyMenuDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Translucent status and navigation bar flags require API 19 or later, so older devices
        // skip them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView or the framework throws. The
        // transparent background and match-parent size let the layout cover the whole screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_strategy_menu);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The item views exist only after setContentView, so binding has to come last.
        bindClickListeners();
    }

    private void bindClickListeners() {

        View showFactor = findViewById(R.id.tv_show_factor);
        showFactor.setOnClickListener(this);

        View modifyName = findViewById(R.id.tv_modify_name);
        modifyName.setOnClickListener(this);

        View delete = findViewById(R.id.tv_delete);
        delete.setOnClickListener(this);

        // menuPart serves as the backdrop: clicking it closes the dialog without calling the
        // listener.
        View menuPart = findViewById(R.id.menuPart);
        menuPart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each handled case dismisses before calling the listener, so the dialog is already
        // closing when the callback runs. Unknown ids do nothing.
        switch (v.getId()) {
            case R.id.tv_modify_name: {
                dismiss();
                if (listener != null) {
                    listener.onModifyName();
                }
                break;
            }
            case R.id.tv_show_factor: {
                dismiss();
                if (listener != null) {
                    listener.onShowFactor();
                }
                break;
            }
            case R.id.tv_delete: {
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            }
            case R.id.menuPart: {
                dismiss();
                break;
            }
        }
    }
}
