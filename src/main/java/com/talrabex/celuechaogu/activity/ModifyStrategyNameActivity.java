/*
 * Renames a user-built strategy identified by the int extra sid, starting from the current name
 * passed as the extra name. The name field is pre-filled with the cursor at its end, and a
 * keyboard runnable is posted after 500 ms. submitName validates the text and, when the name
 * differs and a user is signed in, posts uid, sid and name to the rename endpoint.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.StringUtils;

import java.util.Map;

/**
 * 自建策略修改名称
 */
public class ModifyStrategyNameActivity extends BaseTitleActivity {


    EditText nameEdit;
    View clearView;
    private String originalName;
    private int strategyId;

    @Override
    public View createContentView(Bundle savedInstanceState) {

        // -1 means the sid extra was absent.
        strategyId = getIntent().getIntExtra("sid", -1);
        if (-1 == strategyId) {
            showErrorToast("策略信息错误, 请重试");
            finish();
        }
        setTitleText("修改名字");
        setRightText("完成");
        setRightClickListener(new StrategyBackListener(this));
        showBackButton();
        setLeftClickListener(new StrategySaveListener(this));

        View rootView = View.inflate(activity, R.layout.activity_modify_strategy_name, null);
        TextView hint1 = (TextView) rootView.findViewById(R.id.tv_named_hint1);
        hint1.setVisibility(View.GONE);
        RelativeLayout etPart = (RelativeLayout) rootView.findViewById(R.id.rl_etPart);
        // The input row is resized in code: full width, 45 dp tall and a 20 dp top margin, each
        // converted to pixels by dpToPx.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ClcgApplication.dpToPx(45.0F));
        layoutParams.setMargins(0, ClcgApplication.dpToPx(20.0F), 0, 0);
        etPart.setLayoutParams(layoutParams);

        nameEdit = (EditText) rootView.findViewById(R.id.et_name);
        clearView = rootView.findViewById(R.id.iv_clear);
        clearView.setVisibility(View.INVISIBLE);

        View btnSave = rootView.findViewById(R.id.btn_save);

        nameEdit.addTextChangedListener(new StrategyNameTextWatcher(this));
        clearView.setOnClickListener(new StrategyClearListener(this));
        btnSave.setOnClickListener(new StrategyConfirmListener(this));

        Intent data = getIntent();
        originalName = data.getStringExtra("name");
        nameEdit.setText(originalName);
        // Requires the name extra; the cursor goes after its last character.
        nameEdit.setSelection(originalName.length());

        rootView.postDelayed(new ShowKeyboardRunnable(this), 500);

        return rootView;
    }

    /**
     * Checks run in order: empty, length outside 2-8, unchanged (just closes), disallowed
     * characters, then no signed-in user (opens login). Because the unchanged check comes first,
     * the original name closes the screen without character validation. Example: "A" gets the
     * length message, and so does a 9-character name.
     */
    final void submitName() {
        String textName = nameEdit.getText().toString();

        if (TextUtils.isEmpty(textName)) {
            showErrorToast("请输入策略名称");
        } else if (textName.length() > 8 || textName.length() < 2) {
            showErrorToast("名称请输入2-8个字符");
        } else if (textName.equals(originalName)) {
            finish();
        } else if (!isValidName(textName)) {
            DialogFactory.showConfirmDialog(activity, "", "名称只支持中英文、数字、－、_",
                    "", "确定", new StrategyDialogListener(this))
                    .setButtonLayout(false, true);
        } else if (null == ClcgApplication.getCurrentUser()) {
            openActivity(LoginActivity.class);
        } else {
            updateStrategyName(textName);
        }
    }

    private boolean isValidName(String name) {
        // Same allowed set as profile nicknames: CJK ideographs U+4E00–U+9FA5, ASCII letters,
        // digits, underscores and hyphens.
        return StringUtils.matchesPattern(name, "^[\\u4e00-\\u9fa5a-zA-Z0-9_-]+$");
    }

    private void updateStrategyName(final String name) {
        Map<String, String> params = createStringMap();
        // getCurrentUser is non-null here because submitName checked it just before calling.
        params.put("uid", "" + ClcgApplication.getCurrentUser().getId());
        params.put("sid", "" + strategyId);
        params.put("name", name);
        HttpClient.request(activity, params, UrlConfig.UPDATE_SNAME_URL,
                new StrategyUpdateCallback(this, name));
    }

    @Override
    public void onResume() {
        super.onResume();
        PageNames.onPageStart("自建策略修改名字页", activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageNames.onPageEnd("自建策略修改名字页", activity);
    }

}
