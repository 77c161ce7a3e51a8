/*
 * Full-screen dialog that asks a guest user to pick an investment preference, with a bottom panel
 * that slides in and out. Picking an option disables every option and clears the home first-open
 * flag. If the network is up, it also sends the choice with a device-based guest key, and then it
 * dismisses. A successful response stores the returned user and shows a follow-up dialog about a
 * recommended strategy, whose return is colored by sign and which leads to that strategy's
 * details. The context must be a BaseActivity, because clicks, dismiss, show and the request
 * callbacks all cast it.
 */
package com.talrabex.celuechaogu.customViews;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.BaseActivity;
import com.talrabex.celuechaogu.activity.LoginActivity;
import com.talrabex.celuechaogu.activity.StrategyDetailsActivityNew;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.DeviceUtils;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;
import com.talrabex.celuechaogu.util.Md5Utils;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.SpUtils;
import com.talrabex.celuechaogu.util.UserInfoUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户偏好选择弹出框
 */
public class PreferenceGuideDialog extends Dialog implements View.OnClickListener {
    /**********************************************
     * 数据相关字段
     **********************************************/
    //选项常量
    public static final int OPTION_EARNINGS = 1;
    /**
     * These codes are sent as the "type" request parameter, so choosing OPTION_SECURITY sends "3".
     */
    public static final int OPTION_BALANCE = 2;
    public static final int OPTION_SECURITY = 3;
    public static final int OPTION_NO_MATTER = 4;

    /**********************************************
     * 布局相关字段
     **********************************************/
    private static int redColor;
    /**
     * Both colors are static and are set only in onCreate, so colorizeReturn uses the int default
     * 0 for both until some instance of this dialog has been created.
     */
    private static int greenColor;
    //内容动画显示部分
    View contentView;
    /**
     * Starts INVISIBLE and becomes visible only when the show runnable starts the slide-in.
     */
    View animPart;
    private View earningsView, balanceView, securityView, noMatterView;
    private TextView loginView;

    //动画
    TranslateAnimation showAnimation;
    /**
     * Its listener calls the real Dialog dismiss once the panel has slid out.
     */
    private TranslateAnimation hideAnimation;


    //================非系统字段===================
    //调用标记
    boolean dismissing = false;
    //操作上下文
    Context context;

    public PreferenceGuideDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        redColor = context.getResources().getColor(R.color.global_red_return_1_5);
        greenColor = context.getResources().getColor(R.color.global_green_1_5);

        //显示动画
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0);
        // fillAfter keeps each animation's final translation, so after the slide-out the panel
        // stays off-screen until the real dismiss runs 300 ms later.
        showAnimation.setDuration(300);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setFillAfter(true);
        //隐藏动画
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f);
        hideAnimation.setDuration(300);
        hideAnimation.setInterpolator(new DecelerateInterpolator());
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The dismissing flag is not reset here, and only the next show() clears it.
                PreferenceGuideDialog.super.dismiss();
            }
        });

        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        contentView = View.inflate(context, R.layout.dialog_guide,
                null);
        animPart = contentView.findViewById(R.id.ll_animPart);
        // The panel stays hidden until show() starts the slide-in 200 ms later.
        animPart.setVisibility(View.INVISIBLE);
        setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        bindViews();
        // Listeners must be bound after bindViews, because they are set on the fields that
        // bindViews assigns.
        bindClickListeners();

    }

    private void bindClickListeners() {
        // The panel's own listener makes it consume taps, and onClick has no case for it, so a tap
        // inside the panel does nothing.
        animPart.setOnClickListener(this);
        earningsView.setOnClickListener(this);
        balanceView.setOnClickListener(this);
        securityView.setOnClickListener(this);
        noMatterView.setOnClickListener(this);
        loginView.setOnClickListener(this);
    }

    private void bindViews() {
        earningsView = findViewById(R.id.ll_guide_earnings);
        balanceView = findViewById(R.id.ll_guide_balance);
        securityView = findViewById(R.id.ll_guide_security);
        noMatterView = findViewById(R.id.guide_no_matter);
        loginView = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    public void onClick(View v) {
        // The parameter map is built on every click, even for ids that reach the default case.
        Map<String, String> params = ((BaseActivity) context).createStringMap();
        switch (v.getId()) {

            case R.id.ll_guide_earnings://高收益
                params.put("action", "用户点击_收益");
                com.umeng.a.g.a(context, "preference_dialog_return", params);
                chooseOption(OPTION_EARNINGS);
                break;
            case R.id.ll_guide_balance://适中
                params.put("action", "用户点击_平衡");
                com.umeng.a.g.a(context, "preference_dialog_balance", params);
                chooseOption(OPTION_BALANCE);
                break;
            case R.id.ll_guide_security://安全
                params.put("action", "用户点击_安全");
                com.umeng.a.g.a(context, "preference_dialog_security", params);
                chooseOption(OPTION_SECURITY);
                break;
            case R.id.guide_no_matter://无所谓
                params.put("action", "用户点击_都可以");
                com.umeng.a.g.a(context, "preference_dialog_dontCare", params);
                chooseOption(OPTION_NO_MATTER);
                break;
            case R.id.tv_login://登录
                params.put("action", "用户点击_去登录");
                com.umeng.a.g.a(context, "preference_dialog_goLogin", params);
                // Login does not dismiss the dialog. After 300 ms it clears the home first-open
                // flag and opens LoginActivity, leaving the dialog showing.
                animPart.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpUtils.setFirstOpen(context, false, UrlConfig.HOME_KEY);
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }, 300);

                break;


            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // The page-end call runs on every call to dismiss, while the block below runs only once
        // per dismissal, until show() resets the flag.
        PageNames.onPageEnd("偏好选择页", context);
        if (!dismissing) {
            Map<String, String> params = ((BaseActivity) context).createStringMap();
            params.put("action", "关闭偏好弹出框");
            com.umeng.a.g.a(context, "preference_dialog_dismiss", params);

            dismissing = true;
            animPart.startAnimation(hideAnimation);
        }
    }

    private void chooseOption(int optionType) {
        // Disabling all four options stops a second choice while the dialog slides away, and
        // nothing in this class enables them again.
        earningsView.setEnabled(false);
        balanceView.setEnabled(false);
        securityView.setEnabled(false);
        noMatterView.setEnabled(false);

        // The first-open flag is cleared before the network check, so the guide counts as answered
        // even when offline and nothing is sent.
        SpUtils.setFirstOpen(context, false, UrlConfig.HOME_KEY);
        if (HttpClient.isNetworkAvailable(context)) {//有网络时提交请求
            submitPreference(optionType);
        }
        // The dialog closes at once, without waiting for the request. Later dismiss calls from the
        // callbacks are ignored while the flag stays set.
        dismiss();
    }

    private void submitPreference(final int optionType) {
        Map<String, String> params = BaseActivity.createStringMap();
        // The guest key is the MD5 of the device id, so the same device always sends the same key.
        params.put("guestKey", Md5Utils.md5(DeviceUtils.getDeviceId(context)));
        params.put("type", optionType + "");
        HttpClient.request(context, params, UrlConfig.CREATE_GUEST_URL, new HttpClient
                .ResponseCallback() {
            @Override
            public void onFailure(String errorMessage) {
                Map<String, String> params = ((BaseActivity) context).createStringMap();
                params.put("action", "未显示推荐策略,偏好请求失败_" + errorMessage);
                com.umeng.a.g.a(context, "preference_result_error", params);
                // On failure the only visible result is the dismissal, and no recommendation is
                // shown.
                dismiss();
            }

            @Override
            public void onSuccess(String jsonData) {
                dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // getString throws if a key is missing, which jumps to the catch below. The
                    // user is stored before the strategy is parsed, so a bad strategy still leaves
                    // the user saved.
                    String strategyJson = jsonObject.getString("strategy");
                    String userJson = jsonObject.getString("user");

                    UserBean tempUser;
                    tempUser = UserInfoUtils.parseUser(userJson);
                    ClcgApplication.setCurrentUser(tempUser);
                    SpUtils.saveUser(context, tempUser);


                    final HomeRecommendStrategyBean strategy = JsonUtils.fromJson(strategyJson,
                            HomeRecommendStrategyBean.class);
                    // With a return of -3.2 the text ends in "收益-3.2%", and colorizeReturn paints
                    // everything after "益", that is "-3.2%", in green.
                    String content = "小策为您推荐了一条神秘策略\n过去一年收益" +
                            strategy.getRetaReturn() + "%";
                    // The title is empty. The confirm text color is set on the dialog object that
                    // showConfirmDialog returns.
                    DialogFactory.showConfirmDialog(context, "",
                            colorizeReturn(content, strategy.getRetaReturn()), "一会再说",
                            "去看看", new DialogFactory.DialogActionCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {
                                    // The details screen gets the strategy's id, name and color
                                    // from the parsed bean.
                                    Intent intent = new Intent(context,
                                            StrategyDetailsActivityNew.class);
                                    intent.putExtra("id", strategy.getSid());
                                    intent.putExtra("name", strategy.getName());
                                    intent.putExtra("color", strategy.getColor());
                                    ((BaseActivity) context).startActivity(intent);
                                }
                            }).setConfirmTextColor(context.getResources().getColor(R.color.global_blue_1_5));


                    Map<String, String> params = ((BaseActivity) context).createStringMap();
                    params.put("action", "显示推荐策略_" + strategy.getName());
                    com.umeng.a.g.a(context, "preference_result_show", params);

                } catch (Exception e) {
                    Map<String, String> params = ((BaseActivity) context).createStringMap();
                    params.put("action", "未显示推荐策略,偏好请求失败_json解析异常");
                    com.umeng.a.g.a(context, "preference_result_JSONException", params);

                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                // An exception in the request path also ends in a dismissal, with no
                // recommendation.
                dismiss();
                Map<String, String> params = ((BaseActivity) context).createStringMap();
                params.put("action", "未显示推荐策略,偏好请求失败_未知异常,很可能超时");
                com.umeng.a.g.a(context, "preference_result_Exception", params);

            }
        });
    }

    /**
     * 让收益字符串中"益"字之后的部分按正负显示红绿色
     *
     * @param fullReturn 收益字符串
     * @param retaReturn 收益值
     * @return 着色后的字符串
     */
    static SpannableString colorizeReturn(String fullReturn, double retaReturn) {
        // indexOf returns -1 when "益" is absent, so the span then starts at 0 and colors the whole
        // string.
        SpannableString sBuilder = new SpannableString(fullReturn);
        int startIndex = fullReturn.indexOf("益");
        ForegroundColorSpan sColor = null;

        // Only a negative return is green, so a return of exactly 0 is shown in red.
        if (retaReturn < 0) {
            sColor = new ForegroundColorSpan(greenColor);
        } else {
            sColor = new ForegroundColorSpan(redColor);
        }
        // The span runs to the end of the string, and INCLUSIVE_EXCLUSIVE means text inserted at
        // its start is colored while text added at its end is not.
        sBuilder.setSpan(sColor, startIndex + 1, fullReturn
                .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sBuilder;
    }

    @Override
    public void show() {
        // The page-start call and the tracked block happen before super.show(), so they run even
        // if showing the window fails.
        PageNames.onPageStart("偏好选择页", context);

        Map<String, String> params = ((BaseActivity) context).createStringMap();
        params.put("action", "显示偏好弹出框");
        com.umeng.a.g.a(context, "preference_dialog_show", params);
        // The first super.show() runs onCreate, so animPart and the animations exist before the
        // runnable below uses them.
        super.show();
        animPart.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If dismiss was called during the 200 ms delay, the dialog closes at once without
                // animation, because the panel was never visible.
                if (dismissing) {
                    PreferenceGuideDialog.super.dismiss();
                    return;
                }
                animPart.startAnimation(showAnimation);
                animPart.setVisibility(View.VISIBLE);
            }
        }, 200);
        // The flag is reset after the runnable is posted but at least 200 ms before it runs, so
        // the runnable only sees dismiss calls made after this show.
        dismissing = false;
    }

}
