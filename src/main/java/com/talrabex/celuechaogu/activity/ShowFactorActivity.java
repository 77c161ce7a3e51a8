/*
 * Shows the factors of a strategy passed as a serialized FactorsTotal in the "bean" extra.
 * bindFactors fills two sections: basic factors in grids that show name and score description, and
 * timing factors in grids that show names only. Each category with at least one factor gets a "key
 * (N个)" title. The content is faded in 300 ms after creation by FadeInRunnable through
 * factorContainer. Both the title-bar close icon and back press are meant to leave with a
 * top-to-bottom slide via closePage.
 */
package com.talrabex.celuechaogu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.Factor;
import com.talrabex.celuechaogu.bean.FactorsTotal;
import com.talrabex.celuechaogu.bean.FactorsTotal.FactorCategory;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.PageNames;

import java.util.List;

// 因子详情展示页面
public class ShowFactorActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * Colour for factor names in both grid adapters.
	 */
	private int titleColor;
	/**
	 * Colour for the score description in the basic-factor grid.
	 */
	private int secondaryTextColor;
	// the factor lists, faded in by FadeInRunnable
	View factorContainer;

	@Override
	public View createContentView(Bundle savedInstanceState) {

		// Status bar view is hidden so the full-screen background shows through the transparent
		// title bar.
		statusBarView.setVisibility(View.INVISIBLE);
		titleColor = getResources().getColor(R.color.strategy_datails_text_black);
		secondaryTextColor = getResources().getColor(R.color.global_text_color_black_deep);

		setTitleText("");
		setBackIcon(R.mipmap.global_close);
		setLeftClickListener(new FactorClickListener(this));

		titleBar.setBackgroundColor(Color.TRANSPARENT);
		rootLayout.setBackgroundResource(R.mipmap.create_strategy_reverse_bg);

		// 得到传入数据
		FactorsTotal getbean = (FactorsTotal) getIntent().getSerializableExtra("bean");

		// 得到根视图
		View root = View.inflate(this, R.layout.activity_show_factor, null);
		factorContainer = root;

		// 装配数据
		bindFactors(root, getbean);

		// Delay of 300 ms before FadeInRunnable runs on the root view.
		root.postDelayed(new FadeInRunnable(this), 300);
		// 返回显示视图
		return root;
	}

	/**
	 * 基本因子，时机因子，装配数据
	 */
	private void bindFactors(View root, FactorsTotal getbean) {
		// getbean must be non-null; its two lists are read directly.
		LinearLayout basePart = (LinearLayout) root.findViewById(R.id.ll_basePart);
		List<FactorCategory> basicFactor=getbean.getBasicFactor();
		LinearLayout timePart = (LinearLayout) root.findViewById(R.id.ll_timePart);
		List<FactorCategory> timeFactor=getbean.getTimeFactor();
		
		
		//基本因子
		addFactorSection(basePart,basicFactor,"0");
		//时机因子
		addFactorSection(timePart,timeFactor,"1");
	}


	private void addFactorSection(LinearLayout basePart,List<FactorCategory> basicFactor,String type) {
		// "1" selects the name-only adapter; any other type string, here "0", selects the score
		// adapter. Example: category "估值" with 3 factors gets the title "估值 (3个)". Categories with
		// a null or empty list are skipped and get no title.
		if("1".equals(type)){
			for (int i = 0; i < basicFactor.size(); i++) {
				FactorCategory factorCategory = basicFactor.get(i);
				List<Factor> factors = factorCategory.getFactors();
				
				if(factors==null||factors.size()==0){
					continue;
				}
				
				int size=factors.size();
				
				View itemView = View.inflate(activity, R.layout.activity_show_factor_item, null);
				LogUtils.logDebug(className, "title: " + factorCategory.getKey()+" ("+size+"个"+")");
				// 类型（时机因子）
				TextView tv_time_type = (TextView) itemView.findViewById(R.id.className);
				tv_time_type.setText(factorCategory.getKey()+" ("+size+"个"+")");
				
				GridView gv_time_factor = (GridView) itemView.findViewById(R.id.gridView);
				FactorNameAdapter fnAdapter = new FactorNameAdapter(factors);
				gv_time_factor.setAdapter(fnAdapter);
				
				// Each category's row is appended in list order to the section passed as basePart,
				// whichever section that is.
				basePart.addView(itemView);
				
			}
			
		}else {
			for (int i = 0; i < basicFactor.size(); i++) {
				
				FactorCategory factorCategory = basicFactor.get(i);
				List<Factor> factors = factorCategory.getFactors();
				
				
				if(factors==null||factors.size()==0){
					continue;
				}
				
				int size=factors.size();
				
				
				View itemView = View.inflate(activity, R.layout.activity_show_factor_item, null);
				LogUtils.logDebug(className, "title: " + factorCategory.getKey()+" ("+size+"个"+")");
				// 类型（基本因子）
				TextView tv_type = (TextView) itemView.findViewById(R.id.className);
				tv_type.setText(factorCategory.getKey()+" ("+size+"个"+")");
				
				GridView gv_basic_factor = (GridView) itemView.findViewById(R.id.gridView);
				FactorScoreAdapter fsAdapter = new FactorScoreAdapter(factors);
				gv_basic_factor.setAdapter(fsAdapter);
				
				basePart.addView(itemView);
				
			}
		}
	}

	/**
	 * 用于装载因子名的适配器
	 * 
	 */
	class FactorNameAdapter extends BaseAdapter {
		/**
		 * getItem returns null and getItemId returns 0 for every position, so only getView reads
		 * the list.
		 */
		List<Factor> factors;

		FactorNameAdapter(List<Factor> list) {
			factors = list;
		}

		@Override
		public int getCount() {

			return factors.size();
		}

		@Override
		public Object getItem(int position) {

			return null;

		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new view is inflated on every call; convertView is not reused.
			View itemView = View.inflate(activity, R.layout.create_strategy_grieview_item, null);

			Factor factor = factors.get(position);
			itemView.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.shape_rounded_cornor_little_blue);
			// The type label is hidden, so only the name shows.
			itemView.findViewById(R.id.tv_type).setVisibility(View.GONE);
			
			TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			tv_title.setText(factor.getName());
			
			tv_title.setTextColor(titleColor);

			return itemView;
		}

	}

	/**
	 * 用于装载因子名及因子得分的适配器
	 * 
	 */
	class FactorScoreAdapter extends BaseAdapter {
		List<Factor> factors;

		FactorScoreAdapter(List<Factor> list) {
			factors = list;
		}

		@Override
		public int getCount() {

			return factors.size();
		}

		@Override
		public Object getItem(int position) {

			return null;

		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View itemView = View.inflate(activity, R.layout.create_strategy_grieview_item, null);
			itemView.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.shape_rounded_cornor_little_blue);
			Factor factor = factors.get(position);
			
			TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			tv_title.setText(factor.getName());
			
			tv_title.setTextColor(titleColor);
			

			TextView tv_type = (TextView) itemView.findViewById(R.id.tv_type);
			// The score description is wrapped in parentheses next to the name.
			tv_type.setText("(" + factor.getScoreDesc() + ")");
			tv_type.setTextColor(secondaryTextColor);
			

			return itemView;
		}

	}

	/**
	 * Hides the status bar view again before finishing, then swaps in a stay/slide-down animation
	 * pair.
	 */
	final void closePage() {
		statusBarView.setVisibility(View.INVISIBLE);

		finishActivity(false);
		overridePendingTransition(R.anim.anim_stay, R.anim.anim_top_to_bottom);
	}
	/**
	 * Declared for View.OnClickListener; clicks routed here do nothing.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onBackPressed() {

		// Back goes through closePage so it uses the same exit animation as the close icon.
		closePage();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause under the same name.
		PageNames.onPageStart("自建策略查看因子页", activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		PageNames.onPageEnd("自建策略查看因子页", activity);
	}
}
