/*
 * Base fragment that hands toasts, activity launches and placeholder views to its host activity.
 * That host must be a BaseActivity, because every helper casts getActivity() or the attached
 * context to it. The context field is set in onAttach, so getContentLayout and getFrameLayout work
 * only after attachment. Only showToast checks for a missing or finishing host; the other helpers
 * call straight through and throw when the fragment is detached.
 */
package com.talrabex.celuechaogu.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.talrabex.celuechaogu.activity.BaseActivity;

import java.util.Map;

public class BaseFragment extends Fragment {

    /**
     * Assigned in onAttach, so it is null until the fragment is attached.
     */
    protected Context context;

    /**
     * The simple name of the runtime subclass, such as the concrete fragment's name, captured at
     * construction.
     */
    protected String className;

    public BaseFragment() {
        className = getClass().getSimpleName();
    }

    protected Map<String, String> getCommonParams() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        Map<String, String> params = BaseActivity.createStringMap();
        return params;
    }

    /**
     * Returns silently when the fragment is detached or the host is finishing, because the toast
     * needs a live activity.
     */
    protected void showToast(String msg) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        baseActivity.showErrorToast(msg);
    }

    protected void showMessage(String msg, int resId) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.showToast(msg, resId);
    }

    protected void showMessageWithIcon(String msg, int resId, int iconId) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.showToastWithDuration(msg, resId, iconId);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Launches through the host activity instead of the fragment. A detached fragment has a null
     * host, and this throws.
     */
    @Override
    public void startActivity(Intent intent) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.startActivity(intent);
    }

    public void startIntentWithFlag(Intent intent, boolean withAnim) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.startActivityOptionalAnim(intent, withAnim);
    }

    /**
     * The activity starts the launch, so the result reaches the host activity's onActivityResult,
     * not this fragment's.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.startActivityForResult(intent, requestCode);
    }

    public void navigateToForResult(Class activity, int requestCode) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.openActivityForResult(activity, requestCode);
    }

    public void navigateTo(Class activity) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.openActivity(activity);
    }

    public void navigateToWithFlag(Class activity, boolean withAnim) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.openActivityOptionalAnim(activity, withAnim);
    }

    /**
     * Casts the attached context to BaseActivity; called before onAttach, context is still null
     * and this throws.
     */
    public FrameLayout getContentLayout() {
        BaseActivity baseActivity = (BaseActivity) context;
        return baseActivity.createStatusBarPlaceholder();
    }

    public FrameLayout getFrameLayout(int height) {
        BaseActivity baseActivity = (BaseActivity) context;
        return baseActivity.createPlaceholder(height);
    }
}
