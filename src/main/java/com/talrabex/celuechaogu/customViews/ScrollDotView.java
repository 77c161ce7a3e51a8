/*
 * A draggable dot that inflates a layout holding one ImageView and moves that image between the
 * left edge, the centre and the right edge of this frame. As its own GestureDetector listener,
 * onFling treats a horizontal swipe of more than 50 px at more than 50 px/s as a command and
 * animates the dot to the matching edge over 300 ms. setPosition lets callers place the dot
 * directly. setEnabled swaps the dot image and recentres the dot when it is disabled.
 */
package com.talrabex.celuechaogu.customViews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.util.LogUtils;

//可左右滑动的圆点控件
public class ScrollDotView extends FrameLayout implements GestureDetector.OnGestureListener{
    private Context context;
    ImageView dotView;
    private GestureDetector gestureDetector;
    private float lastX;
    private String className = getClass().getSimpleName();
    /**
     * This is the minimum horizontal travel, in pixels, between the down and up events for onFling
     * to count a swipe.
     */
    final int minDistance = 50;
    /**
     * This is the minimum horizontal fling speed, in pixels per second as GestureDetector reports
     * it; the sign is ignored through Math.abs.
     */
    final int minVelocity = 50;
    /**
     * These are the position codes accepted by setPosition; any other value leaves the dot where
     * it is.
     */
    public static final int LEFT = -1;
    public static final int CENTER = 0;
    public static final int RIGHT = 1;

    public ScrollDotView(Context context) {
        super(context);
        initView(context);
    }

    public ScrollDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScrollDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.scroll_dot_view, this, true);
        dotView = (ImageView) findViewById(R.id.dot);
        // This view is passed as the listener, so flings detected by this detector arrive in
        // onFling below.
        gestureDetector = new GestureDetector(context, this);
    }

    public void slideToLeft(){
        // Animates the dot's X property from where it is now to 0, the left edge of this layout,
        // decelerating over 300 ms; slideToRight does the same toward the right edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(dotView, "X", dotView.getX(), getToLeftDis());
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void slideToRight(){
        ObjectAnimator animator = ObjectAnimator.ofFloat(dotView, "X", dotView.getX(), getToRightDis());
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void centerDot(){
        // Integer division rounds the gap down: a 301 px view with a 40 px dot gives (301-40)/2 =
        // 130.
        dotView.setX((getWidth()-dotView.getWidth())/2);
    }

    final int getToLeftDis(){
        return 0;
    }

    final int getToRightDis(){
        // The dot's right edge ends flush with this view's right edge; for example, a 300 px view
        // with a 40 px dot ends at X = 260.
        return getWidth()-dotView.getWidth();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        LogUtils.logInfo("MyGesture", "onScroll");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent finish, float velocityX, float velocityY) {
        LogUtils.logInfo("MyGesture", "onFling");
        // A fling counts as left when it ended more than 50 px left of its start; for example,
        // start 200 and finish 120 gives 80 > 50. Moves of 50 px or less either way, or slower
        // flings, leave the dot where it is.
        if (start.getX() - finish.getX() > minDistance && Math.abs(velocityX) > minVelocity) {
            // Fling left
            LogUtils.logInfo("MyGesture", "Fling left");
            slideToLeft();
        } else if (finish.getX() - start.getX() > minDistance && Math.abs(velocityX) > minVelocity) {
            // Fling right
            LogUtils.logInfo("MyGesture", "Fling right");
            slideToRight();
        }
        // Returns true even when neither branch moved the dot, so every fling is reported as
        // handled.
        return true;
    }

    @Override
    public void setEnabled(boolean enabled){
        // Enabling only changes the image, while disabling also snaps the dot to the centre
        // without animation.
        if(enabled) {
            dotView.setImageResource(R.mipmap.choose_factor_slide_checked);
        }else{
            dotView.setImageResource(R.mipmap.choose_factor_slide_uncheck);
            centerDot();
        }
    }

    public void setPosition(int type){
        switch (type){
            case LEFT:
                // The LEFT and RIGHT moves are posted to the dot's message queue, so they run
                // after this call and any pending layout; CENTER is applied at once using the
                // current widths.
                dotView.post(new MoveToLeftRunnable(this));
                break;
            case CENTER:
                centerDot();
                break;
            case RIGHT:
                dotView.post(new MoveToRightRunnable(this));
                break;
        }
    }
}
