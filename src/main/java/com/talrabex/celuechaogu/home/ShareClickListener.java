/*
 * Opens the share screen for the app itself. The first tap fills the fragment's shareBean with a
 * title, per-channel texts, the site URL and two images encoded as bytes; later taps reuse that
 * bean. The intent carries the bean and a type of 1, and the transition animation is turned off.
 */
package com.talrabex.celuechaogu.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.View.OnClickListener;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.ShareActivity;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.ShareBean;
import com.talrabex.celuechaogu.util.BitmapUtils;

class ShareClickListener implements OnClickListener {

	private final MineFragment fragment;
	
	ShareClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.shareBean == null) {
			fragment.shareBean = new ShareBean();
			fragment.shareBean.setTitle("策略炒股通-散户炒股神器");
			fragment.shareBean.setContentToQQSingle("股市如战场，没有策略，怎能全身而退！");
			fragment.shareBean.setContentToWeiXinSingle("股市如战场，没有策略，怎能全身而退！");
			fragment.shareBean.setContentToWeiXinCircle("【策略炒股通】您的智能炒股机器人，买卖股票，从此有据可依！");// 微信朋友圈
			fragment.shareBean.setContentToSinaBlog("【策略炒股通】您的智能炒股机器人，买卖股票，从此有据可依！");
			fragment.shareBean.setTargetUrl(UrlConfig.WEBSITE_URL);

			Bitmap bitmap = BitmapFactory.decodeResource(fragment.context.getResources(), R.mipmap.ic_launcher);
			fragment.shareBean.setPicBytes(BitmapUtils.toBytes(bitmap));
			// Each bitmap is recycled right after encoding, since only its byte array is kept in
			// the bean.
			bitmap.recycle();
			Bitmap bitmap2 = BitmapFactory.decodeResource(fragment.context.getResources(), R.mipmap.share_for_wx_sns);
			fragment.shareBean.setPicBytesForWXSNS(BitmapUtils.toBytes(bitmap2));
			bitmap2.recycle();
		}
		Intent intent = new Intent(fragment.context, ShareActivity.class);
		intent.putExtra("shareBean", fragment.shareBean);
		intent.putExtra("type", 1);
		fragment.startIntentWithFlag(intent, false);
		// Zero resources for both enter and exit remove the transition animation; the call comes
		// right after the start, which is where overridePendingTransition takes effect.
		fragment.getActivity().overridePendingTransition(0, 0);
	}
}
