/*
 * Group chat settings screen for the group id in the "groupId" extra. It wires a message switch
 * whose starting state comes from SpUtils under DISTURB_KEY, starts GroupLoadThread, and offers
 * clearing history, leaving the group, and blocking or unblocking it. Leaving, blocking and
 * unblocking run on background threads, and clearing and leaving first show a confirm dialog. A
 * static instance field points at the screen until onDestroy.
 */
package com.talrabex.celuechaogu.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.controller.EaseUI;
import com.kyleduo.switchbutton.SwitchButton;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.SpUtils;

/**
 * 群组详情页面
 */
public class GroupDetailsActivity extends BaseTitleActivity implements View.OnClickListener {

    private static final String TAG = "GroupDetailsActivity";

    TextView groupNumText;
	TextView exitGroupButton;
	EMGroup group;
	ProgressDialog progressDialog;
	public static GroupDetailsActivity instance;
	RelativeLayout clearHistoryView;
	private RelativeLayout groupIdLayout;
	SwitchButton blockSwitch;

	private SwitchButton messageSwitch;

	EaseUI easeUI;

	String groupId;

	boolean notifyEnabled = true;

	@Override
	public View createContentView(Bundle savedInstanceState) {
		instance = this;

		easeUI = EaseUI.getInstance();

		showBackButton();
		setLeftClickListener(new GroupDetailsBackListener(this));
		View contentView = View.inflate(this, R.layout.em_activity_group_details, null);
		//获取群组id
		groupId = getIntent().getStringExtra("groupId");
		
		setTitleText("群聊设置");
		
		// 清空聊天记录
		clearHistoryView = (RelativeLayout) contentView.findViewById(R.id.clear_all_history);
		// 退出群聊
		exitGroupButton = (TextView) contentView.findViewById(R.id.btn_exit_grp);
		// 群组id
		groupIdLayout = (RelativeLayout) contentView.findViewById(R.id.rl_group_id);
		groupIdLayout.setVisibility(View.VISIBLE);
		// 群成员数
		groupNumText = (TextView) contentView.findViewById(R.id.tv_group_num);
		// 是否消息勿扰

		blockSwitch = (SwitchButton) contentView.findViewById(R.id.switch_btn);
		messageSwitch = (SwitchButton) contentView.findViewById(R.id.switch_message);
		// The stored state is applied before the listener is attached, so this initial set does
		// not trigger GroupDetailsMuteListener.
		messageSwitch.setCheckedImmediately(SpUtils.isImStatusOn(context, UrlConfig.DISTURB_KEY));
		messageSwitch.setOnCheckedChangeListener(new GroupDetailsMuteListener(this));
		
		new GroupLoadThread(this).start();
		return contentView;
	}

	final void clearHistory(){
		// Uses group, which createContentView does not assign itself, so it must be non-null when
		// this runs. A null conversation is skipped, and the toast is shown either way.
		EMConversation conversation =  EMClient.getInstance().chatManager().getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat);
		if(conversation != null){
			conversation.clearAllMessages();
		}
		showErrorToast("已清空");
	}

	final void exitGroup(){
		LogUtils.logError(TAG, "exitGrop");
		// GroupLeaveTask runs on a new thread, off the UI thread.
		new Thread(new GroupLeaveTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		// Both actions only show a confirm dialog; the work happens in the listener passed to that
		// dialog.
		switch (v.getId()) {
		case R.id.clear_all_history:
			DialogFactory.showConfirmDialog(context, "",  "确定清空此群的聊天记录吗?", "取消",
					"确定", new GroupDetailsTaskListenerS(this));
			break;
		case R.id.btn_exit_grp:
			DialogFactory.showConfirmDialog(context, "", "确定退出此群吗?", "取消",
					"确定", new GroupDetailsTaskListenerT(this));
			break;
		default:
			break;
		}
	}

	final void toggleBlock(){
		// An unchecked switch means unblock and a checked one means block. In both cases one
		// progress dialog, created once and not closed by outside taps, is shown before the task
		// starts on its own thread.
		if (!blockSwitch.isChecked()) { // 打开消息接收
			if (progressDialog == null){
				progressDialog = new ProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.setMessage("正在解除屏蔽...");
			progressDialog.show();
			new Thread(new UnblockGroupTask(this)).start();
		} else { // 关闭消息接收
			if (progressDialog == null){
				progressDialog = new ProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);				
			}
			progressDialog.setMessage("正在屏蔽群组...");
			progressDialog.show();
			new Thread(new BlockGroupTask(this)).start();
		}
	}


	@Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

}
