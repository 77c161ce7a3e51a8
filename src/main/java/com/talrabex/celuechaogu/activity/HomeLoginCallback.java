package com.talrabex.celuechaogu.activity;

import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.ChatHelper;
import com.talrabex.celuechaogu.util.PushHelper;

class HomeLoginCallback implements ClcgApplication.UserChangeListener {
    final HomeActivity activity;

    HomeLoginCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLogin(UserBean user) {
        PushManager.getInstance().bindAlias(activity.activity, "" + user.getId());
        PushHelper.bindCidUid(activity.activity, user, 0);
        PushHelper.bindCidUid(activity.activity, user, 1);
        PushHelper.bindCidUid(activity.activity, user, 2);
        if (-1 == user.getFrom()) {
            return;
        }
        String uid = "" + user.getId();
        activity.loadUserInfoById(uid);
        activity.loadUserInfo(uid);
        if (activity.currentTab == 3) {
            activity.myOwnFragment.loadData();
        }
        /** 友盟统计账号*/
        com.umeng.a.g.c("" + user.getId());
        /** 重新登录后启动环信客户端*/
        if (!EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.login(activity.activity, "" + user.getId(), "" + user.getId(),
                    new HomeLoginListener(this));
        }
        /** 登录完成，关闭引导提示框*/
        if (activity.guideView != null) {
            activity.rootView.postDelayed(new HomeDismissAliasTask(this), 400);
        }
        /** 登录完成后刷新定制列表界面*/
        if (activity.subscribeFragment != null) {
            activity.subscribeFragment.reloadAfterLogin();
        }
    }

    @Override
    public void onUserLogout(UserBean user) {
        activity.hideAllUnreadBadges();
        activity.showIndexTab(true);
        if (user != null) {
            PushHelper.unbindCidUid(activity.activity, user, 0);
            PushHelper.unbindCidUid(activity.activity, user, 1);
            PushHelper.unbindCidUid(activity.activity, user, 2);
        }
        //退出登录时将此标志清除
        com.umeng.a.g.b();
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.logout();
        }
    }
}
