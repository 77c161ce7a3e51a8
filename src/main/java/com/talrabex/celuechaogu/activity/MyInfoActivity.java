/*
 * Lets the user edit a nickname, an avatar and a signature, either right after first login or
 * later for the signed-in account. When the "mustInput" extra is set, the starting values come
 * from intent extras, and the back button is blocked until a save. Otherwise they come from
 * ClcgApplication.getCurrentUser(). A cropped image comes back through onActivityResult into
 * localPicPath. saveInfo validates the input and then sends a name check, an avatar upload or a
 * signature update, with MyInfo* listener objects built around this activity handling each
 * response.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.f.a.b.ImageLoader;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.customViews.ChoosePicDialog;
import com.talrabex.celuechaogu.photocrop.ImageCropActivity;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Map;

public class MyInfoActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Values for the "type" form field; in this activity TYPE_DECLINE is put whenever the
     * signature is empty or unchanged.
     */
    private static final String TYPE_DECLINE = "0";
    private static final String TYPE_JOIN = "1";

    /**
     * Start from the intent extras or from the current user; saveInfo overwrites nickname with the
     * edit text before validating.
     */
    private String nickname;
    private String headUrl;

    private CircleImageView profileImage;
    private EditText nameEdit;
    private ProgressBar progressBar;
    private View loadingView;
    View modifyHeadView;
    String tag = "MyInfoActivity";
    /**
     * Set once from the intent in createContentView; true selects first-login data and blocks the
     * back button in onBackPressed.
     */
    boolean mustInput;
    /**
     * Assigned only when mustInput is true, so it is read only on mustInput paths.
     */
    UserBean firstLoginUser;
    EditText mottoEdit;
    public static final int REQUEST_CODE_CROP = 1;
    /**
     * Stays empty until a crop succeeds; a non-empty value tells saveInfo that a new avatar must
     * be uploaded.
     */
    private String localPicPath = ""; // 上传图片的路径
    View clearView;

    @Override
    protected boolean shouldCheckRestart() {
        return false;
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        setTitleText("个人资料");
        showBackButton();
        setLeftClickListener(new MyInfoBackClickListener(this));
        // Read before the views are filled, because it picks where nickname, headUrl and the
        // signature come from.
        mustInput = getIntent().getBooleanExtra("mustInput", false);
        View view = View.inflate(this, R.layout.activity_my_info, null);
        mottoEdit = (EditText) view.findViewById(R.id.et_motto);
        if (mustInput) {
            headUrl = getIntent().getStringExtra("head");
            nickname = getIntent().getStringExtra("nickname");
            // The signature is read on the next line without a null check, so first-login callers
            // must supply this extra.
            firstLoginUser = (UserBean) getIntent()
                    .getSerializableExtra("userBeanFromFirstLogin");
            mottoEdit.setText(firstLoginUser.getSignature());
        } else {
            headUrl = ClcgApplication.getCurrentUser().getImg();
            nickname = ClcgApplication.getCurrentUser().getName();
            mottoEdit.setText(ClcgApplication.getCurrentUser().getSignature());
        }
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        loadingView = view.findViewById(R.id.update_loading);
        profileImage = (CircleImageView) view.findViewById(R.id.profile_image);
        // An empty or null URL leaves the default image in place.
        if (!TextUtils.isEmpty(headUrl))
            ImageLoader.a().a(headUrl, profileImage);

        modifyHeadView = view.findViewById(R.id.ll_modify_head);
        modifyHeadView.setOnClickListener(this);
        nameEdit = (EditText) view.findViewById(R.id.et_name);
        nameEdit.setText(nickname);
        // Puts the cursor after the existing nickname.
        nameEdit.setSelection(nameEdit.length());

        View saveButton = view.findViewById(R.id.ll_save);
        saveButton.setOnClickListener(this);

        clearView = view.findViewById(R.id.iv_clear);
        // Starts hidden; any later change of its visibility is left to the listeners attached
        // here.
        clearView.setVisibility(View.INVISIBLE);
        clearView.setOnClickListener(new MyInfoClearListener(this));

        mottoEdit.addTextChangedListener(new MyInfoMottoTextWatcher(this));

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_modify_head:
                // The view is disabled at once and a task is posted for 400 ms later, so rapid
                // repeated taps do not open several picker dialogs.
                modifyHeadView.setEnabled(false);
                modifyHeadView.postDelayed(new MyInfoEnableButtonTask(this), 400l);
                ChoosePicDialog dialog = (ChoosePicDialog) DialogFactory.showChoosePicDialog(this);
                dialog.setCameraListener(new MyInfoCameraOptionListener(this, dialog));
                dialog.setAlbumListener(new MyInfoGalleryOptionListener(this, dialog));
                break;

            case R.id.ll_save:
                saveInfo();
                break;
        }

    }

    /**
     * Both dialog options end here, and the result comes back to onActivityResult under
     * REQUEST_CODE_CROP.
     */
    void openImageCrop(String action) {
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("ACTION", action);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * Checks run in order and the first failure stops the save, e.g. "a" fails the length check,
     * "a b" fails the pattern because of the space, and a valid name still needs a remote or a
     * cropped avatar.
     */
    private void saveInfo() {
        // These logs run before nickname is refreshed, so they show the values from before the
        // edit.
        LogUtils.logDebug(tag, "nickname: " + nickname);
        LogUtils.logDebug(tag, "head: " + headUrl);
        LogUtils.logDebug(tag, "localPicPath: " + localPicPath);
        nickname = nameEdit.getText().toString();
        String motto = mottoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showErrorToast("请输入昵称");
        } else if (nickname.length() < 2) {
            showErrorToast("昵称请输入2-8个字符");
        } else if (!isValidNickname(nickname)) {
            DialogFactory.showConfirmDialog(activity, "", "昵称只支持中英文、数字、－、_", "", "确定",
                    new MyInfoEmptyCallback(this)).setButtonLayout(false, true);
        } else if (TextUtils.isEmpty(headUrl) && TextUtils.isEmpty(localPicPath)) {
            showErrorToast("请选择头像");
        } else if (mustInput) {  //首次登录
            String id = firstLoginUser.getId() + "";
            if (TextUtils.isEmpty(localPicPath)) {
                submitNameAndHead(nickname, headUrl, id);
            } else {
                submitInfoWithImage(nickname, localPicPath, id);
            }
        } else { //老用户
            // The edited name is compared with the account's stored name to decide what has to be
            // sent.
            boolean nameChanged = !nickname.equals(ClcgApplication.getCurrentUser().getName());
            boolean headChanged;
            if (TextUtils.isEmpty(localPicPath)) {
                 // The account has no stored image, headUrl is non-empty and the name changed:
                 // headUrl is submitted with the new name and the method returns early.
                 if (TextUtils.isEmpty(ClcgApplication.getCurrentUser().getImg()) && !TextUtils.isEmpty(headUrl)) {  //老用户使用第三方头像
                    if (nameChanged) {
                        LogUtils.logDebug(tag, "使用第三方头像");
                        String uid = "" + ClcgApplication.getCurrentUser().getId();
                        submitNameAndHead(nickname, headUrl, uid);
                        return;
                    }
                }
                // Without a cropped picture the avatar counts as unchanged.
                headChanged = false;
            } else {
                headChanged = true;
            }
            // Decision table: both changed uploads the image with the name, name only goes to the
            // name check with an empty head, head only uploads with an empty name, and neither
            // falls through to the signature.
            if (nameChanged && headChanged) {   //都修改了
                LogUtils.logDebug(tag, "头像昵称全修改");
                String id = ClcgApplication.getCurrentUser().getId() + "";
                submitInfoWithImage(nickname, localPicPath, id);
            } else if (nameChanged) {     //只修改了昵称
                LogUtils.logDebug(tag, "仅修改昵称");
                String id = ClcgApplication.getCurrentUser().getId() + "";
                submitNameAndHead(nickname, "", id);   //不需要上传头像，上传空字符串即可
            } else if (headChanged) {    //只修改了头像
                LogUtils.logDebug(tag, "仅修改头像");
                String id = ClcgApplication.getCurrentUser().getId() + "";
                uploadHeadImage(localPicPath, "", id);
            } else {   //两个都没修改
                // With name and avatar unchanged, only the signature can differ; no request is
                // made when it is empty with no previous value, or equal to the previous one.
                Map<String, String> params = createStringMap();
                String lastMotto;
                if (mustInput) {
                    params.put("id", firstLoginUser.getId()+"");
                    lastMotto = firstLoginUser.getSignature();
                } else {
                    params.put("id", ClcgApplication.getCurrentUser().getId()+"");
                    lastMotto = ClcgApplication.getCurrentUser().getSignature();
                }
                if (TextUtils.isEmpty(motto)) {  //无效签名
                    if (TextUtils.isEmpty(lastMotto)) {   //无上次签名
                        finish();
                    } else {
                        // An empty signature is sent on purpose, which clears the earlier one.
                        params.put("signature", motto);
                        String title = "";
                        String content = "参加活动有机会让APP公开展示您的炒股心得并获得\"知识贡献者\"勋章";
                        String btnText1 = "暂不参加";
                        String btnText2 = "立即参加";
                        DialogFactory.showMedalDialog(activity, title, content, btnText1, btnText2,
                                new MyInfoUpdateTypeCallback(this, params));
                    }
                } else {  //有效签名
                    if (motto.equals(lastMotto)) {   //跟上次签名一样
                        //此时昵称、头像都没有修改
                        finish();
                    } else {   //修改签名了
                        params.put("signature", motto);
                        String title = "";
                        String content = "参加活动有机会让APP公开展示您的炒股心得并获得\"知识贡献者\"勋章";
                        String btnText1 = "暂不参加";
                        String btnText2 = "立即参加";
                        DialogFactory.showMedalDialog(activity, title, content, btnText1, btnText2,
                                new MyInfoSaveTypeCallback(this, params));
                    }
                }

            }
        }
    }

    /**
     * Accepts one or more characters from the CJK range U+4E00–U+9FA5, ASCII letters, digits,
     * underscore and hyphen, e.g. "张三_01" passes and "a.b" fails.
     */
    private boolean isValidNickname(String nickname) {
        return StringUtils.matchesPattern(nickname, "^[\\u4e00-\\u9fa5a-zA-Z0-9_-]+$");
    }

    private boolean containsEmoji(String name) {
        String pattern = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
        return StringUtils.matchesPattern(name, pattern);
    }

    /**
     * 根据传入的图片上传图片
     *
     * @param localPicPath 本地图片的地址
     */
    private void submitInfoWithImage(String nickname, String localPicPath, String id) {
        // The nickname travels to the upload callback; saveInfo passes an empty one when only the
        // avatar changed.
        uploadHeadImage(localPicPath, nickname, id);
    }

    /**
     * 根据昵称和网络头像提交
     *
     * @param nickname 昵称
     * @param head     头像地址
     */
    final void submitNameAndHead(String nickname, String head, String uid) {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("name", nickname);
        HttpClient.request(activity, params, UrlConfig.CHECK_NAME_URL, new MyInfoNicknameCallback(this, uid, nickname, head));
    }

    /**
     * Uses the same comparison as the no-change branch of saveInfo, but sends at once with
     * TYPE_DECLINE unless the signature is new, in which case the medal dialog decides. The caller
     * supplies params.
     */
    void submitWithSignature(Map<String, String> params) {
        final String motto = mottoEdit.getText().toString().trim();
        String lastMotto;
        if (mustInput) {
            lastMotto = firstLoginUser.getSignature();
        } else {
            lastMotto = ClcgApplication.getCurrentUser().getSignature();
        }
        if (TextUtils.isEmpty(motto)) {
            if (TextUtils.isEmpty(lastMotto)) {
                params.put("type", TYPE_DECLINE);
                submitForm(params);
            } else {
                // The empty signature is included so the server-side value is cleared.
                params.put("type", TYPE_DECLINE);
                params.put("signature", motto);
                submitForm(params);
            }
        } else {
            if (motto.equals(lastMotto)) {
                params.put("type", TYPE_DECLINE);
                submitForm(params);
            } else {
                params.put("signature", motto);
                String title = "";
                String content = "参加活动有机会让APP公开展示您的炒股心得并获得\"知识贡献者\"勋章";
                String btnText1 = "暂不参加";
                String btnText2 = "立即参加";
                DialogFactory.showMedalDialog(activity, title, content, btnText1, btnText2,
                        new MyInfoTypeCallback(this, params));
            }
        }
    }

    /**
     * Shows the loading overlay before the update request; MyInfoSaveCallback receives the
     * response.
     */
    void submitForm(Map<String, String> params) {
        setLoadingVisible(true);
        final String url = UrlConfig.UPDATE_USER_URL;
        HttpClient.request(activity, params, url, new MyInfoSaveCallback(this));
    }

    /**
     * Shows the loading overlay and builds the file from path; nickname and uid go into
     * MyInfoAvatarUploadCallback for the steps after the upload.
     */
    private void uploadHeadImage(String path, final String nickname, final String uid) {
        setLoadingVisible(true);
        File file = new File(path);
        com.d.b.ac.a(this)
                .h(UrlConfig.UPLOAD_IMAGE_URL)
                .l("uid", uid)
                .g("multipart/form-data")
                .b("file", "application/octet-stream", file)
                .g()
                .a(new MyInfoAvatarUploadCallback(this, nickname, uid));
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
     */
    void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CROP:
                if (resultCode == RESULT_OK) {
                    localPicPath = data.getStringExtra("image-path");
                    ImageLoader.a().a("file:///" + localPicPath, profileImage);
                } else if (resultCode == RESULT_CANCELED) {
                    return;
                } else {
                    // Any other result code is expected to carry an "error_msg" extra, which is
                    // shown as a long toast.
                    String msg = data.getStringExtra("error_msg");
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // During first login the screen can only be left by saving.
        if (mustInput) {
            showErrorToast("请先保存");
        } else {
            super.onBackPressed();
        }
    }
}
