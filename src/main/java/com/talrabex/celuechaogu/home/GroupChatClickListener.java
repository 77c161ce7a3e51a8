/*
 * Click handler for the group chat entry. It disables the clicked view, sends missing users to
 * LoginActivity and toasts when offline. Otherwise it shows loading and calls ChatHelper.login
 * with the user id as both string arguments. GroupChatCallback and GroupChatFallbackCallback later
 * re-enable the view through the shared view field.
 */
package com.talrabex.celuechaogu.home;

import android.content.Intent;
import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.activity.BaseTitleActivity;
import com.talrabex.celuechaogu.activity.LoginActivity;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.ChatHelper;
import com.talrabex.celuechaogu.util.HttpClient;

class GroupChatClickListener implements View.OnClickListener {

    final InteractionFragment fragment;
    final View view;

    GroupChatClickListener(InteractionFragment responder, View clickedView) {
        fragment = responder;
        view = clickedView;
    }

    @Override
    public void onClick(View v) {

        view.setEnabled(false);
        UserBean currentUser = ClcgApplication.getCurrentUser();
        // A from value of -1 is handled the same as having no current user.
        if (currentUser == null || -1 == currentUser.getFrom()) {
            fragment.context.startActivity(new Intent(fragment.context, LoginActivity.class));
            view.setEnabled(true);
        } else {
            boolean networkStatus = HttpClient.isNetworkAvailable(fragment.context);
            if (!networkStatus) {
                fragment.showToast("网络异常, 请重试");
                view.setEnabled(true);
            } else {
                ((BaseTitleActivity) fragment.context).showLoading();

                ChatHelper.login(fragment.context, currentUser.getId() + "", currentUser.getId() + "", new GroupChatCallback(this));
            }
        }
    }
}
