/*
 * Hub screen for finding strategies: a search entry and five ranking buttons. onClick maps each
 * button id to a ranking type code, and openRanking passes that code to RankingActivity as the
 * "type" extra.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.util.PageNames;

public class SeekStrategyActivity extends BaseTitleActivity implements View.OnClickListener {

	private View rootView;

	@Override
	public View createContentView(Bundle savedInstanceState) {

		rootView = View.inflate(this, R.layout.activity_seek_strategy, null);

		setTitleText("寻找策略");
		showBackButton();
		setLeftClickListener(new SeekBackClickListener(this));
		
		rootView.findViewById(R.id.btn_open_returnRinking).setOnClickListener(this);
		rootView.findViewById(R.id.btn_open_safeRinking).setOnClickListener(this);
		rootView.findViewById(R.id.btn_open_stableRinking).setOnClickListener(this);
		rootView.findViewById(R.id.btn_open_probabilityRinking).setOnClickListener(this);
		rootView.findViewById(R.id.btn_open_retracementRinking).setOnClickListener(this);
		rootView.findViewById(R.id.home_search_part_search).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Codes sent: return 0, safe 1, stable 3, probability 4, retracement 5; the search part
		// opens SearchActivity instead.
		switch(v.getId()){
		case R.id.home_search_part_search:
			openActivity(SearchActivity.class);
			break;
		case R.id.btn_open_returnRinking:
			openRanking(0);
			break;
		case R.id.btn_open_stableRinking:
			openRanking(3);
			break;
		case R.id.btn_open_safeRinking:
			openRanking(1);
			break;
		case R.id.btn_open_probabilityRinking:
			openRanking(4);
			break;
		case R.id.btn_open_retracementRinking:
			openRanking(5);
			break;
		}
		
	}
	
	/**
	 * The receiver reads the code from the "type" int extra.
	 */
	private void openRanking(int type){
		Intent intent=new Intent(this,RankingActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		PageNames.onPageStart("寻找策略页面", this);
	}

	@Override
	public void onPause() {
		super.onPause();
		PageNames.onPageEnd("寻找策略页面", this);
	}
}
