/*
 * Shows a full-screen, transparent, untitled menu for a subscription with cancel, pin-to-top and
 * delete items. onCreate inflates the layout and binds every item to onClick. onClick dismisses
 * the dialog and then forwards the choice to the optional listener, while the menuPart backdrop
 * only dismisses. hideCancelButton and hideDeleteButton look up views created in onCreate, so they
 * need the dialog to have been shown first.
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
 * 订阅菜单
 */
public class SubscribeMenuDialog extends Dialog implements View.OnClickListener {

    public SubscribeMenuListener getListener() {
        return listener;
    }

    public void setListener(SubscribeMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; when it is null, taps only dismiss the dialog.
     */
    private SubscribeMenuListener listener;

    /**
     * Each callback runs after dismiss() has already been called for that tap.
     */
    public interface SubscribeMenuListener {
        void onCancelSubscribe();

        void onTop();

        void onDeleteSubscribe();
    }

    Context context;

    public SubscribeMenuDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Translucent status and navigation bar flags require API 19 or later, hence the version
        // guard.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView or the framework throws.
        // Match-parent size plus a transparent background make the layout fill the screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_subscribe_menu);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Listeners can be bound only once setContentView has created the item views.
        bindClickListeners();
    }

    private void bindClickListeners() {

        View show = findViewById(R.id.tv_cancelSubscribe);
        show.setOnClickListener(this);

        // The backdrop area: clicking it closes the menu without notifying the listener.
        View menuPart = findViewById(R.id.menuPart);
        menuPart.setOnClickListener(this);

        View tvUp = findViewById(R.id.tv_top);
        tvUp.setOnClickListener(this);

        View delete = findViewById(R.id.tv_deleteSubscribe);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Every item case dismisses first and then calls its listener method if one is set. Ids
        // not listed here are ignored.
        switch (v.getId()) {
            case R.id.tv_cancelSubscribe: {
                dismiss();
                if (listener != null) {
                    listener.onCancelSubscribe();
                }
                break;
            }
            case R.id.tv_deleteSubscribe: {
                dismiss();
                if (listener != null) {
                    listener.onDeleteSubscribe();
                }
                break;
            }
            case R.id.tv_top: {
                dismiss();
                if (listener != null) {
                    listener.onTop();
                }
                break;
            }
            case R.id.menuPart: {
                dismiss();
                break;
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the remaining items close up the space. Before onCreate has
     * run, the lookup returns no view and this throws.
     */
    public void hideCancelButton() {
        View cancelSubscribe = findViewById(R.id.tv_cancelSubscribe);
        cancelSubscribe.setVisibility(View.GONE);
    }

    /**
     * Also uses GONE so no empty gap is left. Like hideCancelButton, it needs the layout to be
     * inflated.
     */
    public void hideDeleteButton() {
        View deleteSubscribe = findViewById(R.id.tv_deleteSubscribe);
        deleteSubscribe.setVisibility(View.GONE);
    }
}
