/*
 * Search screen for picking a strategy to share into a chat. Typing or an incoming "searchKey"
 * extra leads to requestSearch, which posts the keyword and page number to QUERY_BY_NAME_URL and
 * hands the reply to SearchResultCallback2. The strategies list is shared by reference with
 * StrategyAdapter, so rows reflect whatever that list holds when the adapter is next refreshed.
 * Each row's name is coloured by highlightKeyword using the keyword field, which must be set
 * before rows are drawn. The show/hide helpers toggle between the list frame and the no-result
 * view, and the static instance points at the live screen until onDestroy.
 */
package com.talrabex.celuechaogu.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.customViews.LoadMoreFooterNormal;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.PageNames;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchForChatShareActivity extends BaseTitleActivity {

	/**
	 * Assigned in createContentView and reset to null in onDestroy, so it is non-null only while
	 * this screen exists.
	 */
	public static SearchForChatShareActivity instance;
	
	private View noResultPart;
	EditText searchInput;
	private int highlightColor;
	View clearButton;

	ListView listView;
	PtrFrameLayout ptrFrame;
	BaseAdapter adapter;
	LoadMoreListViewContainer loadMoreContainer;

	TextView countText;

	private LoadMoreFooterNormal loadMoreFooter;

	// data source
	List<HomeRecommendStrategyBean> strategies = new ArrayList<>();
	// search page
	int page = 1;
	// search keyword
	String keyword;

	@Override
	public View createContentView(Bundle savedInstanceState) {
		instance = this;
		// Same colour is used for the cancel text and for keyword spans in result rows.
		highlightColor = getResources().getColor(R.color.global_blue_1_5);

		setTitleText("选择策略");
		setLeftText("取消");
		setLeftTextColor(highlightColor);

		setLeftClickListener(new SearchChatShareFinishListener(this));

		View view = View.inflate(activity, R.layout.activity_search_for_chat_share, null);

		initViews(view);

		// When a key is passed in, page 1 is requested at once, without waiting for the user to
		// type.
		String searchKey = getIntent().getStringExtra("searchKey");
		if (!TextUtils.isEmpty(searchKey)) {
			requestSearch(searchKey, 1);
		}
		initLoadMore();

		// Runs ShowKeyboardRunnable on the view's queue 300 ms later instead of during content
		// creation.
		view.postDelayed(new ShowKeyboardRunnable(this), 300);
		return view;
	}

	private void initViews(View root) {
		// list view adapter
		adapter = new StrategyAdapter(strategies);

		// Starts invisible; the watcher and click listener attached below work with it from here
		// on.
		clearButton = root.findViewById(R.id.iv_clear);
		clearButton.setVisibility(View.INVISIBLE);
		searchInput = (EditText) root.findViewById(R.id.et_name);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		clearButton.setOnClickListener(new ClearSearchTextListener(this));

		searchInput.setOnEditorActionListener(new SearchEditorActionListener2(this));

		noResultPart = root.findViewById(R.id.noResultPart);

		loadMoreContainer = (LoadMoreListViewContainer) root.findViewById(R.id.load_more_list_view_container);
		listView = (ListView) root.findViewById(R.id.listView);
		listView.setHeaderDividersEnabled(false);

		View headerView = View.inflate(activity, R.layout.activity_search_list_header, null);

		// The header occupies list position 0, so item-click positions are one ahead of indexes
		// into strategies.
		listView.addHeaderView(headerView);

		// The count label is looked up in the header view, not in the activity layout.
		countText = (TextView) headerView.findViewById(R.id.tv_num);

		listView.setAdapter(adapter);

		ptrFrame = (PtrFrameLayout) root.findViewById(R.id.load_more_list_view_ptr_frame);
		
		// A plain white view serves as the pull header, and it is not kept visible while
		// refreshing.
		View v_header = new View(activity);
		v_header.setBackgroundColor(getResources().getColor(R.color.global_white));
		
		ptrFrame.setHeaderView(v_header);
		ptrFrame.setKeepHeaderWhenRefresh(false);
		ptrFrame.b(true);
		ptrFrame.setPtrHandler(new SearchPullRefreshHandler(this));
		
		listView.setOnItemClickListener(new SearchShareItemClickListener(this));
	}

	private void initLoadMore() {
		loadMoreFooter = new LoadMoreFooterNormal(activity);
		loadMoreFooter.hideBlankView();
		loadMoreFooter.setNoMoreText("没有更多结果了");
		loadMoreContainer.setLoadMoreView(loadMoreFooter);
		loadMoreContainer.setLoadMoreUIHandler(loadMoreFooter);
		loadMoreContainer.setLoadMoreHandler(new SearchLoadMoreListener2(this));
	}
	

	/**
	 * Takes the keyword from the input box at call time, trimmed, so a later page uses whatever is
	 * typed now; a blank box sends nothing.
	 */
	final void searchPage(final int page) {
		String key = searchInput.getText().toString().trim();
		if (!TextUtils.isEmpty(key)) {
			requestSearch(key, page);
		}
	}

	/**
	 * Example: key "均线", page 2 sends name=均线, type=1, page=2; the page number also goes to the
	 * callback along with this activity.
	 */
	private void requestSearch(String key, final int pageNumber) {

		Map<String, String> params = createStringMap();
		params.put("name", key);
		params.put("type", "1");
		params.put("page", pageNumber + "");

		HttpClient.request(activity, params, UrlConfig.QUERY_BY_NAME_URL, new SearchResultCallback2(this, pageNumber));
	}

	/**
	 * showList/hideList toggle the whole pull-to-refresh frame, which holds the list.
	 */
	final void showList() {
		ptrFrame.setVisibility(View.VISIBLE);
	}

	final void hideNoResult() {
		noResultPart.setVisibility(View.GONE);
	}

	final void hideList() {
		ptrFrame.setVisibility(View.GONE);
	}

	final void showNoResult() {
		noResultPart.setVisibility(View.VISIBLE);
	}

	/**
	 * Matches are found on lower-cased copies but spans are set on the original text. Example: s
	 * "MACD金叉macd", keyword "macd": index 0 gives span [0,4) and k=4; from 4 the next match is 6,
	 * span [6,10), k=10 equals length, loop ends.
	 */
	private CharSequence highlightKeyword(String s) {
		SpannableString ss = new SpannableString(s);
		String lowerCase = s.toLowerCase();
		String lowerCase2 = keyword.toLowerCase();
		int k = 0;
		int index;
		int end = s.length();
		int nk = keyword.length();
		// highlight every case-insensitive match of the keyword
		while (k < end) {
			index = lowerCase.indexOf(lowerCase2, k);
			if (index == -1) {
				k = end;
			} else {
				k = index + nk;
				ss.setSpan(new ForegroundColorSpan(highlightColor), index, k, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}

		return ss;
	}

	/**
	 * Holds the activity's own list object, not a copy, so changes to strategies appear after the
	 * adapter is notified.
	 */
	class StrategyAdapter extends BaseAdapter {

		List<HomeRecommendStrategyBean> strategies;

		public StrategyAdapter(List<HomeRecommendStrategyBean> list) {
			this.strategies = list;
		}

		@Override
		public int getCount() {
			return strategies.size();
		}

		@Override
		public Object getItem(int position) {
			LogUtils.logDebug(className, "list.get(position): " + strategies.get(position));
			return strategies.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the bean's strategy value, widened to long.
			return strategies.get(position).getStrategy();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row reuses the holder stored in its tag; a new row inflates the layout
			// and fills the holder once.
			ViewHolder holder = null;
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = View.inflate(activity, R.layout.activity_search_list_item, null);
				convertView.setTag(holder);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				holder.creatorText = (TextView) convertView.findViewById(R.id.tv_creater);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			HomeRecommendStrategyBean bean = strategies.get(position);

			// The name is highlighted per row on every bind; the creator gets a "by: " prefix.
			holder.nameText.setText(highlightKeyword(bean.getName()));

			holder.creatorText.setText("by: " + bean.getCreator());
			return convertView;
		}

	}

	static class ViewHolder {
		public TextView creatorText;
		public TextView nameText;
	}

	@Override
	protected void onDestroy() {
		// Cleared before super so nothing reaches this screen through instance during teardown.
		instance = null;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause under the same page name.
		PageNames.onPageStart("群聊搜索策略页", activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		PageNames.onPageEnd("群聊搜索策略页", activity);
	}
}
