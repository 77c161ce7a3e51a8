/*
 * Shows a web help page in a WebView under a title bar, taking the title, address, share settings
 * and statistics name from the launching intent. createContentView builds the final address,
 * falling back to a default and adding the signed-in user's userid. It may also mark an unread
 * message as read, and it adds a share button when shareType asks for one. Every load goes through
 * loadUrlOrShowError, which shows the network error view with a reload listener instead of loading
 * when the network is down. Back, from the title bar or the device, steps back through WebView
 * history before finishing.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.ShareBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.BitmapUtils;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.PageNames;

import java.util.Map;

/**
 * Help Page
 */
public class HelpActivity extends BaseTitleActivity {

	/**
	 * Address that loadUrlOrShowError loads; createContentView and loadPage replace it.
	 */
	String url;
	private WebView webView;
	private ShareBean shareBean;
	private String statisticType;
	public static final int SHARE_TYPE_WEB = 1;
	boolean hasLoadError = false;
	int pageMode;
	public static final int TYPE_MESSAGE = 1;

	/**
	 * Create content view with init operations
	 */
	@Override
	public View createContentView(Bundle savedInstanceState) {
		showBackButton();
		setLeftClickListener(v -> goBackOrFinish());
		String title = getIntent().getStringExtra("title");
		setTitleText(title);

		url = getIntent().getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			url = "https://active.example/help/help.html";
		}
		// Kept before userid is appended, so a shared link never carries the sharer's id.
		String openedUrl = url;
		statisticType = getIntent().getStringExtra("typeStatistic");
		if (TextUtils.isEmpty(statisticType)) {
			// The default statistics name is built from the address before userid is added.
			statisticType = "web页_" + url;
		}
		int type = getIntent().getIntExtra("type", -1);
		int status = getIntent().getIntExtra("status", -1);
		UserBean userBean = ClcgApplication.getCurrentUser();
		if (userBean != null) {
			// Only for a signed-in user: a message page opened while its status is 0 is marked
			// read, and a missing mailId extra is sent as -1. The mail request uses getId, while
			// the address below uses getUserId.
			if (TYPE_MESSAGE == type && 0 == status) {
				int mailId = getIntent().getIntExtra("mailId", -1);
				String uid = "" + userBean.getId();
				markMailRead(mailId + "", uid);
			}

			// Picks the separator so an existing query is extended: a.html becomes
			// a.html?userid=7, and a.html?x=1 becomes a.html?x=1&userid=7.
			if (url.contains("?")) {
				url = url + "&userid=" + userBean.getUserId();
			} else {
				url = url + "?userid=" + userBean.getUserId();
			}
		}

		int shareType = getIntent().getIntExtra("shareType", -1);
		if (shareType == SHARE_TYPE_WEB) {
			String shareDesc = getIntent().getStringExtra("description");
			setRightText("分享");
			// The button shares the address as opened, with the title and description captured at
			// this point.
			setRightClickListener(v -> shareHelpPage(title, shareDesc, openedUrl));

		}
		View view = View.inflate(activity, R.layout.activity_help, null);
		webView = (WebView) view.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
		webView.setWebChromeClient(new HelpWebChromeClient(this));
		webView.setWebViewClient(new HelpWebViewClient(this));
		loadUrlOrShowError();
		return view;
	}

	/**
	 * Also reached through refreshPage and loadPage. With no network the page is not loaded, and
	 * the error view's listener gives the user a retry.
	 */
	final void loadUrlOrShowError() {
		if (HttpClient.isNetworkAvailable(activity)) {
			webView.loadUrl(url);
		} else {
			setNetworkErrorVisible(true, new HelpReloadClickListener(this));
			showErrorToast("网络异常, 请重试");
		}
	}

	final void refreshPage() {
		loadUrlOrShowError();
	}

	/**
	 * Replaces the title and address, then loads; the address is used as given, with no userid
	 * added.
	 */
	final void loadPage(String title, String url, int mode) {
		setTitleText(title);
		this.url = url;
		pageMode = mode;
		loadUrlOrShowError();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
		PageNames.onPageEnd(statisticType, activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
		PageNames.onPageStart(statisticType, activity);
	}

	@Override
	protected void onDestroy() {
		// Pauses and destroys the WebView before the activity is torn down.
		webView.onPause();
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * 标记消息状态
	 */
	private void markMailRead(String mailId, String uid) {
		Map<String, String> params = createStringMap();
		params.put("mailId", mailId);
		params.put("uid", uid);
		HttpClient.request(activity, params, UrlConfig.UPDATE_MAIL_STATUS_URL, new HelpCallbackAdapter(this));
	}

	@Override
	public void onBackPressed() {
		goBackOrFinish();
	}

	/**
	 * Shared by the title bar's back button and onBackPressed.
	 */
	final void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	/**
	 * The ShareBean is built on the first call and reused afterwards, so later calls share the
	 * first call's text and address. Both images are decoded, compressed to bytes and recycled
	 * right away, since only the bytes are kept.
	 */
	void shareHelpPage(String title, String desc, String url) {
		if (shareBean == null) {
			shareBean = new ShareBean();
			shareBean.setContentToQQSingle(desc);
			shareBean.setContentToWeiXinSingle(desc);
			String weixinDesc = String.format("【%s】%s", title, desc);
			shareBean.setContentToWeiXinCircle(weixinDesc);
			shareBean.setContentToSinaBlog(weixinDesc);
			shareBean.setTitle(title);
			shareBean.setTargetUrl(url);

			Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
			shareBean.setPicBytes(BitmapUtils.compressBitmap(icon));
			icon.recycle();

			Bitmap wxv = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_for_wx_sns);
			shareBean.setPicBytesForWXSNS(BitmapUtils.compressBitmap(wxv));
			wxv.recycle();
		}
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("shareBean", shareBean);
		intent.putExtra("type", 1);
		startActivityOptionalAnim(intent, false);
		// Zero resources turn off the window transition for opening the share screen.
		overridePendingTransition(0, 0);
	}
}
