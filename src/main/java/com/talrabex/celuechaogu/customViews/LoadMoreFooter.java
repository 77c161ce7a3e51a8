/*
 * Footer view that draws one Drawable, held in progressDrawable, centered horizontally below the
 * top padding and scaled by the package-visible scale field. init creates and starts the drawable
 * and registers this view as its callback. invalidateDrawable turns each of the drawable's redraw
 * requests into a redraw of the view. onMeasure fixes the height to the drawable's intrinsic
 * height plus vertical padding. onLayout and onDraw place it: bounds at the origin, then a canvas
 * translation. The three methods of the interface e are empty, so what is shown does not depend on
 * load state.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 加载更多底部视图
 */
public class LoadMoreFooter extends View implements in.srain.cube.views.loadmore.e {

    //    进度
    in.srain.cube.views.ptr.header.d progressDrawable;

    //    缩放
    float scale = 1f;
    //    动画效果
    private Animation animation = new FooterFadeAnimation(this);

    private PtrFrameLayout ptrFrame;//框架Layout

    public LoadMoreFooter(Context context) {
        super(context);
        init();
    }

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        progressDrawable = new in.srain.cube.views.ptr.header.d(getContext(),this);
        progressDrawable.b(Color.WHITE);
        // Without this callback the drawable's invalidation requests would not reach
        // invalidateDrawable below, and the view would not redraw for them.
        progressDrawable.setCallback(this);
        progressDrawable.setAlpha(255);
        progressDrawable.start();//显示进度
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
//        进度图标需要重绘时刷新自身
        if (drawable == progressDrawable) {
            // Only this drawable's requests are handled here. Any other drawable keeps the
            // framework's default handling.
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    public void setColorSchemeColors(int[] colors) {
        progressDrawable.a(colors);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The height ignores the parent's spec. An intrinsic height of 40 px with 10 px top and
        // bottom padding always measures exactly 60 px.
        int intrinsicHeight = progressDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(intrinsicHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int intrinsicHeight = progressDrawable.getIntrinsicHeight();
        // Bounds stay at the origin. onDraw positions the drawable by translating the canvas
        // instead, which keeps the scale pivot tied to these bounds.
        progressDrawable.setBounds(0, 0, intrinsicHeight, intrinsicHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int saveCount = canvas.save();

        Rect rect = progressDrawable.getBounds();
        // Centers horizontally within the measured width. For a 300 px width, a 40 px drawable and
        // 0 left padding, x is 130. Any left padding is added on top of that centering.
        canvas.translate(getPaddingLeft()+ (getMeasuredWidth() - progressDrawable.getIntrinsicWidth()) / 2,getPaddingTop());

        // The pivot is the center of the bounds, so a scale below 1 shrinks the drawable toward
        // its own middle rather than its corner.
        canvas.scale(scale, scale,rect.exactCenterX(),rect.exactCenterY());

        progressDrawable.draw(canvas);

        // Restoring undoes the translate and scale so later drawing on this canvas is unaffected.
        canvas.restoreToCount(saveCount);

    }

    /**
     * Left empty, as are the other two e methods: the footer looks the same in every state.
     */
    @Override
    public void a(in.srain.cube.views.loadmore.a_2 loadMoreView) {

    }

    @Override
    public void a(in.srain.cube.views.loadmore.a_2 loadMoreView,boolean empty, boolean hasMore) {

    }

    @Override
    public void b(in.srain.cube.views.loadmore.a_2 loadMoreView) {

    }
}
