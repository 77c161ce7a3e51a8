/*
 * Builds a common screen frame for subclasses. onCreate inflates global_frame and finds the title
 * bar with its left and right parts, the loading group, the network-error view, the search bar and
 * the help and strategy entries. It then asks the subclass for its content view and stacks a
 * click-catching overlay above it. Every setter and show/hide method works on views looked up in
 * onCreate, so they may only be called after super.onCreate has run. Visibility changes choose
 * between INVISIBLE, which keeps a view's space, and GONE, which removes it from layout.
 */
package com.talrabex.celuechaogu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.f.a.b.d_2;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.customViews.TitleLoadingView;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.SpUtils;

public abstract class BaseTitleActivity extends BaseActivity {
    private ImageView avatarImage;
    private View bgView, networkErrorView, overlayView;
    private ImageView backImage;
    private RelativeLayout loadingGroup, titleRight;
    private TextView titleText, leftText, rightText;
    private View searchPart;
    private ImageView helpImage;
    private TitleLoadingView titleLoadingView;
    private LinearLayout seekStrategyEntry;
    private LinearLayout helpEntry;

    protected View statusBarView;
    protected LinearLayout titleBar;
    protected FrameLayout contentFrame;
    protected ViewGroup rootLayout;
    protected RelativeLayout titleLeft;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logged before super.onCreate, so the start mark comes ahead of the parent class's setup.
        LogUtils.logDebug(className, "onCreate_start");
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, which would otherwise find
        // nothing.
        setContentView(R.layout.global_frame);
        rootLayout = findViewById(R.id.ll_frame_father);
        titleBar = findViewById(R.id.titleBar);

        helpEntry = findViewById(R.id.ll_home_help);
        seekStrategyEntry = findViewById(R.id.ll_home_seekStrategy);

        // statusBar
        statusBarView = new View(activity);
        // The spacer is only inserted when translucent status bars are supported; otherwise
        // statusBarView still exists but is never attached to anything. Width -1 is MATCH_PARENT,
        // and index 0 puts the spacer above the title bar's other children.
        if (isTranslucentStatusBarSupported()) {
            int statusBarHeight = getStatusBarHeight();
            LogUtils.logDebug(className, "statusBarHeight: " + statusBarHeight);
            statusBarView.setLayoutParams(new FrameLayout.LayoutParams(-1, statusBarHeight));
            statusBarView.setBackgroundColor(Color.BLACK);
            titleBar.addView(statusBarView, 0);
        }

        // title
        contentFrame = findViewById(R.id.frame);
        titleLeft = findViewById(R.id.rl_title_left);
        titleRight = findViewById(R.id.rl_title_right);
        networkErrorView = findViewById(R.id.rl_no_network);
        bgView = findViewById(R.id.iv_bg);
        helpImage = findViewById(R.id.iv_help);
        // Back and avatar images are looked up inside titleLeft, so they must be children of that
        // layout.
        backImage = titleLeft.findViewById(R.id.img_back);
        avatarImage = titleLeft.findViewById(R.id.profile_image);
        titleText = findViewById(R.id.title);
        leftText = findViewById(R.id.tv_left_text);
        rightText = findViewById(R.id.tv_right_text);
        titleLoadingView = findViewById(R.id.title_loading_view);
        loadingGroup = findViewById(R.id.global_group_loading);

        searchPart = findViewById(R.id.home_search_part);
        // content
        View contentView = createContentView(savedInstanceState);
        contentFrame.addView(contentView);
        // overlay
        overlayView = new View(this);
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayView.setLayoutParams(overlayParams);
        overlayView.setOnClickListener(new EmptyClickListener(this));
        // Hidden before being attached, so the screen starts out usable.
        setOverlayVisible(false);
        contentFrame.addView(overlayView);

        LogUtils.logDebug(className, "onCreate_finish");
    }

    /**
     * Uses GONE, so a hidden overlay is dropped from layout as well as from drawing and touch
     * handling.
     */
    protected void setOverlayVisible(boolean shown) {
        overlayView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Called once from onCreate; the returned view is added to contentFrame underneath the
     * overlay.
     */
    public abstract View createContentView(Bundle savedInstanceState);

    protected void setLeftClickListener(View.OnClickListener listener) {
        titleLeft.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        titleRight.setOnClickListener(listener);
    }

    public void setTitleText(String strTitle) {
        titleText.setText(strTitle);
    }

    /**
     * INVISIBLE keeps the title's space in the layout, unlike hideTitleBar, which sets the whole
     * bar to GONE.
     */
    public void hideTitle() {
        titleText.setVisibility(View.INVISIBLE);
    }

    public void showTitle() {
        titleText.setVisibility(View.VISIBLE);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    protected void showBackButton() {
        setBackIcon(R.mipmap.global_back);
    }

    protected void setBackIcon(int resId) {
        backImage.setImageResource(resId);
        backImage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows both the avatar and bgView, then hands the url, the image view and
     * ClcgApplication.placeholderImageOptions to d_2.a().a to fill the image.
     */
    protected void setAvatar(String url) {
        avatarImage.setVisibility(View.VISIBLE);
        bgView.setVisibility(View.VISIBLE);
        d_2.a().a(url, avatarImage, ClcgApplication.placeholderImageOptions);
    }

    protected void setAvatarResource(int resId) {
        avatarImage.setVisibility(View.VISIBLE);
        bgView.setVisibility(View.VISIBLE);
        avatarImage.setImageResource(resId);
    }

    protected void showHelpButton() {
        setHelpIcon(R.drawable.selector_strategy_details_help);
    }

    public void setHelpIcon(int resId) {
        helpImage.setImageResource(resId);
        helpImage.setVisibility(View.VISIBLE);
    }

    protected void setLeftText(String text) {
        leftText.setText(text);
        leftText.setVisibility(View.VISIBLE);
    }

    protected void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the right listener as well as hiding the parts, so the invisible area stops reacting
     * to taps. setRightText or setHelpIcon make those parts visible again, but the listener must
     * then be set anew.
     */
    public void hideRightActions() {
        setRightClickListener(null);
        helpImage.setVisibility(View.INVISIBLE);
        rightText.setVisibility(View.INVISIBLE);
    }

    /**
     * Counterpart of hideRightActions for the left part. showBackButton, setAvatar or setLeftText
     * show the parts again, and setLeftClickListener must be called again before taps do anything.
     */
    public void hideLeftActions() {
        setLeftClickListener(null);
        backImage.setVisibility(View.INVISIBLE);
        avatarImage.setVisibility(View.INVISIBLE);
        leftText.setVisibility(View.INVISIBLE);
    }

    /**
     * A null listener leaves any earlier listener in place rather than clearing it. For example,
     * hiding with (false, null) keeps the old retry handler for the next time the view is shown.
     */
    public void setNetworkErrorVisible(boolean visible, View.OnClickListener onClickListener) {
        networkErrorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (onClickListener != null) {
            networkErrorView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Empty hooks that subclasses may override; nothing in this class calls them.
     */
    public void onPreLoad() {
    }

    public void onPostLoad() {
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Every call clears realTitlePart, so the caller gets an empty layout to fill. A second call
     * discards any views added after the first.
     */
    public RelativeLayout getRealTitleLayout() {
        RelativeLayout mRealTitleLayout = titleBar.findViewById(R.id.realTitlePart);
        mRealTitleLayout.removeAllViews();
        return mRealTitleLayout;
    }

    public void showTypedToast(String typeStr, int resId) {
        // The banner only appears when SpUtils.isFirstOpen reports a first open for typeStr.
        // BannerCloseListener gets the same key along with the banner view.
        boolean guide = SpUtils.isFirstOpen(activity, typeStr);
        if (guide) {
            ImageView bannerPart = findViewById(R.id.tv_guide_index);
            bannerPart.setImageResource(resId);
            bannerPart.setVisibility(View.VISIBLE);
            bannerPart.setOnClickListener(new BannerCloseListener(this, bannerPart, typeStr));
        }
    }

    public void showLoading() {
        loadingGroup.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingGroup.setVisibility(View.GONE);
    }

    /**
     * Showing the bar attaches fresh listeners to both entries each time. Hiding only sets GONE
     * and leaves those listeners in place.
     */
    public void setSearchBarVisible(boolean visible) {
        if (visible) {
            searchPart.setVisibility(View.VISIBLE);
            helpEntry.setOnClickListener(new OpenHelpListener(this));
            seekStrategyEntry.setOnClickListener(new SeekStrategyClickListener(this));
        } else {
            searchPart.setVisibility(View.GONE);
        }
    }
}
