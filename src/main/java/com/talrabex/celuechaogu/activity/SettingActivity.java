/*
 * Settings screen: profile fields, three push switches, avatar change and logout. On creation it
 * reads the current user; with nobody logged in, the switches are disabled and checked and the
 * profile and logout parts are hidden. Switch and click listeners live in separate classes and
 * call back through the access$ bridges or package methods: updatePush posts a switch change,
 * confirmClosePush and applyPushSwitch handle the confirm-and-revert flow, and openModifyPage and
 * openImageCrop start child screens whose results come back through onActivityResult. An OK crop
 * result triggers uploadAvatar; name and signature results update the labels directly.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.dialog.NormalDialog;
import com.talrabex.celuechaogu.photocrop.ImageCropActivity;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.PageNames;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Map;

// 设置页
public class SettingActivity extends BaseTitleActivity {

    // ==== 业务静态变量 ====
    // 开关关闭
    public static final int STATUS_DISABLED = 0;
    // 开关打开
    public static final int STATUS_ENABLED = 1;

    // 推送关闭
    public static final int PUSH_OFF = 0;
    // 推送打开
    public static final int PUSH_ON = 1;

    // 调仓
    public static final int SWITCH_CHANGE = 0;
    // 股价
    public static final int SWITCH_PRICE = 1;
    // 消息
    public static final int SWITCH_NEWS = 2;

    // ==== 请求码 ====
    private static final int REQUEST_PHOTO = 0;
    // 头像裁切
    private static final int REQUEST_CROP = 0;
    // 昵称修改
    private static final int REQUEST_NAME = 1;
    // 个性签名修改
    private static final int REQUEST_SIGNATURE = 2;

    // ==== 修改类型 ====
    // 昵称
    private static final int UPDATE_TYPE_NAME = 0;
    // 签名
    private static final int UPDATE_TYPE_SIGNATURE = 1;

    // ==== 控件 ====
    // 调仓开关
    SwitchButton positionSwitch;
    // 股价开关
    SwitchButton priceSwitch;
    // 消息开关
    SwitchButton newsSwitch;
    // 头像
    CircleImageView avatarView;
    // 头像布局
    View avatarPickPart;
    // 退出按钮
    private TextView logoutButton;
    // 昵称
    private TextView nameText;
    // 个性签名
    private TextView signatureText;
    // 根视图
    private View rootView;
    // 个人信息布局
    private View userInfoPart;
    // 退出按钮布局
    private View logoutPart;

    /**
     * Log tag derived from the class name.
     */
    String TAG = SettingActivity.class.getSimpleName();

    // ==== 数据 ====
    // 昵称
    private String nickname;
    // 个性签名
    private String signature;
    // 头像URL
    private String avatarUrl;
    // 本地头像路径
    private String avatarPath = "";

    /**
     * Set back to true by applyPushSwitch when it restores and re-enables a switch.
     */
    boolean newsEnabled = true;
    boolean priceEnabled = true;
    boolean positionEnabled = true;

    // 供监听器类调用私有方法的入口
    static void access$1000(SettingActivity activity, int switchType, int status) {
        activity.updatePush(switchType, status);
    }

    /**
     * Forwards the action unchanged to openImageCrop, which always uses REQUEST_CROP as the
     * request code.
     */
    static void access$1100(SettingActivity activity, String action) {
        activity.openImageCrop(action);
    }

    /**
     * Passes the map straight to updateUserInfo, which shows loading before posting it.
     */
    static void access$1200(SettingActivity activity, Map map) {
        activity.updateUserInfo(map);
    }

    /**
     * The request code chosen here decides which branch of onActivityResult handles the reply.
     */
    static void access$1800(SettingActivity activity, int type, int requestCode) {
        activity.openModifyPage(type, requestCode);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        setTitleText("设置");
        showBackButton();

        setLeftClickListener(new SettingBackClickListener(this));

        rootView = View.inflate(this, R.layout.activity_setting, null);

        // 控件
        userInfoPart = rootView.findViewById(R.id.rl_userInfo_part);
        logoutPart = rootView.findViewById(R.id.ll_logoutPart);
        logoutButton = (TextView) rootView.findViewById(R.id.btn_logout);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        signatureText = (TextView) rootView.findViewById(R.id.tv_signature);
        newsSwitch = (SwitchButton) rootView.findViewById(R.id.sb_information_push);
        priceSwitch = (SwitchButton) rootView.findViewById(R.id.sb_shares_price_push);
        positionSwitch = (SwitchButton) rootView.findViewById(R.id.sb_change_push);
        avatarView = (CircleImageView) rootView.findViewById(R.id.profile_image);

        // 用户信息更新
        UserBean currentUser = ClcgApplication.getCurrentUser();
        // No current user: switches cannot be toggled and are shown on.
        if (null == currentUser) {
            // 未登录状态:
            // 将开关设为不可用并选中
            newsSwitch.setEnabled(false);
            newsSwitch.setCheckedImmediately(true);

            priceSwitch.setEnabled(false);
            priceSwitch.setCheckedImmediately(true);

            positionSwitch.setEnabled(false);
            positionSwitch.setCheckedImmediately(true);

            // 隐藏退出按钮
            logoutPart.setVisibility(View.GONE);

            // 隐藏个人信息
            userInfoPart.setVisibility(View.GONE);
        } else {
            // 登录状态:
            // 显示个人信息
            if (-1 == currentUser.getFrom()) {
                // A user whose from value is -1 is treated like a logged-out user for the profile
                // and logout parts, but the switches below still follow that user's push status.
                logoutPart.setVisibility(View.GONE);
                userInfoPart.setVisibility(View.GONE);
            } else {
                nickname = currentUser.getName();
                nameText.setText(nickname);
                signature = currentUser.getSignature();
                signatureText.setText(signature);
                avatarUrl = currentUser.getImg();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    com.f.a.b.d.a().a(avatarUrl, avatarView);
                }

                userInfoPart.setVisibility(View.VISIBLE);
            }

            // 更新开关
            newsSwitch.setCheckedImmediately(currentUser.getPushStatus().getPushNews() == PUSH_ON);
            // Each switch is checked when its flag equals PUSH_ON (1); the change listeners are
            // attached only further down, so these initial states are set before any listener
            // exists.
            priceSwitch.setCheckedImmediately(currentUser.getPushStatus().getPushPrice() == PUSH_ON);
            positionSwitch.setCheckedImmediately(currentUser.getPushStatus().getPushPosition() == PUSH_ON);
        }

        // 开关监听
        newsSwitch.setOnCheckedChangeListener(new PositionSwitchListener(this));
        priceSwitch.setOnCheckedChangeListener(new PriceSwitchListener(this));
        positionSwitch.setOnCheckedChangeListener(new NewsSwitchListener(this));

        // 修改头像布局
        avatarPickPart = rootView.findViewById(R.id.ll_modify_head);
        // Tapping the avatar row is handled by AvatarPickClickListener, which holds this activity.
        avatarPickPart.setOnClickListener(new AvatarPickClickListener(this));

        // 修改昵称按钮
        rootView.findViewById(R.id.ll_modify_nickname).setOnClickListener(new SettingItemClickListener0(this));

        // 修改个性签名按钮
        rootView.findViewById(R.id.ll_modify_motto).setOnClickListener(new SettingItemClickListener1(this));

        // Also run on every resume, so the logout part follows the login state at that moment.
        refreshLogout();

        return rootView;
    }

    /**
     * 打开个人信息修改页面
     *
     * @param type
     *        传给修改页面的类型
     * @param requestCode
     *        请求码
     */
    private void openModifyPage(int type, int requestCode) {
        // Example: type UPDATE_TYPE_NAME (0) with REQUEST_NAME (1) makes the result land in the
        // nickname branch of onActivityResult.
        Intent i = new Intent(this, ModifyMyInfoActivity.class);
        i.putExtra("type", type);
        startActivityForResult(i, requestCode);
    }

    /**
     * 打开头像裁切页面
     *
     * @param action
     *        行为标识
     */
    private void openImageCrop(String action) {
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("ACTION", action);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected boolean shouldCheckRestart() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 退出按钮控制
        refreshLogout();

        // 页面统计打点
        PageNames.onPageStart("个人设置页", activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageNames.onPageEnd("个人设置页", activity);
    }

    /**
     * 退出按钮控制
     */
    private void refreshLogout() {
        // Logged out: the logout part is hidden. Logged in: a fresh listener replaces any earlier
        // one, and the part's visibility is left as it was.
        UserBean currentUser = ClcgApplication.getCurrentUser();
        if (null == currentUser) {
            rootView.findViewById(R.id.ll_logoutPart).setVisibility(View.GONE);
        } else {
            logoutButton.setOnClickListener(new LogoutClickListener(this));
        }
    }

    /**
     * 修改开关请求
     */
    private void updatePush(final int switchType, final int status) {
        // 获取当前用户
        UserBean currentUser = ClcgApplication.getCurrentUser();

        // 发送请求
        Map<String, String> params = createStringMap();
        // Example: switchType SWITCH_PRICE (1) and status 0 send switchType=1, status=0 and the
        // user id. The current user is dereferenced without a null check; the switches are
        // disabled when nobody is logged in.
        params.put("switchType", switchType + "");
        params.put("status", status + "");
        params.put("uid", currentUser.getId() + "");

        HttpClient.request(activity, params, UrlConfig.CHANGE_SWITCH_STATUS_URL, new SwitchStatusCallback(this, switchType, status));
    }

    /**
     * 立即关闭的弹框确认
     */
    final void confirmClosePush(final int switchType, final int status) {
        // An unknown switchType gives an empty message.
        String pushTipText = pushTipText(switchType);

        // Both the confirm callback and the cancel listener receive the same switchType and
        // status, so either path knows which switch to act on.
        NormalDialog dialog = DialogFactory.showConfirmDialog(activity, "", pushTipText, "暂不关闭", "立即关闭", new SwitchRevertCallback(this, switchType, status));

        // 弹框属性
        dialog.setConfirmTextColor(activity.getResources().getColor(R.color.dialog_red));
        // Back press cannot close the dialog, so it ends only through its buttons or a cancel.
        dialog.disableBackPress();

        // 取消关闭开关
        dialog.setOnCancelListener(new SwitchCancelListener(this, switchType, status));
    }

    /**
     * 把开关设回与 status 相反的状态并重新启用
     */
    final void applyPushSwitch(int switchType, int status) {
        // Sets the switch opposite to status: status 1 leaves it unchecked, status 0 checked. It
        // then re-enables the switch and sets its flag; an unknown type changes nothing.
        switch (switchType) {
        case SWITCH_CHANGE: // 调仓推送
            positionSwitch.setCheckedImmediately(status != STATUS_ENABLED);
            positionEnabled = true;
            positionSwitch.setEnabled(true);
            break;
        case SWITCH_PRICE: // 股价推送
            priceSwitch.setCheckedImmediately(status != STATUS_ENABLED);
            priceEnabled = true;
            priceSwitch.setEnabled(true);
            break;
        case SWITCH_NEWS: // 消息推送
            newsSwitch.setCheckedImmediately(status != STATUS_ENABLED);
            newsEnabled = true;
            newsSwitch.setEnabled(true);
            break;
        }
    }

    /**
     * 根据开关类型展示对应的确认字符串
     */
    private String pushTipText(int switchType) {
        // Returns "" when the type matches none of the three constants.
        String pushTipText = "";
        switch (switchType) {
        case SWITCH_CHANGE: // 调仓推送
            pushTipText = "不再接收调仓推送";
            break;

        case SWITCH_PRICE: // 股价推送
            pushTipText = "不再接收股价推送";
            break;

        case SWITCH_NEWS: // 消息推送
            pushTipText = "不再接收消息推送";
            break;
        }
        return pushTipText;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop branch expects data to be non-null whenever the result is not RESULT_CANCELED.
        switch (requestCode) {
        // OK: the returned image-path is stored and uploaded for the current user. Any other
        // non-cancel code shows the returned error_msg. Cancel does nothing.
        case REQUEST_CROP: // 头像裁切
            if (resultCode == RESULT_OK) {
                // 成功，上传头像
                avatarPath = data.getStringExtra("image-path");

                uploadAvatar(avatarPath, ClcgApplication.getCurrentUser().getId() + "");

            } else if (resultCode != RESULT_CANCELED) {
                // 失败，提示原因
                Toast.makeText(this, data.getStringExtra("error_msg"), Toast.LENGTH_LONG).show();
            }
            break;
        case REQUEST_NAME: // 昵称修改
            // A missing updateType defaults to -1 and matches neither type, so the label stays
            // unchanged.
            if (resultCode == RESULT_OK && data.getIntExtra("updateType", -1) == UPDATE_TYPE_NAME) {
                nameText.setText(data.getStringExtra("name"));
            }
            break;
        case REQUEST_SIGNATURE: // 个性签名修改
            if (resultCode == RESULT_OK && data.getIntExtra("updateType", -1) == UPDATE_TYPE_SIGNATURE) {
                signatureText.setText(data.getStringExtra("signature"));
            }
            break;
        }
    }

    /**
     * 上传头像图片到服务器
     */
    private void uploadAvatar(String path, String uid) {
        // Loading is shown before the request starts; AvatarUploadCallback receives the uid along
        // with this activity.
        showLoading();

        File file = new File(path);

        com.d.b.ac.a(this).h(UrlConfig.UPLOAD_IMAGE_URL).l("uid", uid)
                .g("multipart/form-data").b("file", "application/octet-stream", file).g()
                .a(new AvatarUploadCallback(this, uid));

    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(Map<String, String> params) {
        // Loading is shown first; ProfileUpdateCallback receives this activity for the reply.
        showLoading();
        HttpClient.request(activity, params, UrlConfig.UPDATE_USER_URL, new ProfileUpdateCallback(this));
    }
}
