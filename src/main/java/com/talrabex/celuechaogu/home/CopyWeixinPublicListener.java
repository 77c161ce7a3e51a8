/*
 * On tap, copies the public-account string resource to the clipboard, shows a notice and then
 * opens the external app through copyTextAndNotify.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrabex.celuechaogu.R;

class CopyWeixinPublicListener implements OnClickListener {

	private final MineFragment fragment;
	
	CopyWeixinPublicListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.copyTextAndNotify(fragment.getString(R.string.WeiXinPublic), "复制成功! 请搜索公众号");
	}
}
