/*
 * Base screen class that locks portrait orientation, asks for a translucent status bar on KitKat
 * and later, and relaunches the whole app when a screen is recreated from saved state. Its
 * startActivity, startActivityForResult and finish overrides add custom open and close
 * transitions. The OptionalAnim methods and finishActivity skip those transitions when passed
 * false, by calling the superclass directly. It also shows one custom toast at a time and builds
 * transparent dp-sized spacer views.
 */
package com.talrabex.celuechaogu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.af;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.util.LogUtils;

import java.util.Map;

public class BaseActivity extends af {
    /**
     * Toast types: 1 shows no icon, 2 the failure icon, 3 the success icon; other values leave the
     * icon as the layout inflates it.
     */
    public static final int TOAST_ERROR = 2;
    public static final int TOAST_NORMAL = 1;
    public static final int TOAST_SUCCESS = 3;
    /**
     * Both fields point at this instance, so helper listeners can reach the activity through a
     * field.
     */
    protected Activity activity;
    protected Context context;
    protected String className;
    /**
     * Set in onCreate and still null if the restart path returned early, so hideKeyboard must not
     * be called before onCreate has run past that point.
     */
    protected InputMethodManager inputMethodManager;
    private TextView toastText;
    private View toastView;
    private ImageView toastIcon;

    /**
     * Spacer height in dp for createStatusBarPlaceholder; it is fixed and not read from
     * getStatusBarHeight.
     */
    public static final int PLACEHOLDER_HEIGHT = 49;

    /**
     * Kept so the next toast can cancel this one first.
     */
    private Toast toast;

    public BaseActivity() {
        activity = this;
        context = this;
        className = getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // A saved state here means the process was killed and restored; relaunch the app from its entry point
        if (bundle != null && shouldCheckRestart()) {
            LogUtils.logError(className,
                    "app restart now!!! you showdown app in the wrong way!!! please press the back key until the last page was shutdown.");
            // The launch intent starts in a new task with the old one cleared; finish and
            // System.exit then end this process so no restored screen survives.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            System.exit(0);
            return ;
        }
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        // Every subclass is portrait; one that needs another orientation must set it after this
        // method runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(bundle);
        if (isTranslucentStatusBarSupported()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Return false in a subclass to keep a restored instance instead of relaunching the app.
     */
    protected boolean shouldCheckRestart() {
        return true;
    }

    public boolean isTranslucentStatusBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Nothing happens when no view has focus, since the window token comes from the focused view.
     */
    protected void hideKeyboard() {
        View focusView = getCurrentFocus();
        if (focusView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void openActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    public void openActivityOptionalAnim(Class activityClass, boolean preformAnimation) {
        Intent intent = new Intent(this, activityClass);
        startActivityOptionalAnim(intent, preformAnimation);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.open_activity, R.anim.dismiss_activity);
    }

    /**
     * true matches the startActivityForResult override; false calls the superclass so no
     * transition is set.
     */
    public void startActivityForResultOptionalAnim(Intent intent, int requestCode, boolean preformAnimation) {
        if (preformAnimation) {
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(R.anim.open_activity, R.anim.dismiss_activity);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    public void openActivityForResult(Class activityClass, int requestCode) {
        Intent intent = new Intent(activity, activityClass);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Only the true branch goes through the overridden startActivityForResult and its transition.
     */
    public void openActivityForResultOptionalAnim(Class activityClass, int requestCode, boolean preformAnimation) {
        if (preformAnimation) {
            Intent intent = new Intent(activity, activityClass);
            startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent(activity, activityClass);
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.open_activity, R.anim.dismiss_activity);
    }

    public void startActivityOptionalAnim(Intent intent, boolean preformAnimation) {
        if (preformAnimation) {
            startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    private void showTypedToast(String toastTxt, int toastType) {
        displayToast(toastTxt, toastType, 0);
    }

    /**
     * Cancelling the old toast makes a new one replace it rather than queue behind it. The view is
     * inflated afresh on each call; e.g. type 3 shows the text centred with the success icon.
     */
    private void displayToast(String toastTxt, int toastType, int duration) {
        if (this.toast != null) {
            this.toast.cancel();
        }
        this.toast = new Toast(activity);
        this.toastView = View.inflate(activity, R.layout.toast_layout, null);
        this.toastText = (TextView) this.toastView.findViewById(R.id.tv_toast);
        this.toastIcon = (ImageView)this.toastView.findViewById(R.id.iv_toast);
        this.toastText.setText(toastTxt);
        switch (toastType) {
            case TOAST_ERROR:
                toastIcon.setImageResource(R.mipmap.toast_bad);
                toastIcon.setVisibility(View.VISIBLE);
                break;
            case TOAST_NORMAL:
                toastIcon.setVisibility(View.GONE);
                break;
            case TOAST_SUCCESS:
                toastIcon.setImageResource(R.mipmap.toast_right);
                toastIcon.setVisibility(View.VISIBLE);
                break;
        }
        // Passed straight through, so use Toast.LENGTH_SHORT (0, as showToast does) or
        // Toast.LENGTH_LONG (1).
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        toast.show();
    }

    public void showToast(String toastTxt, int toastType) {
        showTypedToast(toastTxt, toastType);
    }

    public void showToastWithDuration(String toastTxt, int toastType, int duration) {
        displayToast(toastTxt, toastType, duration);
    }

    public void showErrorToast(String toastTxt) {
        showToast(toastTxt, 1);
    }

    public static Map<String, String> createStringMap() {
        return new ArrayMap<String, String>();
    }

    /**
     * Every finish, including the one in the restart path of onCreate, plays the close transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.open_activity_finish, R.anim.dismiss_activity_finish);
    }

    public void finishActivity(boolean preformAnimation) {
        if (preformAnimation) {
            finish();
        } else {
            super.finish();
        }
    }

    public FrameLayout createStatusBarPlaceholder() {
        return createPlaceholder(PLACEHOLDER_HEIGHT);
    }

    /**
     * Transparent full-width spacer whose height in dp goes through ClcgApplication.dpToPx;
     * AbsListView.LayoutParams let it sit inside a list view.
     */
    public FrameLayout createPlaceholder(int height) {
        FrameLayout placeholder = new FrameLayout(activity);
        placeholder.setBackgroundColor(Color.TRANSPARENT);
        placeholder.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT, ClcgApplication.dpToPx((float) height)));
        return placeholder;
    }

    /**
     * Reads the platform dimension status_bar_height in pixels, or returns 0 when no such resource
     * id exists.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
