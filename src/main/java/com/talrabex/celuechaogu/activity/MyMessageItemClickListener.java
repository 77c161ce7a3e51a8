/*
 * Click handler for one message row in MyMessageActivity's list, bound to that row's MessageBean
 * and view holder. A click on an item with status 0 resets its title typeface to normal. Items of
 * type 1 open HelpActivity with the message's title, url, id and status.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.talrabex.celuechaogu.bean.MessageBean;

class MyMessageItemClickListener implements View.OnClickListener {

    final MyMessageActivity.MessageAdapter adapter;
    final MessageBean bean;
    final MyMessageActivity.MessageViewHolder holder;

    MyMessageItemClickListener(MyMessageActivity.MessageAdapter adapter,
                               MessageBean bean, MyMessageActivity.MessageViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only the view is restyled; the bean's status stays 0, so the "status" extra sent below
        // still carries 0.
        if (bean.getStatus() == 0) {
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (bean.getType() == 1) {
            Intent intent = new Intent(adapter.outer.context, HelpActivity.class);
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("url", bean.getUrl());
            intent.putExtra("mailId", bean.getId());
            intent.putExtra("type", 1);
            intent.putExtra("status", bean.getStatus());
            intent.putExtra("typeStatistic", "消息中心页(HTML)");
            adapter.outer.context.startActivity(intent);
        }
    }
}
