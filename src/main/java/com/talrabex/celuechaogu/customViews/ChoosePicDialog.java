/*
 * Full-screen, transparent-window dialog with a panel that slides up from the bottom and offers
 * camera, album and cancel choices. onCreate builds the slide-in and slide-out animations,
 * inflates the layout and binds views. It attaches the dismiss-related click listeners only after
 * one animation length. show() starts the slide-in after the same delay. dismiss() plays the
 * slide-out and calls the real Dialog dismiss only when that animation ends, using the dismissing
 * flag so that repeated calls do not restart it.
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
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;

/**
 * 提供"拍照","相册","取消"选项,点击按钮后执行预实现的处理监听器
 */
public class ChoosePicDialog extends Dialog implements
        View.OnClickListener {

    /**********************************************
     * 布局相关字段
     **********************************************/
    private String tag = getClass().getSimpleName();
    /**
     * This 200 ms value is used as the duration of both animations and as the delay before the
     * panel appears and before the click listeners are attached.
     */
    private final int animDuration = 200;//动画执行时间
    //根布局
    View rootView;
    //内容动画显示部分
    View contentView;
    /**
     * The panel that slides. It starts INVISIBLE and is shown only once the slide-in begins.
     */
    View animPart;
    //三个按钮
    private TextView cameraView, albumView, cancelView;

    //动画
    TranslateAnimation showAnimation;
    /**
     * Slides the panel down by its own height, and its listener finishes the real dismissal.
     */
    private TranslateAnimation hideAnimation;

    //================非系统字段===================
    //操作上下文
    Context context;

    //调用标记
    boolean dismissing = false;

    public ChoosePicDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 19 and above the status bar is made translucent so that the full-screen
        // transparent window can extend behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //显示动画
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0);
        // The slide-in moves from one panel height below its rest position (Y delta 1.0 relative
        // to self) up to 0.
        showAnimation.setDuration(animDuration);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        //隐藏动画
        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
        hideAnimation.setDuration(animDuration);
        hideAnimation.setInterpolator(new DecelerateInterpolator());
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The flag is cleared before the real dismiss, so a later show and dismiss can
                // animate again.
                dismissing = false;
                ChoosePicDialog.super.dismiss();
            }
        });

        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        contentView = View.inflate(context, R.layout.dialog_choose_pic,
                null);
        animPart = contentView.findViewById(R.id.ll_animPart);
        // The panel stays hidden until show() starts the slide-in, so it never flashes at its
        // final position first.
        animPart.setVisibility(View.INVISIBLE);
        setContentView(contentView);
        // Matching the parent on both axes makes the whole screen the dialog, so a tap outside the
        // panel lands on root_view.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        bindViews();
        //延迟一个动画时长后再绑定点击监听
        scheduleListenerBinding();

    }

    /**
     * cameraView is assigned only in onCreate, so this setter and setAlbumListener must be called
     * after the dialog has first been shown.
     */
    public void setCameraListener(View.OnClickListener listener) {
        cameraView.setOnClickListener(listener);
    }

    public void setAlbumListener(View.OnClickListener listener) {
        albumView.setOnClickListener(listener);
    }

    private void scheduleListenerBinding() {
        // Until this delay has passed, taps on the background or on cancel do nothing, so an early
        // tap cannot start the slide-out over the slide-in.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.setOnClickListener(ChoosePicDialog.this);
                // Giving the panel its own listener makes it consume taps, and onClick ignores its
                // id, so a tap inside the panel never falls through to root_view and closes the
                // dialog.
                animPart.setOnClickListener(ChoosePicDialog.this);
                cancelView.setOnClickListener(ChoosePicDialog.this);
            }
        }, animDuration);

    }

    private void bindViews() {

        rootView = findViewById(R.id.root_view);
        cameraView = (TextView) findViewById(R.id.tv_camera);
        albumView = (TextView) findViewById(R.id.tv_album);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
    }

    @Override
    public void onClick(View v) {
        // Cancel and a background tap both dismiss the dialog, while the panel's id falls to the
        // default case on purpose.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.root_view:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // While the slide-out runs, further calls are ignored until the animation's end resets the
        // flag.
        if (!dismissing) {
            dismissing = true;
            animPart.startAnimation(hideAnimation);
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first show, so animPart exists by the time this
        // delayed runnable starts the slide-in.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animPart.startAnimation(showAnimation);
                animPart.setVisibility(View.VISIBLE);
            }
        }, animDuration);
    }

}
