/*
 * Shows a pager of strategy attribute descriptions, one page per entry, with a row of dot
 * indicators under it. createContentView picks the description list from the type passed in,
 * builds every page view up front into pageViews, and hands that list to StrategyPagerAdapter.
 * StrategyPageChangeListener reads the indicators list to recolour the dots on each page change.
 * setPage works only after createContentView has created the pager, and back presses are ignored
 * after disableBackPress.
 */
package com.talrabex.celuechaogu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.StrategyAttrDescs;
import com.talrabex.celuechaogu.bean.StrategyAttrDescBean;

import java.util.ArrayList;
import java.util.List;

public class StrategyAttributeDialog extends BaseDialog {

	public static final int TYPE_THREE = 3;
	public static final int TYPE_SEVEN = 7;
	public static final int TYPE_SIX = 6;

	View dialogView;
	private List<StrategyAttrDescBean> attrs;
	List<View> indicators = new ArrayList<View>();
	private ViewPager viewPager;
	private StrategyPagerAdapter pagerAdapter;
	private List<View> spareViews = new ArrayList<View>();
	private ArrayList<View> pageViews = new ArrayList<View>();
	Context context;
	/**
	 * Stays 0 when the one-argument constructor is used. That selects the metric descriptions, as
	 * does any value other than TYPE_THREE, including TYPE_SIX and TYPE_SEVEN.
	 */
	int type;

	public StrategyAttributeDialog(Context context) {
		super(context);
		this.context = context;
	}

	public StrategyAttributeDialog(Context context, int type) {
		this(context);
		this.type = type;
	}

	@Override
	protected View createContentView(Bundle savedInstanceState) {
		dialogView = View.inflate(context,
				R.layout.dialog_strategy_attribute, null);
		// Score mode uses indicators 1 to 3 and hides 4 to 7; the other mode uses 1 to 6 and hides
		// only 7. Because the page listener uses the page index directly as an indicator index,
		// the description list must have no more entries than the indicators kept.
		if (TYPE_THREE == type) {
			attrs = StrategyAttrDescs.scoreAttrDescs;
			indicators.add(dialogView.findViewById(R.id.indicator1));
			indicators.add(dialogView.findViewById(R.id.indicator2));
			indicators.add(dialogView.findViewById(R.id.indicator3));
			dialogView.findViewById(R.id.indicator4).setVisibility(View.GONE);
			dialogView.findViewById(R.id.indicator5).setVisibility(View.GONE);
			dialogView.findViewById(R.id.indicator6).setVisibility(View.GONE);
			dialogView.findViewById(R.id.indicator7).setVisibility(View.GONE);
			for (int i = 0; i < attrs.size(); i++) {
				StrategyAttrDescBean strategyAttrDescBean = attrs.get(i);
				View itemView = View.inflate(context,
						R.layout.dialog_strategy_attribute_item, null);
				((TextView) itemView.findViewById(R.id.title))
						.setText(strategyAttrDescBean.getTitle());
				((TextView) itemView.findViewById(R.id.desc))
						.setText(strategyAttrDescBean.getDesc());
				pageViews.add(itemView);
			}
		} else {
			attrs = StrategyAttrDescs.metricAttrDescs;

			indicators.add(dialogView.findViewById(R.id.indicator1));
			indicators.add(dialogView.findViewById(R.id.indicator2));
			indicators.add(dialogView.findViewById(R.id.indicator3));
			indicators.add(dialogView.findViewById(R.id.indicator4));
			indicators.add(dialogView.findViewById(R.id.indicator5));
			indicators.add(dialogView.findViewById(R.id.indicator6));
			dialogView.findViewById(R.id.indicator7).setVisibility(View.GONE);
			for (int i = 0; i < attrs.size(); i++) {
				StrategyAttrDescBean strategyAttrDescBean = attrs.get(i);
				View itemView = View.inflate(context,
						R.layout.dialog_strategy_attribute_item, null);
				((TextView) itemView.findViewById(R.id.title))
						.setText(strategyAttrDescBean.getTitle());
				((TextView) itemView.findViewById(R.id.desc))
						.setText(strategyAttrDescBean.getDesc());
				// Only entries whose showPic is exactly 1 show the sample view; any other value
				// hides it.
				if(1 == strategyAttrDescBean.getShowPic()){
					itemView.findViewById(R.id.sample).setVisibility(
							View.VISIBLE);
				}else{
					itemView.findViewById(R.id.sample).setVisibility(
							View.GONE);
				}
				pageViews.add(itemView);
			}
		}
		viewPager = (ViewPager) dialogView.findViewById(R.id.viewPager);
		pagerAdapter = new StrategyPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new StrategyPageChangeListener(this));
		dialogView.findViewById(R.id.close).setOnClickListener(
				new StrategyDismissListener(this));
		// Lets a touch outside the dialog cancel it, in addition to the close button.
		setCanceledOnTouchOutside(true);
		return dialogView;
	}

	class StrategyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are not created here but taken from pageViews, so the same view is attached
			// again whenever the pager brings the page back; destroyItem only detaches it.
			View view = pageViews.get(position);
			container.addView(view);
			return pageViews.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting POSITION_NONE for every object makes the pager drop and re-attach all
			// pages whenever the adapter is notified of a change.
			return PagerAdapter.POSITION_NONE;
		}

	}

	@Override
	protected void bindViews(Bundle savedInstanceState) {

	}

	public void setPage(int i) {
		viewPager.setCurrentItem(i);
	}

	private boolean closing = false;

	@Override
	public void disableBackPress() {
		closing = true;
	}

	@Override
	public void onBackPressed() {
		if (!closing) {
			super.onBackPressed();
		}
	}
}
