/*
 * Application entry point that sets up process-wide state before any activity runs: display
 * metrics and screen size, a shared typeface, image-loader configuration and display options, push
 * and social-sharing SDKs, and the chat SDK with its notifier and message listener. Most of this
 * state lives in static fields read across the app, along with the logged-in user, an activity
 * list and a login/logout listener. dpToPx and spToPx depend on displayMetrics, which is set in
 * onCreate.
 */
package com.talrabex.celuechaogu;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.f.a.b.a.d;
import com.f.a.b.c.c;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;
import com.talrabex.celuechaogu.bean.TipsBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.SpUtils;
import com.umeng.socialize.PlatformConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

public class ClcgApplication extends Application {
    String logTag = this.getClass().getSimpleName();

    public static int screenWidth;
    public static int screenHeight;

    public static com.f.a.b.c_2 imageOptions;
    public static com.f.a.b.c_2 placeholderImageOptions;
    ///////////////////////////////////////用户上下文///////////////////////////////////////////
    public static String userName;
    public static String userId;
    public static String userPassword;
    public static Context appContext; //上下文
    public static List<TipsBean> tipsList;

    private static UserBean currentUser;
    private static DisplayMetrics displayMetrics;
    /**
     * Adds 0.5 before the int cast so the value rounds to the nearest pixel: 10dp at density 1.5
     * gives 15.0 + 0.5 = 15.5, which becomes 15, and 3dp gives 4.5 + 0.5 = 5.0, which becomes 5.
     */
    public static int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics) + 0.5);
    }

    /**
     * Uses the same rounding as dpToPx, but scales by the user's font-size setting as well as by
     * density.
     */
    public static int spToPx(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics) + 0.5);
    }

    /**
     * 获取rounded_imageloader utils中rounded_image options
     *
     * @param cornerRadiusDp 圆角弧度（单位：dp）
     * @return The options.
     */
    public static com.f.a.b.c_2 getRoundedImageOptions(int cornerRadiusDp) {
        // Builds new options on every call. The radius goes through dpToPx before c's constructor,
        // so 8 at density 2 becomes 16, and global_unlogin is set for two of the image states.
        return new com.f.a.b.c_2.a_2()
                .b(false)
                .d(true)
                .a(new c(dpToPx(cornerRadiusDp)))
                .c(R.mipmap.global_unlogin)
                .a(d.IN_SAMPLE_INT)
                .d(R.mipmap.global_unlogin)
                .a(Bitmap.Config.RGB_565)
                .d();
    }

    ///////////////////////////////////////activity栈管理///////////////////////////////////////////
    public static List<Activity> activityStack;

    public static List<Activity> getActivities() {
        return activityStack; // 返回Activity栈
    }

    /**
     * Creates the list on the first push. Duplicates are allowed, so the same activity can appear
     * twice.
     */
    public static void addActivity(Activity activity) {  // 压入Activity
        if (activityStack == null)
            activityStack = new ArrayList<Activity>();
        activityStack.add(activity);
    }

    public static boolean removeActivity(Activity activity) {
        // Returns false when nothing has been added yet, and otherwise removes only the first
        // matching entry.
        return activityStack != null ? activityStack.remove(activity) : false; // 移除Activity
    }

    public static UserBean getCurrentUser() {// 返回单例的当前用户
        // Loads from SpUtils whenever the cached user is null, so after a logout each call reads
        // storage again.
        if (currentUser == null)
            currentUser = SpUtils.getUser(appContext);
        return currentUser;
    }

    public static int colorOf(int id) {
        return appContext.getResources().getColor(id);
    }

    public static UserChangeListener userChangeListener;
    public static String appKey;
    ////////////////////////////////////////setCurrentUser///////////////////////////////////////
    public static void setCurrentUser(UserBean user, boolean needCallback) { // 设置当前用户
        // prev is read through getCurrentUser, so it may be loaded from storage if nothing was
        // cached; only the logout callback uses it.
        UserBean prev = getCurrentUser();
        currentUser = user;
        // With needCallback false or no listener the user changes silently. A null user fires
        // onUserLogout with the previous user, and any other user fires onUserLogin.
        if (userChangeListener != null && needCallback) {
            // 回调不为空
            if (user == null) {
                userChangeListener.onUserLogout(prev); // 注销
            } else {
                userChangeListener.onUserLogin(user); // 登陆
            }
        }
    }

    public static void setCurrentUser(UserBean user) {
        setCurrentUser(user, true);
    }

    public static Typeface typeface;
    @Override
    public void onCreate() {
        // Must come first, because the typeface, colorOf and getCurrentUser all use appContext.
        this.appContext = this;
        typeface = Typeface.createFromAsset(appContext.getAssets(), "Helvetica.ttf");

        //获取屏幕宽高（像素）
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        displayMetrics = this.getResources().getDisplayMetrics();
        // Width and height are captured once at startup and not updated later, for example on
        // rotation.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        //初始化imageloader
        com.f.a.b.e_2 config = new com.f.a.b.e_2.a_2(this).c();
        com.f.a.b.d_2.a().a(config);
        // Plain display options with no placeholder images; placeholderImageOptions below adds
        // b_2(600) and the global_unlogin image.
        imageOptions = new com.f.a.b.c_2.a_2()
                .b(false)
                .d(true)
                .a(d.IN_SAMPLE_INT)
                .a(Bitmap.Config.RGB_565)
                .d();

        placeholderImageOptions = new com.f.a.b.c_2.a_2()
                .b(false)
                .d(true)
                .a(new com.f.a.b.c.b_2(600))
                .c(R.mipmap.global_unlogin)
                .d(R.mipmap.global_unlogin)
                .a(d.IN_SAMPLE_INT)
                .a(Bitmap.Config.RGB_565)
                .d();

        //初始化极光推送
        JPushInterface.setDebugMode(true); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		//初始化 JPush

        // 各个平台的配置，建议放在全局Application或者程序入口
        PlatformConfig.setQQZone(getString(R.string.qq_app_id), getString(R.string.qq_app_key));
        PlatformConfig.setWeixin(getString(R.string.wx_app_id), getString(R.string.wx_app_secret));
        PlatformConfig.setSinaWeibo(getString(R.string.wb_app_id), getString(R.string.wb_app_key));


        // 初始化推送
        EMOptions options = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        //是否需要已读回执
        options.setRequireAck(true);
        //是否需要已送达回执
        options.setRequireDeliveryAck(true);
        // 设置第三方推送证书
        options.setMipushConfig(getString(R.string.xiaomi_app_id), getString(R.string.xiaomi_app_key));

        // easeUI is assigned before init because setupEaseUI and getNotifier use it.
        easeUI = EaseUI.getInstance();
        //初始化easeui
        if(EaseUI.getInstance().init(this, options)){
            setupEaseUI();
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        }
        // onCreate runs in every process the app starts, and MiPush registration is done only in
        // the main one.
        if (isMainProcess()) {
            LogUtils.logDebug(logTag, "开始注册小米推送");
            MiPushClient.registerPush(this, getString(R.string.xiaomi_app_id), getString(R.string.xiaomi_app_key));
            LogUtils.logDebug(logTag, "注册小米推送完成");
        }
        super.onCreate();
    }

    /**
     * A process counts as main only if both its pid and its name match this one's; with no
     * matching entry the result is false.
     */
    private boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == pid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set in onCreate. getNotifier and ChatMessageListener read it, so both need onCreate to have
     * run.
     */
    EaseUI easeUI;

    public interface UserChangeListener {//对当前用户的接口回调
        public void onUserLogin(UserBean user);

        public void onUserLogout(UserBean prev);
    }

    public EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }

    /**
     * Field initialisers run when the Application is constructed, before onCreate, so the listener
     * already exists when it is registered.
     */
    EMMessageListener messageListener = new ChatMessageListener(this);

    /**
     * Installs app-specific notification and settings providers. It is called only after the chat
     * SDK initialises successfully.
     */
    protected void setupEaseUI() {
        // 设置notification的bar图标
        getNotifier().setNotificationInfoProvider(new NotificationInfoProvider(this));
        easeUI.setSettingsProvider(new SettingsProvider(this));
    }
}
