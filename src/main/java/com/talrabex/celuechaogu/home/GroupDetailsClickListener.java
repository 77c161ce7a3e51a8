/*
 * Opens GroupDetailsActivity on click. It passes, as "groupId", the "userId" extra from the intent
 * that started the chat fragment's host activity. The fragment must be attached, because
 * getActivity() is dereferenced.
 */
package com.talrabex.celuechaogu.home;

import android.content.Intent;
import android.view.View;

import com.talrabex.celuechaogu.activity.GroupDetailsActivity;

class GroupDetailsClickListener implements View.OnClickListener {

    final ChatFragment fragment;

    GroupDetailsClickListener(ChatFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(fragment.getContext(), GroupDetailsActivity.class);
        intent.putExtra("groupId",fragment.getActivity().getIntent().getStringExtra("userId"));
        fragment.getActivity().startActivity(intent);
    }
}
