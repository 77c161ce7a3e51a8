/*
 * Base for the app's animated dialogs: it places a subclass's view inside a shared layout, slides
 * that panel up after a delay and turns taps on the area around it into a cancel. onCreate calls
 * initView, which gets the view from createContentView and then calls bindViews. show() schedules
 * the enter animation each time it runs. The dismissBlocked flag is read by the listener classes
 * in this package and stops both back presses and backdrop taps.
 */
package com.talrabex.celuechaogu.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;

public abstract class BaseDialog extends Dialog {

    protected String tag = this.getClass().getSimpleName();

    /**
     * Both are in milliseconds: duration is the enter animation's length, and showDelay is the
     * wait before it starts and before backdrop taps begin to cancel.
     */
    protected final int duration = 400;
    protected final int showDelay = 400;

    FrameLayout container;
    View contentView;
    private Context context;
    protected boolean dismissBlocked = false;
    DialogInterface.OnCancelListener cancelListener;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        // This must come before setContentView in initView, since window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView();
    }

    public View initView() {
        contentView = View.inflate(context, R.layout.dialog_base, null);
        setContentView(contentView);
        container = (FrameLayout) findViewById(R.id.container);
        container.setVisibility(View.INVISIBLE);
        View view = createContentView(null);
        container.addView(view);
        // A click listener on the panel that consumes taps keeps taps inside it from reaching the
        // backdrop listener on contentView.
        container.setOnClickListener(new DialogContainerClickListener(this));
        // Backdrop cancelling is armed only after showDelay, so taps in the first 400 ms do
        // nothing.
        contentView.postDelayed(new BaseDialogShowTask(this), showDelay);
        bindViews(null);
        return contentView;
    }

    protected abstract View createContentView(Bundle savedInstanceState);

    protected abstract void bindViews(Bundle savedInstanceState);

    public void disableBackPress() {
        this.dismissBlocked = true;
    }

    @Override
    public void onBackPressed() {
        if (!dismissBlocked) super.onBackPressed();
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
        super.setOnCancelListener(listener);
    }

    protected ObjectAnimator createEnterAnimator(View view) {
        // The panel starts 200 dp below its place and moves to 0 over 400 ms; tension 3 makes it
        // pass 0 and then settle back.
        ObjectAnimator ret = ObjectAnimator.ofFloat(view, "translationY", ClcgApplication.dpToPx(200.0F), 0);
        ret.addListener(new EnterAnimatorListener(this, view));
        ret.setInterpolator(new OvershootInterpolator(3));
        ret.setDuration(duration);
        return ret;
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so container is already set when it is
        // used below.
        super.show();
        container.postDelayed(new BaseDialogEnterAnimationTask(this), showDelay);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (container != null) container.setVisibility(View.INVISIBLE);
    }
}
