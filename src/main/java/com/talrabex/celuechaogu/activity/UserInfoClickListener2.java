/*
 * Click listener for a user row in the mixed search results. It opens UserInfoActivity with that
 * user's uid as the extra named uid.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;

import com.talrabex.celuechaogu.bean.UserBean;

class UserInfoClickListener2 implements View.OnClickListener {
    final SearchActivity.MixedResultAdapter adapter;
    final UserBean user;

    UserInfoClickListener2(SearchActivity.MixedResultAdapter adapter, UserBean user) {
        this.adapter = adapter;
        // The user is fixed at construction, so each row gets its own listener.
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.searchActivity.activity, UserInfoActivity.class);
        intent.putExtra("uid", user.getUid());
        adapter.searchActivity.startActivity(intent);
    }
}
