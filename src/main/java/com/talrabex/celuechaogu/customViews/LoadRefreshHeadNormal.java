/*
 * Pull-to-refresh header that implements the library interface f. It shows a rotating arrow box, a
 * progress bar, and a tip picked at random from ClcgApplication.tipsList. Setup reads the
 * animation duration from attributes, builds the two rotations, inflates the layout, and calls
 * a(null) for the initial state. The four single-layout callbacks switch visibility: a hides
 * everything and loads a new tip, b shows the arrow, c swaps the arrow for progress, d hides both.
 * The position callback flips the arrow when the pull crosses the layout's refresh offset while
 * touched. All these methods share the view fields set in initFromAttributes, so none may run
 * before it.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Random;

/**
 * 下拉刷新头部，随机显示一条知识
 */
public class LoadRefreshHeadNormal extends FrameLayout implements in.srain.cube.views.ptr.f{

    /**
     * Length in ms of each arrow rotation. It is 150 unless the attribute read in
     * initFromAttributes overrides it.
     */
    private int duration = 150;

    private RelativeLayout rotateBox;
    private TextView titleView;
    private TextView lastUpdateView;
    private LinearLayout textLayout;
    private View rotateView;
    private ProgressBar progressBar;

    private TranslateAnimation translateAnim;
    //旋转动画
    private RotateAnimation rotateUp;
    private RotateAnimation rotateDown;

    private Random random;

    public LoadRefreshHeadNormal(Context context) {
        super(context);

        initFromAttributes(null);
    }

    public LoadRefreshHeadNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public LoadRefreshHeadNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    protected void initFromAttributes(AttributeSet attrs){

        random = new Random();
        // A null attrs, passed by the one-argument constructor, is accepted and yields only theme
        // defaults.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, in.srain.cube.views.ptr.i.f.PtrClassicHeader,0 ,0);
        if(arr != null){
            // Reads the first attribute of the PtrClassicHeader styleable as an int, keeping 150
            // when it is absent. recycle must follow once reading is done.
            duration = arr.getInt(0,duration);
            arr.recycle();
        }
        // Has to run after duration is read, because both animations copy duration when they are
        // built.
        initAnimations();

//        加载布局文件
        final View header = LayoutInflater.from(getContext()).inflate(R.layout.head_mornal, this);
        rotateView = header.findViewById(R.id.ptr_classic_header_rotate_view);
        rotateBox = (RelativeLayout) header.findViewById(R.id.ptr_classic_header_rotate_box_view);
        titleView = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        lastUpdateView = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
        textLayout = (LinearLayout) header.findViewById(R.id.ptr_classic_header_rotate_view_header_text);
        progressBar = (ProgressBar) header.findViewById(R.id.loading);

        // a never uses its layout argument, so null is enough to hide the arrow and progress and
        // show a first tip.
        a(null);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

//    初始化旋转动画
    private void initAnimations(){
        // Rotates the arrow 0 to -180 degrees about its center. fillAfter keeps the end pose after
        // the animation finishes; rotateDown below plays the reverse.
        rotateUp = new RotateAnimation(0, -180
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(duration);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(duration);
        rotateDown.setFillAfter(true);
    }

    private void resetState() {
        hideArrow();
        progressBar.setVisibility(INVISIBLE);
    }

    private void hideArrow(){
        // Clearing drops any pose held by fillAfter, so the arrow starts unrotated the next time
        // it is shown.
        rotateView.clearAnimation();
        rotateView.setVisibility(INVISIBLE);
        rotateBox.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(PtrFrameLayout layout) {
        resetState();
        if (ClcgApplication.tipsList != null) {
            // A non-null but empty list makes nextInt(0) throw IllegalArgumentException. With n
            // tips the index is 0 to n-1, and the same index supplies both the text and the name.
            int index = random.nextInt(ClcgApplication.tipsList.size());
            titleView.setText(ClcgApplication.tipsList.get(index).getKnowledge());
            lastUpdateView.setText(ClcgApplication.tipsList.get(index).getName());
        }
    }

    @Override
    public void b(PtrFrameLayout layout) {
        progressBar.setVisibility(INVISIBLE);
        rotateView.setVisibility(VISIBLE);
        rotateBox.setVisibility(VISIBLE);
    }

    @Override
    public void c(PtrFrameLayout layout) {
        hideArrow();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void d(PtrFrameLayout layout) {
        hideArrow();
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void a(PtrFrameLayout layout, boolean isUnderTouch, byte status, in.srain.cube.views.ptr.a.a_2 indicator) {
        final int mOffsetToRefresh = layout.getOffsetToRefresh();
        final int currentPos = indicator.m();
        final int lastPos = indicator.l();

        // Acts only when the position crosses the refresh offset between two updates, touch is
        // down and status equals 2. With offset 100, last 105 and current 95, the pull has dropped
        // below the offset and rotateDown plays. Going from 95 to 105 plays rotateUp.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                flipDown(layout);
                if(rotateView != null){
                    // Clearing first lets a new rotation replace one still running, instead of the
                    // two competing.
                    rotateView.clearAnimation();
                    rotateView.startAnimation(rotateDown);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                flipUp(layout);
                if(rotateView != null){
                    rotateView.clearAnimation();
                    rotateView.startAnimation(rotateUp);
                }
            }
        }
    }

    private void flipUp(PtrFrameLayout layout){
        if(!layout.j()){

        }
    }
    private void flipDown(PtrFrameLayout layout){
        if(layout.j()){

        }
    }

}
