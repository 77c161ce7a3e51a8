/*
 * Runs the login screen, which signs in with a phone number plus SMS code or with WeChat, QQ or
 * Weibo OAuth through UMShareAPI. Every click goes through onClick. The phone path validates
 * input, requests a code, starts a per-second countdown and posts the credentials via doLogin. The
 * OAuth path hands authListener to UMShareAPI. LoginCallback passes the server's reply to
 * handleLoginResult, which either stores the user or goes on to complete the profile. loadingView
 * and the overlay are shown before each request, and submitLogin hides them itself only when
 * validation fails.
 */
package com.talrabex.celuechaogu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.DeviceUtils;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.Md5Utils;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.SpUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * 登录
 */
public class LoginActivity extends BaseTitleActivity implements View.OnClickListener {

	String TAG = "LoginActivity";
	private UMShareAPI shareApi;
	private View loadingView;
	View clearPhoneView;
	EditText phoneEdit;
	TextView sendCodeView;
	boolean isSendingCode = false;
	/**
	 * Created anew by each startCountdown call; a single-thread scheduler that drives the resend
	 * countdown.
	 */
	ScheduledExecutorService countdownExecutor;
	private EditText verifyCodeEdit;
	TextView nextView;
	boolean isLoggingIn = false;
	private long[] lastClickTimes = new long[2];
	boolean isFirstLogin = true;
	/**
	 * startCountdown resets this to 30 before scheduling AuthCodeCountdownTask, which is handed
	 * this activity.
	 */
	int countdownSeconds = 30;


	@Override
	public View createContentView(Bundle savedInstanceState) {

		// The status bar and title bar are made transparent so the background image set on
		// rootLayout shows behind them.
		statusBarView.setBackgroundColor(Color.TRANSPARENT);
		shareApi = UMShareAPI.get(this);
		// Assigns a themed Dialog to the social SDK's static Config.dialog before any OAuth call
		// can be made.
		Config.dialog = new Dialog(activity, R.style.umeng_dialog);
		setTitleText("登录");
		setTitleColor(getResources().getColor(R.color.global_white));
		setBackIcon(R.mipmap.global_back_1_2);
		setLeftClickListener(new CloseLoginListener(this));
		titleBar.setBackgroundColor(Color.TRANSPARENT);
		rootLayout.setBackgroundResource(R.mipmap.activity_login_bg);
		View view = View.inflate(this, R.layout.activity_login, null);

		loadingView = view.findViewById(R.id.loadingView);

		phoneEdit = (EditText) view.findViewById(R.id.et_phone);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

		clearPhoneView = view.findViewById(R.id.rl_clear);
		clearPhoneView.setOnClickListener(this);

		verifyCodeEdit = (EditText) view.findViewById(R.id.et_verifyCode);
		verifyCodeEdit.addTextChangedListener(new CodeTextWatcher(this));

		sendCodeView = (TextView) view.findViewById(R.id.tv_sendVerifyCode);
		sendCodeView.setOnClickListener(this);
		nextView = (TextView) view.findViewById(R.id.tv_next);
		nextView.setOnClickListener(this);

		view.findViewById(R.id.ll_weixin).setOnClickListener(this);
		view.findViewById(R.id.ll_qq).setOnClickListener(this);
		view.findViewById(R.id.ll_weibo).setOnClickListener(this);

		// Posted on the content view with a 300 ms delay, so ShowLoginKeyboardTask runs after this
		// method has returned the view and it has been attached.
		view.postDelayed(new ShowLoginKeyboardTask(this), 300);

		return view;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_clear:
			phoneEdit.setText("");
			break;
		case R.id.tv_sendVerifyCode:
			// The button is disabled before validation so a second tap can't start another request
			// while one is pending.
			sendCodeView.setEnabled(false);
			sendVerifyCode();
			break;
		case R.id.tv_next:
			// Loading and overlay go up before validation; submitLogin takes them down again if
			// the input is rejected.
			showLoginLoading();
			setOverlayVisible(true);
			hideKeyboard();
			submitLogin();
			break;
		case R.id.ll_weixin:
			// WeChat OAuth starts only when the app is installed, otherwise the tap does nothing;
			// the QQ and Weibo branches start without this check.
			if (shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
				showLoginLoading();
				setOverlayVisible(true);
				showErrorToast("微信登录");
				shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
			}
			break;
		case R.id.ll_qq:
			showLoginLoading();
			setOverlayVisible(true);
			showErrorToast("QQ登录");
			shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
			break;
		case R.id.ll_weibo:
			showLoginLoading();
			setOverlayVisible(true);
			showErrorToast("微博登录");
			shareApi.doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
			break;

		default:
			break;
		}
	}


	private void showLoginLoading() {

		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Checks run in order: empty phone, phone not exactly 11 characters, empty code. Only when all
	 * pass is the request sent, and the early return leaves loading visible for the callback;
	 * every failure falls through to hide it. Example: "1234567890" (10 characters) shows the
	 * length error.
	 */
	private void submitLogin() {
		String phoneText = phoneEdit.getText().toString();
		String codeText = verifyCodeEdit.getText().toString();
		if (TextUtils.isEmpty(phoneText)) {
			showErrorToast("请输入手机号");
		} else if (11 != phoneText.length()) {
			showErrorToast("手机号长度错误");
		} else if (TextUtils.isEmpty(codeText)) {
			showErrorToast("请输入验证码");
		} else {
			Map<String, String> params = new HashMap<>();
			params.put("phone", phoneText);
			params.put("authCode", codeText);
			doLogin(params, UrlConfig.PHONE_USER_URL, "phone");
			return;
		}
		setOverlayVisible(false);
		hideLoginLoading();
	}

	/**
	 * If the stored user is a guest (getFrom() == -1), an MD5 of the device id is added to the
	 * same params map as guestKey. LoginCallback is given type so handleLoginResult knows which
	 * path to take.
	 */
	void doLogin(Map<String, String> params, String url, final String type) {

		UserBean currentUser = ClcgApplication.getCurrentUser();
		if (currentUser != null && -1 == currentUser.getFrom()) {
			String guestId = DeviceUtils.getDeviceId(activity);
			guestId = Md5Utils.md5(guestId);
			params.put("guestKey", guestId);
		}
		HttpClient.request(activity, params, url, new LoginCallback(this, type));
	}

	final void hideLoginLoading() {

		loadingView.setVisibility(View.INVISIBLE);
	}

	/**
	 * A profile counts as complete only when both name and avatar are non-empty, and only then is
	 * the user stored. For phone logins an incomplete profile opens MyInfoActivity, and this
	 * screen closes either way. For QQ, WeChat and Weibo an incomplete profile keeps this screen
	 * open and asks the platform for its user info. An unknown type does nothing.
	 */
	void handleLoginResult(String type, final UserBean userBean) {

		if ("phone".equals(type)) {
			if (!TextUtils.isEmpty(userBean.getName()) &&
					!TextUtils.isEmpty(userBean.getImg())) {
				markLogined(userBean);
			} else {
				Intent intent = buildMyInfoIntent(userBean.getImg(),
						userBean.getName(), userBean);
				startActivity(intent);
			}
			finishActivity(false);

		} else if ("qq".equals(type)) {
			if (!TextUtils.isEmpty(userBean.getName()) &&
					!TextUtils.isEmpty(userBean.getImg())) {
				markLogined(userBean);
				finish();
			} else {
				fetchPlatformInfo(SHARE_MEDIA.QQ, userBean);
			}
		} else if ("weixin".equals(type)) {
			if (!TextUtils.isEmpty(userBean.getName()) &&
					!TextUtils.isEmpty(userBean.getImg())) {
				markLogined(userBean);
				finish();
			} else {
				fetchPlatformInfo(SHARE_MEDIA.WEIXIN, userBean);
			}
		} else if ("weibo".equals(type)) {
			if (!TextUtils.isEmpty(userBean.getName()) &&
					!TextUtils.isEmpty(userBean.getImg())) {
				markLogined(userBean);
				finish();
			} else {
				fetchPlatformInfo(SHARE_MEDIA.SINA, userBean);
			}
		}
	}

	/**
	 * Digits only, any length including zero, so callers check emptiness and length separately.
	 */
	private static String PHONE_REGEX = "^[0-9]*$";

	/**
	 * Compiles the pattern on every call. Example: "12345678901" matches, "1234567890a" does not.
	 */
	public static boolean isPhoneNumber(String str) {
		return Pattern.compile(PHONE_REGEX).matcher(str).matches();
	}

	/**
	 * Checks run in order: empty, length 11, digits only. On success focus moves to the code field
	 * and the request goes out with from set to "0", and AuthCodeCallback handles the reply.
	 */
	private void sendVerifyCode() {
		String phoneText = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phoneText)) {
			showErrorToast("请输入手机号");
			return;
		} else if (11 != phoneText.length()) {
			showErrorToast("手机号输入有误");
			return;
		} else if (!isPhoneNumber(phoneText)) {
			showErrorToast("手机号输入有误");
			return;
		} else {
			verifyCodeEdit.requestFocus();
			Map<String, String> params = new HashMap<>();
			params.put("phone", phoneText);
			params.put("from", "0");
			HttpClient.request(activity, params, UrlConfig.AUTH_CODE_URL,
					new AuthCodeCallback(this));
		}
	}

	/**
	 * Schedules the task every 1000 ms with no initial delay, so the first tick runs immediately
	 * after the reset to 30.
	 */
	final void startCountdown() {
		countdownSeconds = 30;
		countdownExecutor = Executors.newSingleThreadScheduledExecutor();
		countdownExecutor.scheduleAtFixedRate(new AuthCodeCountdownTask(this),
				0, 1000, TimeUnit.MILLISECONDS);

	}

	@Override
	public void onResume() {
		super.onResume();
		PageNames.onPageStart("登录页", activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		PageNames.onPageEnd("登录页", activity);
	}

	@android.support.annotation.NonNull
	Intent buildMyInfoIntent(String head, String nickname, UserBean userBean) {
		Intent intent = new Intent(activity, MyInfoActivity.class);
		intent.putExtra("head", head);
		intent.putExtra("nickname", nickname);
		intent.putExtra("mustInput", true);
		intent.putExtra("userBeanFromFirstLogin", userBean);
		return intent;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding results to UMShareAPI lets the SDK complete the OAuth and platform-info flows
		// started from this activity.
		shareApi.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Stores the user both in memory on ClcgApplication and in preferences via SpUtils, so both
	 * places hold the same bean.
	 */
	private void markLogined(UserBean userBean) {
		LogUtils.logDebug(TAG, "markLogined");
		ClcgApplication.setCurrentUser(userBean);
		SpUtils.saveUser(activity, userBean);
	}

	/**
	 * Initialised with the instance, before createContentView runs, so it is set by the time
	 * onClick passes it to doOauthVerify.
	 */
	private UMAuthListener authListener = new LoginAuthListener(this);

	/**
	 * Used when the server's user lacks a name or avatar; ThirdPartyUserInfoListener receives the
	 * partial bean to pair with the platform's reply.
	 */
	private void fetchPlatformInfo(SHARE_MEDIA platformType, UserBean userBean) {
		shareApi.getPlatformInfo(this, platformType,
				new ThirdPartyUserInfoListener(this, userBean));
	}

}
