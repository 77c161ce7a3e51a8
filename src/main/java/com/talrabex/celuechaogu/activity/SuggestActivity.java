/*
 * Feedback screen: the title bar's right button submits the content text and an optional phone
 * number, which are validated before a request to FEED_URL. Closing hides the keyboard and then
 * finishes after 300 ms. A runnable is posted 300 ms after the view is created, and page start and
 * end are reported on resume and pause.
 */
package com.talrabex.celuechaogu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.PageNames;

import java.util.Map;

public class SuggestActivity extends BaseTitleActivity {

    private EditText contentEdit, phoneEdit;

    /**
     * Static bridge that lets other classes in the package reach the private superFinish.
     */
    static void callSuperFinish(SuggestActivity activity) {
        activity.superFinish();
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View view = View.inflate(this, R.layout.activity_suggest, null);
        contentEdit = (EditText) view.findViewById(R.id.et_content);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone);
        setRightText("发送");
        setTitleText("意见反馈");
        setRightClickListener(new SuggestSubmitClickListener(this));
        showBackButton();
        setLeftClickListener(new SuggestCloseClickListener(this));
        view.postDelayed(new SuggestRunnable(this), 300);
        return view;
    }

    final void submitFeedback() {
        // Only the content is trimmed; the phone is checked as typed, so a space counts toward its
        // length.
        String text = contentEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            showErrorToast("请输入您的宝贵意见");
            return;
        }
        // An empty phone is allowed, and "000" is sent in its place.
        if (TextUtils.isEmpty(phone)) {
            postFeedback("000", text);
            return;
        }
        // A phone must be 11 characters long and start with 1: for example, 12345 fails the length
        // check and 23456789012 fails the prefix check.
        if (phone.length() != 11) {
            showErrorToast("手机号输入有误");
            return;
        }
        if (!phone.startsWith("1")) {
            showErrorToast("手机号输入有误");
            return;
        }
        postFeedback(phone, text);
    }

    private void postFeedback(String phone, String text) {
        Map<String, String> params = createStringMap();
        params.put("phone", phone);
        params.put("content", text);
        HttpClient.request(activity, params, UrlConfig.FEED_URL, new SuggestRequestCallback(this));
    }

    // Hides the keyboard first and closes the screen after a short delay.
    @Override
    public void finish() {
        hideKeyboard();
        phoneEdit.postDelayed(this::superFinish, 300L);
    }

    void showInputMethod() {
        inputMethodManager.showSoftInput(contentEdit, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageNames.onPageStart("意见反馈页", activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageNames.onPageEnd("意见反馈页", activity);
    }

    // Closes the screen without the delay added in finish().
    private void superFinish() {
        super.finish();
    }

}
