/*
 * Edits one field of the signed-in user's profile, either the nickname or the trading note, chosen
 * by the int extra type (0 or 1). initViews fills the matching EditText from ClcgApplication's
 * current user and wires the clear, focus and text-watch helpers. checkAndSaveNickname and
 * saveSignature validate the text and either close the screen or send a request. A changed
 * nickname goes first to the name-check endpoint, while note changes go to the user-update
 * endpoint, directly when cleared or through a dialog otherwise. editType also picks the analytics
 * page name.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.StringUtils;

import java.util.Map;

public class ModifyMyInfoActivity extends BaseTitleActivity {

    private static final String TYPE_NICKNAME = "0";
    private static final String TYPE_SIGNATURE = "1";

    EditText nicknameEdit;
    EditText mottoEdit;
    View clearView;
    /**
     * Holds the type extra, -1 when absent; only 0 and 1 have behaviour here.
     */
    int editType;
    private View rootView;


    @Override
    public View createContentView(Bundle savedInstanceState) {

        showBackButton();
        setLeftClickListener(new CloseModifyInfoListener(this));
        setRightText("保存");
        setRightClickListener(new SaveInfoClickListener(this));
        rootView = View.inflate(activity, R.layout.activity_modify_my_info, null);

        initViews();

        return rootView;
    }

    private void initViews() {

        mottoEdit = (EditText) rootView.findViewById(R.id.et_motto);
        nicknameEdit = (EditText) rootView.findViewById(R.id.et_nickname);
        clearView = rootView.findViewById(R.id.iv_clear);

        Intent data = getIntent();
        editType = data.getIntExtra("type", -1);
        // Requires a current user; the nickname branch also requires a non-null name.
        UserBean userBean = ClcgApplication.getCurrentUser();
        switch (editType) {
            case 0:
                nicknameEdit.setVisibility(View.VISIBLE);
                mottoEdit.setVisibility(View.GONE);

                String nickname = userBean.getName();
                setTitleText("昵称");
                // Names longer than 8 characters are shown only as a hint, leaving the field empty
                // and the clear button hidden; shorter ones are filled in with the cursor at the
                // end. Example: a 10-character name appears only as the hint.
                if (nickname.length() > 8) {
                    nicknameEdit.setHint(nickname);
                    clearView.setVisibility(View.INVISIBLE);
                } else {
                    nicknameEdit.setText(nickname);
                    clearView.setVisibility(View.VISIBLE);
                    nicknameEdit.setSelection(nickname.length());
                }
                // Focus is requested after a 300 ms post so it runs once the view is attached.
                rootView.postDelayed(new FocusNicknameRunnable(this), 300);
                break;
            case 1:
                nicknameEdit.setVisibility(View.GONE);
                mottoEdit.setVisibility(View.VISIBLE);

                String signature = userBean.getSignature();
                setTitleText("炒股心得");
                mottoEdit.setText(signature);

                // The clear button is shown only when there is text to clear.
                if (!TextUtils.isEmpty(signature)) {
                    clearView.setVisibility(View.VISIBLE);
                    mottoEdit.setSelection(signature.length());
                } else {
                    clearView.setVisibility(View.INVISIBLE);
                }
                rootView.postDelayed(new FocusMottoRunnable(this), 300);
                break;
        }

        clearView.setOnClickListener(new ClearClickListener(this));
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
        mottoEdit.addTextChangedListener(new MottoTextWatcher(this));
    }

    /**
     * Checks run in order: empty, under 2 characters, characters outside the allowed set,
     * unchanged from the current name (just closes), otherwise the name is sent. No upper length
     * check happens here. Example: "a" gets the 2-8 message, and "ab c" gets the character dialog
     * because of the space.
     */
    void checkAndSaveNickname(String textName, String id) {
        if (TextUtils.isEmpty(textName)) {
            showErrorToast("请输入昵称");
        } else if (textName.length() < 2) {
            showErrorToast("昵称请输入2-8个字符");
        } else if (!isValidNickname(textName)) {
            DialogFactory.showConfirmDialog(activity, "", "昵称只支持中英文、数字、－、_",
                    "", "确定", new NameErrorDialogListener(this))
                    .setButtonLayout(false, true);
        } else if (textName.equals(ClcgApplication.getCurrentUser().getName())) {
            finish();
        } else {
            updateNickname(textName, id);
        }
    }

    /**
     * id and the new text go into params up front. A cleared note closes the screen if it was
     * already empty, or is sent at once with type "0". An unchanged note closes the screen. Any
     * other change opens the medal dialog, and SignatureDialogListener receives params.
     */
    void saveSignature(String textSignature) {

        UserBean userBean = ClcgApplication.getCurrentUser();
        String id = "" + userBean.getId();
        String signature = userBean.getSignature();
        Map<String, String> params = createStringMap();
        params.put("signature", textSignature);
        params.put("id", id);
        if (TextUtils.isEmpty(textSignature)) {
            if (TextUtils.isEmpty(signature)) {
                finish();
            } else {
                params.put("signature", textSignature);
                params.put("type", "0");
                updateMyInfo(params);
            }
        } else if (textSignature.equals(signature)) {
            finish();
        } else {
            params.put("signature", textSignature);
            DialogFactory.showMedalDialog(activity, "",
                    "参加活动有机会让APP公开展示您的炒股心得并获得\"知识贡献者\"勋章",
                    "暂不参加", "立即参加",
                    new SignatureDialogListener(this, params));
        }
    }

    /**
     * Only the name goes to CHECK_NAME_URL; id and name travel inside ModifyNameCallback. Loading
     * is shown before the request.
     */
    private void updateNickname(final String name, final String id) {

        showLoading();
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("name", name);
        HttpClient.request(activity, params, UrlConfig.CHECK_NAME_URL,
                new ModifyNameCallback(this, id, name));
    }

    /**
     * Shows loading and posts params to UPDATE_USER_URL; ModifyInfoCallback handles the reply.
     */
    void updateMyInfo(Map<String, String> params) {
        showLoading();
        HttpClient.request(activity, params, UrlConfig.UPDATE_USER_URL,
                new ModifyInfoCallback(this));
    }

    /**
     * Allows one or more CJK ideographs in U+4E00–U+9FA5, ASCII letters, digits, underscores and
     * hyphens.
     */
    private boolean isValidNickname(String name) {
        return StringUtils.matchesPattern(name, "^[\\u4e00-\\u9fa5a-zA-Z0-9_-]+$");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking happens only for types 0 and 1, so any other editType records nothing, and
        // onPause mirrors this.
        switch (editType) {
            case 0:
                PageNames.onPageStart("个人设置修改昵称页", activity);
                break;
            case 1:
                PageNames.onPageStart("个人设置修改炒股心得页", activity);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        switch (editType) {
            case 0:
                PageNames.onPageEnd("个人设置修改昵称页", activity);
                break;
            case 1:
                PageNames.onPageEnd("个人设置修改炒股心得页", activity);
                break;
        }
    }

}
