/*
 * On tap, copies the group name string resource to the clipboard, shows a notice and then opens
 * the external app through copyTextAndNotify.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrabex.celuechaogu.R;

class CopyWeixinGroupListener implements OnClickListener {

	private final MineFragment fragment;
	
	CopyWeixinGroupListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.copyTextAndNotify(fragment.getString(R.string.WeiXinGroup), "复制成功! 请搜索管理员");
	}
}
