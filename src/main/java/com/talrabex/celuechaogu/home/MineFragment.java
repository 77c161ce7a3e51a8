/*
 * Builds the profile tab. onCreateView inflates the layout, then initViews wires each button to a
 * small listener class, and refreshUserInfo fills the views from ClcgApplication.getCurrentUser().
 * refreshUserInfo produces three states: no user; a user whose getFrom() is -1, shown with the
 * logged-out layout plus that user's name and image; and a full login with signature, badge,
 * follow count and a settings button. The listeners call back into the package-private members
 * here, so initViews must run before any of them is used.
 */
package com.talrabex.celuechaogu.home;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.f.a.b.d_2;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.BaseTitleActivity;
import com.talrabex.celuechaogu.activity.LoginActivity;
import com.talrabex.celuechaogu.bean.ShareBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment implements OnClickListener {
	/**
	 * Inflated in onCreateView; every lookup and postDelayed here goes through it, so it must be
	 * set before initViews runs.
	 */
	private View rootView;
	private CircleImageView profileImage;
	private CircleImageView visitorsImage;
	View badgesView;
	private TextView authorText;
	private TextView followNumText;
	private TextView unreadMessageText;
	private TextView needLoginHint;
	View loadingView;
	/**
	 * Hold the last image URL and name shown; refreshProfile compares new values against them to
	 * skip unchanged updates.
	 */
	private String userName = "", userImg = "";
	/**
	 * Built lazily by ShareClickListener on the first tap and reused on later taps.
	 */
	ShareBean shareBean;

	public static MineFragment newInstance() {
		MineFragment f = new MineFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PageNames.onPageStart("我的页", context);
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root.
		rootView = inflater.inflate(R.layout.activity_my_setting, null);
		initViews();
		return rootView;
	}

	private void initViews() {
		rootView.findViewById(R.id.tv_go_login).setOnClickListener(this);
		profileImage = (CircleImageView) rootView.findViewById(R.id.profile_image);
		visitorsImage = (CircleImageView) rootView.findViewById(R.id.visitors_image);
		badgesView = rootView.findViewById(R.id.badges);
		authorText = (TextView) rootView.findViewById(R.id.tv_author);
		followNumText = (TextView) rootView.findViewById(R.id.tv_followNum);
		unreadMessageText = (TextView) rootView.findViewById(R.id.tv_unread_message_num);
		needLoginHint = (TextView) rootView.findViewById(R.id.tv_needLogin_hint);
		rootView.findViewById(R.id.btn_weixin_group).setOnClickListener(new CopyWeixinGroupListener(this));
		rootView.findViewById(R.id.btn_weixin_public).setOnClickListener(new CopyWeixinPublicListener(this));
		// Runs after the profile views are looked up because it writes to them; loadingView is
		// looked up later, so refreshUserInfo must not use it.
		refreshUserInfo();
		rootView.findViewById(R.id.btn_openFeedback).setOnClickListener(new OpenFeedbackListener(this));
		rootView.findViewById(R.id.btn_openAbout).setOnClickListener(new OpenAboutListener(this));
		rootView.findViewById(R.id.btn_openInformation).setOnClickListener(new OpenMessageListener(this));
		rootView.findViewById(R.id.btn_openHelp).setOnClickListener(new OpenHelpListener(this));
		loadingView = rootView.findViewById(R.id.loading);
		rootView.findViewById(R.id.btn_update).setOnClickListener(new UpdateClickListener(this));
		rootView.findViewById(R.id.share_app).setOnClickListener(new ShareClickListener(this));
	}
	
	void copyTextAndNotify(final String text, final String message) {
		copyToClipboard(text);
		// The notice appears first, and 3000 ms later LaunchWeChatRunnable calls openWeChat.
		showMessageWithIcon(message, 3, 1);
		rootView.postDelayed(new LaunchWeChatRunnable(this), 3000);
	}
	
	final void openWeChat() {
		// Starts a fixed package's launcher activity by explicit component in a new task.
		// ActivityNotFoundException gives a not-installed toast, and any other exception gives a
		// generic failure toast.
		try {
			Intent intent = new Intent();
			ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
			intent.setAction("android.intent.action.MAIN");
			intent.addCategory("android.intent.category.LAUNCHER");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cmp);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			showToast("您还未安装微信");
		} catch (Exception e) {
			e.printStackTrace();
			showToast("启动微信失败, 请自行打开微信添加~");
		}
	}

	private void copyToClipboard(String text) {
		// Replaces the system clipboard's primary clip with plain text labelled "text".
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText("text", text);
		cmb.setPrimaryClip(mClipData);
	}

	public void refreshUserInfo() {
		UserBean user = ClcgApplication.getCurrentUser();
		if (user == null) {
			showLoggedOutState();
			((BaseTitleActivity) context).setTitleText("我的");
		} else {
			int unreadCount = user.getNoReadMailCount();
			// The unread count is shown only when positive, formatted by StringUtils.formatCount;
			// zero or less hides it.
			if (unreadCount > 0) {
				unreadMessageText.setVisibility(View.VISIBLE);
				unreadMessageText.setText(StringUtils.formatCount(unreadCount));
			} else {
				unreadMessageText.setVisibility(View.GONE);
			}
			// A from value of -1 keeps the logged-out layout but titles the page with the user's
			// name and loads the image into visitorsImage instead of profileImage.
			if (-1 == user.getFrom()) {
				showLoggedOutState();
				((BaseTitleActivity) context).setTitleText(user.getName());
				userImg = ClcgApplication.getCurrentUser().getImg();
				d_2.a().a(userImg, visitorsImage);
			} else {
				userImg = ClcgApplication.getCurrentUser().getImg();
				d_2.a().a(userImg, profileImage);
				userName = ClcgApplication.getCurrentUser().getName();
				// Swaps the login prompt part for the logged-in part.
				rootView.findViewById(R.id.userNeedLoginPart).setVisibility(View.GONE);
				rootView.findViewById(R.id.userLoginSuccessfulPart).setVisibility(View.VISIBLE);
				String signature = user.getSignature();
				authorText.setText(signature);

				int achieveNum = user.getAchieveNum();
				// The badge shows only when achieveNum is exactly 1; any other value, such as 0 or
				// 2, hides it.
				badgesView.setVisibility(1 == achieveNum ? View.VISIBLE : View.GONE);
				// A new listener is attached on each refresh, replacing the previous one.
				badgesView.setOnClickListener(new BadgeClickListener(this));
				followNumText.setText(user.getFollowedNum() + "");

				((BaseTitleActivity) context).setTitleText(userName);
				((BaseTitleActivity) context).setHelpIcon(R.mipmap.global_setting);
				((BaseTitleActivity) context).setRightClickListener(new SettingsClickListener(this));
			}
		}
	}

	private void showLoggedOutState() {
		// Resets each logged-in indicator so no badge, avatar or unread count is left over; the
		// title-bar button then opens settings through LoginSettingsClickListener.
		badgesView.setVisibility(View.GONE);
		profileImage.setImageResource(R.mipmap.global_unlogin);
		rootView.findViewById(R.id.userNeedLoginPart).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.userLoginSuccessfulPart).setVisibility(View.GONE);
		unreadMessageText.setVisibility(View.GONE);
		((BaseTitleActivity) context).setHelpIcon(R.mipmap.global_setting);
		((BaseTitleActivity) context).setRightClickListener(new LoginSettingsClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_go_login:
			navigateTo(LoginActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * 供初始化后重新加载用户数据的
	 */
	public void reloadUser() {
		refreshUserInfo();
	}

	/**
	 * HomeActivity's name for reloading the user on this tab.
	 */
	public void loadData() {
		// Same effect as reloadUser: both only rerun refreshUserInfo.
		refreshUserInfo();
	}

	/**
	 * 更新缓存的未读消息数量
	 */
	public void refreshUnreadCount() {
		UserBean user = ClcgApplication.getCurrentUser();

		if (user != null) {
			int unreadCount = user.getNoReadMailCount();
			if (unreadCount > 0) {
				unreadMessageText.setVisibility(View.VISIBLE);
				// Unlike refreshUserInfo, this shows the raw number without
				// StringUtils.formatCount.
				unreadMessageText.setText(unreadCount + "");
			} else {
				unreadMessageText.setVisibility(View.GONE);
			}
		} else {
			unreadMessageText.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示用户信息
	 */
	public void refreshProfile() {
		UserBean user = ClcgApplication.getCurrentUser();

		if (user != null) {
			String img = user.getImg();
			String name = user.getName();
			// Image and name change only when non-empty and different from the cached copies, so
			// an empty value never blanks the view; the signature is rewritten every time.
			if (!TextUtils.isEmpty(img) && !img.equals(userImg)) {
				userImg = img;
				d_2.a().a(userImg, profileImage);
			}
			if (!TextUtils.isEmpty(name) && !name.equals(userName)) {
				userName = name;
				((BaseTitleActivity) context).setTitleText(userName);
			}

			String signature = user.getSignature();
			authorText.setText(signature);
		}
	}

	public void showWithAnimation(final View view) {
		view.setVisibility(View.VISIBLE);
		// Animates 0 to 1.1 to 1.0 over 1000 ms. ScaleAlphaUpdateListener copies each value into
		// alpha and both scales, so the view fades in and overshoots to 110% before settling.
		// HideAfterAnimationListener then hides it 2 s after the end.
		ObjectAnimator animX = ObjectAnimator.ofFloat(view, "zhy", 0.0F, 1.1F, 1.0F).setDuration(1000);
		animX.start();
		animX.addListener(new HideAfterAnimationListener(this, view));
		animX.addUpdateListener(new ScaleAlphaUpdateListener(this, view));
	}
	
	/**
	 * Computed once, when the popup is first built, and reused for every later show.
	 */
	private int popupOffset;
	PopupWindow mottoPopup;
	
	void showMottoPopup(final View anchor) {
		if (mottoPopup == null) {
			View mottoView = LayoutInflater.from(context).inflate(R.layout.global_motto_popup_window, null);
			// Centres the popup under the anchor using half the width difference from fakePop; for
			// example, fakePop 300 px and anchor 100 px give 100, and the drop-down is shifted
			// left by that amount.
			popupOffset = (rootView.findViewById(R.id.fakePop).getWidth() - anchor.getWidth()) / 2;
			// The final true makes the popup focusable.
			mottoPopup = new PopupWindow(mottoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		mottoPopup.showAsDropDown(anchor, -popupOffset, 0);
		// After 2000 ms DismissPopupRunnable closes the popup and re-enables the badge that
		// BadgeClickListener disabled.
		rootView.postDelayed(new DismissPopupRunnable(this), 2000);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Pairs with onPageStart in onCreateView: hiding the tab ends the page record and showing
		// it starts a new one.
		if (hidden) {
			PageNames.onPageEnd("我的页", context);
		} else {
			PageNames.onPageStart("我的页", context);
		}
	}
}
