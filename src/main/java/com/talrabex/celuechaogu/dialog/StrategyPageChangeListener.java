/*
 * Keeps the dialog's dot indicators in step with its pager. On each page selection every indicator
 * gets the grey background, then the one at the selected index gets the blue one, so exactly one
 * dot is highlighted. Scroll callbacks are ignored.
 */
package com.talrabex.celuechaogu.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.talrabex.celuechaogu.R;

class StrategyPageChangeListener implements ViewPager.OnPageChangeListener {
	final StrategyAttributeDialog dialog;

	StrategyPageChangeListener(StrategyAttributeDialog dialog1) {
		dialog = dialog1;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int i) {
		for (int j = 0; j < dialog.indicators.size(); j++)
			((View) dialog.indicators.get(j))
					.setBackgroundResource(R.drawable.shape_circle_gray_strategy_details);

		((View) dialog.indicators.get(i))
				.setBackgroundResource(R.drawable.shape_circle_blue_1_5_10dp);
	}
}
