/*
 * Lets the user pick factors for a strategy built in CreateStrategyActivity, either timing factors
 * (up to 3) or stock-picking factors (up to 8), chosen by comparing the "type" extra with
 * CreateStrategyActivity.timeType. The current choice is copied from CreateStrategyActivity into
 * selectedFactors, changed through toggleFactor, addFactor and removeFactor, and written back only
 * when finishWithResult(true) runs, while back discards it. Factor rows come from categories,
 * built either with a two-sided slider per factor (populateSlideList) or with just a check mark
 * (populateList). createContentView itself only posts a runnable 100 ms later.
 */
package com.talrabex.celuechaogu.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.Factor;
import com.talrabex.celuechaogu.bean.FactorsTotal;
import com.talrabex.celuechaogu.customViews.ScrollDotView;
import com.talrabex.celuechaogu.dialog.FactorDescDialog;
import com.talrabex.celuechaogu.util.FactorsCache;
import com.talrabex.celuechaogu.util.PageNames;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择策略因子
 */
public class ChooseFactorActivity extends BaseTitleActivity {


	private View rootView;
	/**
	 * 因子大类title 拟定（择时因子， 选股因子）
	 */
	String categoryName;
	/**
	 * Holds the working selection; List.contains and remove use Factor.equals, so a factor counts
	 * as selected when an equal object is present.
	 */
	List<Factor> selectedFactors = new ArrayList<>();

	/**
	 * Static, so the limit (3 or 8) set by the most recently created screen is shared by every
	 * instance.
	 */
	static int maxSelectable;
	
	TextView totalNumText;
	
	private RotateAnimation expandAnimation, collapseAnimation;

	//根据不同类型加载不同的因子列表
	List<FactorsTotal.FactorCategory> categories;
	FactorDescDialog factorDataHolder;
	int selectedColor;
	int unselectedTextColor;
	int uncheckedColor;
	/**
	 * Delay before the posted runnable runs, after createContentView has returned the view.
	 */
	private int delayMs = 100;
	int type;	//区分因子类型：选股， 还是择时

	@Override
	public View createContentView(Bundle savedInstanceState) {
		initAnimations();
		selectedColor = getResources().getColor(R.color.global_blue_1_5);
		unselectedTextColor = getResources().getColor(R.color.global_white);
		uncheckedColor = Color.argb(255, 216, 216, 216);
		setRightText("保存");
		setRightClickListener(new FactorFilterClickListener(this));
		
		setLeftText("取消");
		setLeftClickListener(new FactorResetListener(this));
		rootView = View.inflate(this, R.layout.activity_choose_factor, null);
		TextView hints = (TextView) rootView.findViewById(R.id.tv_hints);
		
		this.totalNumText = (TextView) rootView.findViewById(R.id.tv_totalNum);
		
		type = getIntent().getIntExtra("type", 0);
		FactorsTotal factorsTotal = FactorsCache.getFactors();
		// With no cached FactorsTotal, categories stays null on this path; only the count, hint
		// and title are set, and LoadFactorsRunnable is posted.
		if(factorsTotal == null){
			if(CreateStrategyActivity.timeType == type){
				categoryName = "择时因子";
				maxSelectable = 3;
				selectedFactors.addAll(CreateStrategyActivity.getTimeFactors());
			}else{
				categoryName = "选股因子";
				maxSelectable = 8;
				selectedFactors.addAll(CreateStrategyActivity.getBaseFactors());
			}
			totalNumText.setText(getSelectedCount()+"");
			// For example, a type equal to timeType gives the hint "请选择 ≤3种择时因子".
			hints.setText("请选择 ≤" + maxSelectable + "种" + categoryName);
			setTitleText(categoryName);
			rootView.postDelayed(new LoadFactorsRunnable(this), delayMs );
		}else{
			// With cached factors the category list comes from the cache, and the two types post
			// different runnables.
			if(CreateStrategyActivity.timeType == type){
				categoryName = "择时因子";
				categories = factorsTotal.getTimeFactor();
				maxSelectable = 3;
				selectedFactors.addAll(CreateStrategyActivity.getTimeFactors());
				rootView.postDelayed(new UpdateViewRunnable(this), delayMs);
			}else{
				categoryName = "选股因子";
				categories = factorsTotal.getBasicFactor();
				maxSelectable = 8;
				selectedFactors.addAll(CreateStrategyActivity.getBaseFactors());
				rootView.postDelayed(new LoadDataRunnable(this), delayMs );
			}
			totalNumText.setText(getSelectedCount()+"");
			hints.setText("请选择 ≤" + maxSelectable + "种" + categoryName);
			setTitleText(categoryName);
		}
		return rootView;
	}

	/**
	 * Targets API 16 because View.setBackground, used below, needs it.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	final void populateSlideList(){
		LinearLayout container = (LinearLayout) rootView.findViewById(R.id.factorsContainer);
		for(FactorsTotal.FactorCategory category : categories){
			String key = category.getKey();
			View classView = View.inflate(context, R.layout.choose_factor_item_class, null);
			TextView className = (TextView) classView.findViewById(R.id.tv_className);
			className.setText(key);
			LinearLayout classContainer = (LinearLayout) classView.findViewById(R.id.class_Container);
			for(Factor factor : category.getFactors()){
				RelativeLayout factorLayout = (RelativeLayout) View.inflate(context, R.layout.choose_factor_item_factor, null);
				View showDialog = factorLayout.findViewById(R.id.show_slide_btn);
				showDialog.setOnClickListener(new FactorDialogClickListener(this, factor));

				ScrollDotView sdView = (ScrollDotView) factorLayout.findViewById(R.id.sdView);
				TextView factorName = (TextView) (factorLayout.findViewById(R.id.factorPositive));
				TextView factorNameNgt = (TextView) (factorLayout.findViewById(R.id.factorNegative));
				View positiveBtn = factorLayout.findViewById(R.id.factorPositiveBtn);
				View negativeBtn = factorLayout.findViewById(R.id.factorNegativeBtn);
				factorName.setText((factor.getName()));
				factorNameNgt.setText((factor.getNameOpp()));

				//点击+因子名称， 滑动条移到left
				positiveBtn.setOnClickListener(new PositiveSelectListener(this, sdView, factor, factorName, factorNameNgt));
				//点击-因子名称， 滑动条移到right
				negativeBtn.setOnClickListener(new NegativeSelectListener(this, sdView, factor, factorName, factorNameNgt));

				boolean selected = selectedFactors.contains(factor);
				ImageView checkMark = (ImageView) factorLayout.findViewById(R.id.iv_check_mark);
				if(selected){
					checkMark.setImageResource(R.mipmap.choose_factor_checked);
					sdView.setEnabled(true);
					positiveBtn.setEnabled(true);
					negativeBtn.setEnabled(true);
					// A positive factor puts the slider at -1 and shows the positive name solid
					// with white text; a negative one puts it at 1 and shows the opposite name
					// solid instead.
					if(factor.isPositive()){
						sdView.setPosition(-1);
						factorName.setTextColor(unselectedTextColor);
						factorNameNgt.setTextColor(selectedColor);
						factorName.setBackground(getResources().getDrawable(R.drawable.shape_selected_solid_left_factor));
						factorNameNgt.setBackground(getResources().getDrawable(R.drawable.shape_selected_right_factor));
					}else{
						sdView.setPosition(1);
						factorName.setTextColor(selectedColor);
						factorNameNgt.setTextColor(unselectedTextColor);
						factorName.setBackground(getResources().getDrawable(R.drawable.shape_selected_left_factor));
						factorNameNgt.setBackground(getResources().getDrawable(R.drawable.shape_selected_solid_right_factor));
					}

				}else{
					checkMark.setImageResource(R.mipmap.choose_factor_uncheck);
					sdView.setEnabled(false);
					positiveBtn.setEnabled(false);
					negativeBtn.setEnabled(false);
				}
				//点击对号切换因子的选中状态
				checkMark.setOnClickListener(new FactorToggleListener(this, factor, checkMark, sdView, factorName, factorNameNgt, positiveBtn, negativeBtn));

				//把因子名称和描述文字填上
				((TextView)factorLayout.findViewById(R.id.tv_facName)).setText(factor.getTitle());
				final TextView tvFactorDesc = (TextView) factorLayout.findViewById(R.id.tv_desc);
				// The description text is filled in, but the view starts hidden.
				tvFactorDesc.setVisibility(View.GONE);
				tvFactorDesc.setText(factor.getTitleSub());
				classContainer.addView(factorLayout);
			}
			container.addView(classView);
		}		
	}
	
	/**
	 * Builds the same sections as populateSlideList but hides the slide part, so each row only has
	 * a check mark, title, description and a button handled by FactorClickListener2.
	 */
	final void populateList(){
		LinearLayout container = (LinearLayout) rootView.findViewById(R.id.factorsContainer);
		for(FactorsTotal.FactorCategory category : categories){
			String key = category.getKey();
			View classView = View.inflate(context, R.layout.choose_factor_item_class, null);
			TextView className = (TextView) classView.findViewById(R.id.tv_className);
			className.setText(key);
			LinearLayout classContainer = (LinearLayout) classView.findViewById(R.id.class_Container);
			for(Factor factor : category.getFactors()){
				RelativeLayout factorLayout = (RelativeLayout) View.inflate(context, R.layout.choose_factor_item_factor, null);
				View slidePart = factorLayout.findViewById(R.id.fl_slidePart);
				slidePart.setVisibility(View.GONE);
				View showDialog = factorLayout.findViewById(R.id.show_slide_btn);
				showDialog.setOnClickListener(new FactorClickListener2(this, factor));
				boolean selected = selectedFactors.contains(factor);
				ImageView checkMark = (ImageView) factorLayout.findViewById(R.id.iv_check_mark);
				if(selected){
					checkMark.setImageResource(R.mipmap.choose_factor_checked);
				}else{
					checkMark.setImageResource(R.mipmap.choose_factor_uncheck);
				}
				//点击对号切换因子的选中状态
				checkMark.setOnClickListener(new FactorCheckListener(this, factor, checkMark));
				
				//把因子名称和描述文字填上
				((TextView)factorLayout.findViewById(R.id.tv_facName)).setText(factor.getTitle());
				((TextView)factorLayout.findViewById(R.id.tv_desc)).setText(factor.getTitleSub());
				classContainer.addView(factorLayout);
			}
			container.addView(classView);
		}		
	}

	/**
	 * Builds two 200 ms rotations, 0 to 90 degrees and back; setFillAfter keeps the view at the
	 * end angle after each one finishes.
	 */
	void initAnimations(){
	    expandAnimation = new RotateAnimation(0, 90, (float)0.5, (float)0.5);
	    expandAnimation.setDuration(200);
	    expandAnimation.setFillAfter(true);
	    collapseAnimation =  new RotateAnimation(90, 0, (float)0.5, (float)0.5);
	    collapseAnimation.setDuration(200);
	    collapseAnimation.setFillAfter(true);
	}
	
	/**
	 * 点击因子，选中因子并追加到选中因子列表中
	 * 最多不能超过maxSelectable个选中因子，超过则不添加
	 * @param Factor
	 * @return -1-删除， 0-超过上限， 1-已添加
	 */
	public int toggleFactor(Factor Factor){
		// Removal is checked first, so a selected factor can still be removed when the limit is
		// reached. Example: with maxSelectable 3 and 3 selected, a new factor returns 0 and the
		// list is unchanged, while a selected one is removed and returns -1.
		int ret = 0;
		int count = getSelectedCount();
		if(selectedFactors.contains(Factor)){
			removeFactor(Factor);
			ret = -1;
		}else if(count >= maxSelectable){
			//超出不发提示		
		}else{
			addFactor(Factor);
			ret = 1;
		}
		return ret;
	}

    public void addFactor(Factor Factor) {
        selectedFactors.add(Factor);
    }

    public int getSelectedCount() {
        return selectedFactors.size();
    }

	public void removeFactor(Factor Factor) {
		selectedFactors.remove(Factor);
	}

	@Override
	public void onBackPressed() {
		// Back leaves without writing selectedFactors to CreateStrategyActivity.
		finishWithResult(false);
	}

	/**
	 * When saveChanges is true, selectedFactors is handed to CreateStrategyActivity as the timing
	 * or stock-picking list according to type; in both cases the screen then closes through the
	 * base back handling.
	 */
	void finishWithResult(boolean saveChanges){
		if(saveChanges){
			if(CreateStrategyActivity.timeType == type){
				CreateStrategyActivity.setTimeFactors(selectedFactors);
			}else{
				CreateStrategyActivity.setBaseFactors(selectedFactors);
			}
		}
		super.onBackPressed();
	}
	@Override
	public void onResume() {
		super.onResume();
		// The page name reported depends on type and matches the one ended in onPause.
		if(CreateStrategyActivity.timeType == type){
			PageNames.onPageStart("创建策略择时因子选择页", context);
		}else{
			PageNames.onPageStart("创建策略选股因子选择页", context);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(CreateStrategyActivity.timeType == type){
			PageNames.onPageEnd("创建策略择时因子选择页", context);
		}else{
			PageNames.onPageEnd("创建策略选股因子选择页", context);
		}    

	}
}
