/*
 * Shows the first-run guide, a ViewPager over four full-screen images. It looks up four indicator
 * views and registers GuidePageChangeListener for page changes. The last page adds a "立即体验" button
 * handled by GuideEnterHomeClickListener.
 */
package com.talrabex.celuechaogu.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.util.PageNames;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity{
	/**
	 * The page count follows this array, but the indicators are four fixed views, so adding an
	 * image here does not add an indicator.
	 */
	int[] guideImages = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3, R.mipmap.guide_4};
	//added to list shown in ViewPager 
	List<View> pages = new ArrayList<View>();
	ImageView indicator1, indicator2, indicator3, indicator4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guide);
		indicator1 = (ImageView) findViewById(R.id.indicator1);
		indicator2 = (ImageView) findViewById(R.id.indicator2);
		indicator3 = (ImageView) findViewById(R.id.indicator3);
		indicator4 = (ImageView) findViewById(R.id.indicator4);
		ViewPager vp = (ViewPager) findViewById(R.id.viewPager);
		vp.addOnPageChangeListener(new GuidePageChangeListener(this));

		for(int i = 0; i< guideImages.length; i++){
			// Only the final index (3 for four images) gets the layout with the enter button;
			// earlier pages are plain stretched images.
			if(i == guideImages.length-1){
				RelativeLayout rl = new RelativeLayout(context);
				rl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ImageView image = new ImageView(context);
				image.setScaleType(ScaleType.FIT_XY);
				image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				image.setImageResource(guideImages[i]);
				rl.addView(image);
				TextView btn = new TextView(context);
				// The button is 145 by 43 dp, centered horizontally and placed 80 dp above the
				// bottom edge.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ClcgApplication.dpToPx(145), ClcgApplication.dpToPx(43));
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.setMargins(0, 0, 0, ClcgApplication.dpToPx(80));
				btn.setLayoutParams(params);
				btn.setText("立即体验");
				btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				btn.setTextColor(getResources().getColor(R.color.global_white));
				btn.setGravity(Gravity.CENTER);
				btn.setBackgroundResource(R.drawable.selector_guide);
				btn.setOnClickListener(new GuideEnterHomeClickListener(this));
				rl.addView(btn);
				pages.add(rl);
			}else{
				ImageView view = new ImageView(context);
				view.setScaleType(ScaleType.FIT_XY);
				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				view.setImageResource(guideImages[i]);
				pages.add(view);
			}
		}

		// Set after the loop, so pages is complete before the adapter, which receives this
		// activity, is attached.
		vp.setAdapter(new GuidePagerAdapter(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		PageNames.onPageStart("新手欢迎页", this);
	}

	@Override
	public void onPause() {
		super.onPause();
		PageNames.onPageEnd("新手欢迎页", this);
	} 

	// back is ignored on the guide pages
	@Override
	public void onBackPressed() {
	}
}
