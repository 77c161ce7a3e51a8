/*
 * Decides what a tap on the follow button does, based on login state, current follow state and
 * whether the user subscribed before. Logged-out users get a login prompt and followers an
 * unsubscribe prompt, except owners, who only see a toast. Earlier subscribers choose between
 * keeping old data ("2") and restarting ("1"); anyone else follows directly with "1".
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.dialog.NormalDialog;
import com.talrabex.celuechaogu.util.DialogFactory;

class FollowButtonClickListener implements View.OnClickListener {

  final StrategyDetailsActivityNew activity;

  FollowButtonClickListener(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    UserBean user = ClcgApplication.getCurrentUser();
    if (user == null) {
      DialogFactory.showConfirmDialog(activity.activity, "", "登录后可接收策略操作提示", "一会再说", "立即登录",
          new LoginDialogCallback(this));
    } else {
      if (activity.followed) {
        // An owner, whose user id equals the strategy's uid, may not unsubscribe from their own
        // strategy.
        if (user.getId() == activity.strategyDetails.getStrategy().getUid()) {
          activity.showToast("自建策略不能取消哦", 2);
        } else {
          DialogFactory.showConfirmDialog(activity.activity, "", "取消订阅不再接收操作信号", "保留订阅", "挥泪告别",
              new CancelSubscribeDialogCallback(this));
        }
      } else {
        if (activity.inDiscard) {
          NormalDialog dialog =
              DialogFactory.showConfirmDialog(activity.activity, "", "您曾经订阅过该策略是否保留历史订阅数据", "保留数据", "重新统计",
                  new KeepDataDialogCallback(this));
          // The button colors are set on the returned dialog after showConfirmDialog has built it.
          dialog.setConfirmTextColor(
              activity.activity.getResources().getColor(R.color.global_text_color_black_deep));
          dialog.setCancelTextColor(activity.activity.getResources().getColor(R.color.global_blue_1_5));
        } else {
          activity.followStrategy("1");
        }
      }
    }
  }
}
