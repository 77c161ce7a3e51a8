/*
 * Shows a fund ranking table in a dialog. createContentView inflates the layout and wires the
 * close button, bindViews finds the date label and list and attaches a RankingAdapter, and
 * bindRanking then fills both from one RankingListBean. The adapter draws a fixed header row above
 * the ranking rows and colours the row whose rank matches the current rank. Once disableBackPress
 * has been called, the back key no longer closes the dialog.
 */
package com.talrabex.celuechaogu.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.RankingListBean;
import com.talrabex.celuechaogu.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingDialog extends BaseDialog {

	Context context;

	View dialogView;
	private ListView listView;
	private RankingAdapter adapter;
	private TextView tradeDateView;

	public RankingDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View createContentView(Bundle savedInstanceState) {
		// bindViews looks up its views in dialogView, so this must run before bindViews.
		dialogView = View.inflate(context, R.layout.dialog_ranking, null);
		dialogView.findViewById(R.id.close).setOnClickListener(
				new RankingDismissListener(this));
		return dialogView;
	}

	@Override
	public void bindViews(Bundle savedInstanceState) {
		LogUtils.logDebug("RankingDialog", "localView");
		tradeDateView = (TextView) dialogView.findViewById(R.id.tv_tradeDate);
		listView = (ListView) dialogView.findViewById(R.id.fixedHeightListview);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		RankingAdapter adapter = new RankingAdapter(context);
		this.adapter = adapter;
		listView.setAdapter(adapter);
	}

	/**
	 * Needs bindViews to have run, since it writes into tradeDateView and adapter. The date is cut
	 * by position: characters 0-3 become the year, 4-5 the month and the rest the day. An
	 * eight-character value therefore prints as four, two and two digits joined by dashes, and a
	 * value shorter than six characters makes substring throw.
	 */
	public void bindRanking(RankingListBean data) {
		// trade date comes as yyyyMMdd
		String tradeDate = data.getTradeDate();
		String year = tradeDate.substring(0, 4);
		String month = tradeDate.substring(4, 6);
		String day = tradeDate.substring(6, tradeDate.length());
		tradeDateView.setText("(截止到" + year + "-" + month + "-" + day + ")");
		adapter.setData(data);
	}

	public static class RankingAdapter extends BaseAdapter {

		private Context context;
		private List<RankingListBean.RankingBean> rankings;
		private final int textColorDeep;
		private final int itemColor;
		private final int highlightColor;
		/**
		 * Rank of the row to highlight, compared with each row's rank in getView; it stays 0 until
		 * setData runs.
		 */
		private int currentRank;
		private String tradeDate;

		public RankingAdapter(Context context) {
			this.context = context;
			Resources resources = this.context.getResources();
			textColorDeep = resources
					.getColor(R.color.global_text_color_black_deep);
			itemColor = resources.getColor(R.color.ranking_item_color);
			highlightColor = resources.getColor(R.color.global_orange);
			rankings = new ArrayList<RankingListBean.RankingBean>();
		}

		// one header row followed by the ranking rows
		@Override
		public int getCount() {
			return rankings.size() + 1;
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
			// Each call inflates a fresh row instead of reusing convertView, so a divider hidden
			// for the last row never carries over to another position.
			View rootView = View.inflate(context, R.layout.dialog_ranking_item,
					null);
			TextView tv1 = (TextView) rootView.findViewById(R.id.tv_1);
			TextView tv2 = (TextView) rootView.findViewById(R.id.tv_2);
			TextView tv3 = (TextView) rootView.findViewById(R.id.tv_3);

			if (position == 0) {
				tv1.setText("名次");
				tv2.setText("近1年收益率");
				tv3.setText("基金简称");
				tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv1.setTextColor(textColorDeep);
				tv2.setTextColor(textColorDeep);
				tv3.setTextColor(textColorDeep);
			} else {
				// Position 0 is the header, so data row n reads list entry n-1.
				RankingListBean.RankingBean rankingBean = rankings.get(position - 1);
				int rank = rankingBean.getRank();
				String value = rankingBean.getValue();
				String name = rankingBean.getName();
				// Longer names are cut to their first 12 characters, so a 15-character name shows
				// only its first 12.
				if (name.length() > 12) {
					name = name.substring(0, 12);
				}
				tv1.setText(rank + "");
				tv2.setText(value + "%");
				tv3.setText(name);
				tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				boolean highlight = currentRank == rank;
				if (highlight) {
					tv1.setTextColor(highlightColor);
					tv2.setTextColor(highlightColor);
					tv3.setTextColor(highlightColor);
				} else {
					tv1.setTextColor(itemColor);
					tv2.setTextColor(itemColor);
					tv3.setTextColor(itemColor);
				}
				// Rows fill positions 1 to size, so position size is the last row, which drops its
				// divider.
				if (position == rankings.size()) {
					rootView.findViewById(R.id.divider).setVisibility(View.GONE);
				}
			}
			return rootView;
		}

		public void setData(RankingListBean data) {
			this.currentRank = data.getCurentRank();
			this.tradeDate = data.getTradeDate();
			// Clears and refills the same list rather than replacing it, then tells the list view
			// to redraw; a null target list makes addAll throw.
			this.rankings.clear();
			this.rankings.addAll(data.getTargetList());
			super.notifyDataSetChanged();
		}

	}

	/**
	 * Set by disableBackPress; while true, onBackPressed skips the superclass call, so the back
	 * key leaves the dialog open.
	 */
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
