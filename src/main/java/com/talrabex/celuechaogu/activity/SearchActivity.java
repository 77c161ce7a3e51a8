/*
 * Runs a keyword search screen whose layout depends on the integer searchType read from the
 * launching intent. Type 0 shows one mixed list of strategies and users, with section titles and
 * "see more" rows. Types 1 and 3 show a paged strategy list and type 2 a paged user list, each
 * with a count header and a load-more footer. searchPage trims the text box and, when it is not
 * blank, posts name, type and page to the query endpoint with a SearchResultCallback. The
 * activity's strategies and users lists are shared by reference with the paged adapters, and every
 * adapter colours matches of the keyword field through highlightKeyword.
 */
package com.talrabex.celuechaogu.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.bean.SearchResultBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.customViews.LoadMoreFooterNormal;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.PageNames;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseTitleActivity{
	
	/**
	 * Sent as the request's type parameter. TYPE_SEARCH gets the mixed adapter and no load-more
	 * footer; the other three get a single-kind adapter plus a footer, and TYPE_STRATEGY_ONLY is
	 * set up exactly like TYPE_STRATEGY_RESULT.
	 */
	public static final int TYPE_SEARCH = 0;
	public static final int TYPE_STRATEGY_RESULT = 1;
	public static final int TYPE_USER_RESULT = 2;
	public static final int TYPE_STRATEGY_ONLY = 3;
	
	private String searchKey;
	/**
	 * Read once from the "searchType" extra, defaulting to TYPE_SEARCH; it picks the adapter and
	 * page name in initListView and is sent with every request.
	 */
	int searchType;
	private int highlightColor;
	EditText searchEdit;
	private RelativeLayout backLayout;
	int page = 1;
	View clearButton;
	LoadMoreListViewContainer loadMoreContainer;
	PtrFrameLayout refreshLayout;
	/**
	 * Handed by reference to StrategyResultAdapter, so entries changed here show up in the list
	 * once the adapter is notified; users below works the same way with UserResultAdapter.
	 */
	List<HomeRecommendStrategyBean> strategies = new ArrayList<HomeRecommendStrategyBean>();
	List<UserBean> users = new ArrayList<UserBean>();
	/**
	 * Only looked up for the single-kind lists, so it stays null on the mixed search page.
	 */
	TextView countView;
	BaseAdapter adapter;
	private LoadMoreFooterNormal loadMoreFooter;
	ListView listView;
	private View noResultView;
	private String pageName;
	private SearchResultBean searchResult;
	private int headerBackgroundColor;
	/**
	 * The text highlightKeyword marks, kept apart from searchKey; highlightKeyword calls
	 * toLowerCase on it, so it must be set before any row is bound.
	 */
	String keyword;
	
	@Override
	public View createContentView(Bundle savedInstanceState) {
		// Read first because initListView, called below, switches on it to choose the adapter.
		searchType = getIntent().getIntExtra("searchType", TYPE_SEARCH);
		highlightColor = getResources().getColor(R.color.global_blue_1_5);
		headerBackgroundColor = getResources().getColor(R.color.global_gray_1_5);
		// Paired with removeActivity in onDestroy, so the activity is registered only while it
		// exists.
		ClcgApplication.addActivity(this);
		// 初始化顶部栏
		initTitleBar();
		// 显示内容视图
		View contentView = View.inflate(activity, R.layout.activity_search, null);
		// 初始化listView
		initListView(contentView);
		// 获取searchKey
		searchKey = getIntent().getStringExtra("searchKey");
		// A missing or empty key leaves the box blank; otherwise the cursor goes after the last
		// character, e.g. key "ab" puts it at index 2.
		if(!TextUtils.isEmpty(searchKey)){
			// 显示输入框中的关键字
			searchEdit.setText(searchKey);
			// 关键字光标定位到末尾
			searchEdit.setSelection(searchKey.length());
		}
		// 延迟300毫秒显示软键盘
		contentView.postDelayed(new SearchShowKeyboardTask(this), 300);
		
		return contentView;
	}

	/**
	 * 搜索页标题栏初始化
	 */
	private void initTitleBar() {
		// The search title layout goes into the base class's title container, and the views found
		// here are kept in fields that createContentView and searchPage read later, so this must
		// run before them.
		RelativeLayout titleLayout = getRealTitleLayout();
		View titleView = View.inflate(activity, R.layout.activity_search_title, null);
		titleLayout.addView(titleView);
		clearButton = titleView.findViewById(R.id.iv_clear);
		// INVISIBLE keeps the button's layout space, unlike GONE, while hiding it until there is
		// text to clear.
		clearButton.setVisibility(View.INVISIBLE);
		searchEdit = (EditText)titleView.findViewById(R.id.et_name);
		backLayout = (RelativeLayout)titleView.findViewById(R.id.rl_global_back);
		backLayout.setOnClickListener(new SearchCloseListener(this));
		TextView cancelButton = (TextView)titleView.findViewById(R.id.tv_cancel);
		cancelButton.setOnClickListener(new SearchExitAllListener(this));
		// 输入框事件监听
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		// 清除按钮
		clearButton.setOnClickListener(new SearchClearListener(this));
		// 软键盘监听
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
			
	}

	private void initListView(View contentView) {

		// loadMoreContainer must be assigned before the switch because initLoadMore, called from
		// three of its cases, configures it.
		noResultView = contentView.findViewById(R.id.noResultPart);
		loadMoreContainer = (LoadMoreListViewContainer) contentView.findViewById(R.id.load_more_list_view_container);
		// 加载更多
		switch (searchType) {
		case TYPE_SEARCH:
			pageName = "搜索页";
			adapter = new MixedResultAdapter();
			break;
		case TYPE_STRATEGY_RESULT:
			pageName = "策略搜索结果页";
			adapter = new StrategyResultAdapter(strategies);
			initLoadMore();
			break;
		case TYPE_USER_RESULT:
			pageName = "用户搜索结果页";
			adapter = new UserResultAdapter(users);
			initLoadMore();
			break;
		case TYPE_STRATEGY_ONLY:
			pageName = "策略搜索结果页";
			adapter = new StrategyResultAdapter(strategies);
			initLoadMore();
			break;
		}
		
		listView = (ListView) contentView.findViewById(R.id.listView);
		listView.setHeaderDividersEnabled(false);
		// 设置统计行
		if(searchType != TYPE_SEARCH) {
			View headerView = View.inflate(activity, R.layout.activity_search_list_header, null);
			listView.addHeaderView(headerView);
			countView = (TextView) headerView.findViewById(R.id.tv_num);			
		}
		listView.setAdapter(adapter);

		refreshLayout = (PtrFrameLayout) contentView.findViewById(R.id.load_more_list_view_ptr_frame);
		// A plain white View stands in as the pull header, and with keepHeaderWhenRefresh off the
		// header is not held open while a refresh runs.
		View header = new View(activity);
		header.setBackgroundColor(getResources().getColor(R.color.global_white));
		refreshLayout.setHeaderView(header);
		refreshLayout.setKeepHeaderWhenRefresh(false);
		refreshLayout.b(true);
		refreshLayout.setPtrHandler(new SearchPullHandler(this));
	}

	/**
	 * 初始化加载更多View
	 */
	private void initLoadMore() {

		// Only the paged types reach here; the footer is both the container's view and its UI
		// handler, and its no-more text shows once no further results are available.
		loadMoreFooter = new LoadMoreFooterNormal(activity);
		loadMoreFooter.hideBlankView();
		loadMoreFooter.setNoMoreText("没有更多结果了");
		
		loadMoreContainer.setLoadMoreView(loadMoreFooter);
		loadMoreContainer.setLoadMoreUIHandler(loadMoreFooter);
		loadMoreContainer.setLoadMoreHandler(new SearchLoadMoreListener(this));
	}
	
	final void searchPage(int page) {
		// Reads the box at call time rather than searchKey, and trims it, so a blank or all-space
		// entry sends no request and no callback follows.
		String key = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(key)) {
			return;
		}
		requestSearch(key, page);
	}

	/**
	 * 访问网络查询搜索结果
	 * @param key 关键字
	 * @param page 要查询的页数
	 */
	private void requestSearch(String key, final int page) {
		// All values are strings, so type and page are turned into text, e.g. page 2 is sent as
		// "2"; the callback is built with the same page number.
		Map<String, String> params = createStringMap();
		params.put("name", key);
		params.put("type", "" + searchType);
		params.put("page", "" + page);
		HttpClient.request(activity, params, UrlConfig.QUERY_BY_NAME_URL, new SearchResultCallback(this, page));
	}
	
	
	/**
	 * Each of these helpers sets a single view's visibility, so showing one view never hides the
	 * other.
	 */
	final void showRefresh() {
		refreshLayout.setVisibility(View.VISIBLE);
	}

	final void hideNoResult() {
		noResultView.setVisibility(View.GONE);
	}
	
	final void hideRefresh() {
		refreshLayout.setVisibility(View.GONE);
	}

	final void showNoResult() {
		noResultView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 高亮字符
	 */
	private CharSequence highlightKeyword(String source) {
		// Matching lowercases both strings, so it ignores case, and matches never overlap because
		// each search resumes just past the previous hit. Example: "AbcABC" with keyword "abc" is
		// coloured at 0-3 and 3-6; "aaa" with keyword "aa" is coloured only at 0-2.
		SpannableString target = new SpannableString(source);
		String sourceLower = source.toLowerCase();
		String keywordLower = keyword.toLowerCase();
	    int beginIndex = 0;
	    int totalLength = source.length();
	    int keywordLength = keyword.length();
	    while(beginIndex < totalLength) {
	    	int pos = sourceLower.indexOf(keywordLower, beginIndex);
	    	if(pos == -1) {
	    		break;
	    	}
	    	beginIndex = pos + keywordLength;
	    	// Spans go on the original-case copy so the displayed casing is kept;
	    	// INCLUSIVE_EXCLUSIVE extends a span to text inserted at its start but not at its end.
	    	target.setSpan(new ForegroundColorSpan(highlightColor), pos, beginIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	    	
	    }
	    return target;
	}
	
	@Override
	protected void onDestroy() {
		ClcgApplication.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// onPageStart here and onPageEnd in onPause bracket each visible period under the same
		// pageName.
		super.onResume();
		// 统计搜索页数据
		PageNames.onPageStart(pageName, activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 统计搜索页数据
		PageNames.onPageEnd(pageName, activity);
	}
	
	/**
	 * Rows follow a fixed order: strategy title, strategies, strategy more row, user title, users,
	 * user more row, where setResult sets each title or more row to 1 or 0. getView chooses a
	 * layout from which parts exist and maps the position back into strategyList or userList.
	 * Every call builds a fresh row and ignores convertView.
	 */
	class MixedResultAdapter extends BaseAdapter {
		final SearchActivity searchActivity = SearchActivity.this;
		
		private List<HomeRecommendStrategyBean> strategyList = new ArrayList<HomeRecommendStrategyBean>();
		private List<UserBean> userList = new ArrayList<UserBean>();
		/**
		 * The total counts are the server's figures across all pages, while the plain counts are
		 * the rows in this result; a total above its count adds a more row.
		 */
		private int totalUserCount;
		private int totalStrategyCount;
		private int strategyCount;
		private int userCount;
		private int totalItemCount;	// 混合列表总数量
		// 只有在搜索全部的时候设置，策略与用户的更多按钮只会有三种情况，均不需要设定多个行数，而是两行的组合
		private int strategyTitleRows;
		private int strategyMoreRows;
		private int userTitleRows;
		private int userMoreRows;
		
		/**
		 * Title rows are 35 dp tall with 20 dp left padding, converted to pixels once per adapter.
		 */
		private final int itemHeight = ClcgApplication.dpToPx(35.0F);
		private final int itemPaddingLeft = ClcgApplication.dpToPx(20.0F);
		
		public MixedResultAdapter() {}
		
		/**
		 * Replaces the previous result rather than appending to it, and does not notify the list,
		 * so callers must do that. Example: 3 of 10 strategies and 2 of 2 users give 1+3+1
		 * strategy rows and 1+2+0 user rows, so totalItemCount is 8.
		 */
		public void setResult(SearchResultBean results) {
			strategyList.clear();
			userList.clear();
			
			strategyList.addAll(results.getStrategys());
			userList.addAll(results.getUsers());
			totalUserCount = results.getTotalUserCount();
			totalStrategyCount = results.getTotalStrategyCount();
			strategyCount = strategyList.size();
			// An empty section gets no title; a non-empty one gets a title, plus a more row only
			// when the server total exceeds what was returned. Users below follow the same rule.
			if(strategyCount == 0) {
				strategyTitleRows = 0;
				strategyMoreRows = 0;
			} else if(totalStrategyCount > strategyCount) {
				strategyTitleRows = 1;
				strategyMoreRows = 1;
			} else {
				strategyTitleRows = 1;
				strategyMoreRows = 0;
			}
			userCount = userList.size();
			if(userCount == 0) {
				userTitleRows = 0;
				userMoreRows = 0;
			} else if(totalUserCount > userCount) {
				userTitleRows = 1;
				userMoreRows = 1;
			} else {
				userTitleRows = 1;
				userMoreRows = 0;
			}
			totalItemCount = strategyTitleRows + strategyCount + strategyMoreRows + userTitleRows + userCount + userMoreRows;
			LogUtils.logDebug(className, "strategyTitle: " + strategyTitleRows);
			LogUtils.logDebug(className, "strategySize: " + strategyCount);
			LogUtils.logDebug(className, "strategyMore: " + strategyMoreRows);
			LogUtils.logDebug(className, "userTitle: " + userTitleRows);
			LogUtils.logDebug(className, "usersSize: " + userCount);
			LogUtils.logDebug(className, "userMore: " + userMoreRows);
			LogUtils.logDebug(className, "count: " + totalItemCount);
		}
		
		@Override
		public int getCount() {
			return totalItemCount;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not a bean; each row carries its data through its click
			// listener instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			View view;
			// Branches on strategies first, then on whether each section has a more row. When both
			// lists are empty getCount is 0, so the null view below is never requested.
			if(strategyCount == 0) {
				// 只有用户
				if(userCount == 0) {
					// 用户也没有
					view = null;
				} else if (totalUserCount == userCount) {
					// 用户全部返回，没有更多用户
					if (position == 0) {
						view = createTitleView("用户");
					} else {
						// Only the single title row comes before the users here, so position 1
						// maps to index 0.
						UserBean user = userList.get(position - userTitleRows);
						view = View.inflate(activity, R.layout.activity_search_list_item, null);
						((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(user.getName()));
						((TextView) view.findViewById(R.id.tv_creater)).setText("人气: " + user.getFollowedNum());
						view.setOnClickListener(new UserInfoClickListener(this, user));
					}					
				} else {
					// 用户部分返回，具有更多用户
					if(position == 0) {
						view = createTitleView("用户");						
					} else if(position == totalItemCount - 1) {
						// 更多行
						view = View.inflate(activity, R.layout.activity_search_list_item_more, null);
						((TextView) view.findViewById(R.id.tv_hint)).setText("查看更多用户");
						view.setOnClickListener(new SearchTypeTwoClickListener3(this));
					} else {
						// 普通行
						UserBean user = userList.get(position - userTitleRows);
						view = View.inflate(activity, R.layout.activity_search_list_item, null);
						((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(user.getName()));
						((TextView) view.findViewById(R.id.tv_creater)).setText("人气: " + user.getFollowedNum());
						view.setOnClickListener(new UserInfoClickListener4(this, user));
					}
				}
			} else if(totalStrategyCount == strategyCount) {
				// 策略无更多
				if(userCount == 0){
					// 用户也没有
					if(position == 0) {
						view = createTitleView("策略");						
					} else if(position == 0) {
						view = null;// 理论上不会到达
					} else {
						// 普通行
						HomeRecommendStrategyBean strategy = strategyList.get(position - strategyTitleRows);
						view = View.inflate(activity, R.layout.activity_search_list_item, null);
						((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(strategy.getName()));
						((TextView) view.findViewById(R.id.tv_creater)).setText("by: " + strategy.getCreator());
						view.setOnClickListener(new StrategyOpenListener4(this, strategy));
					}
				} else if(totalUserCount == userCount) {
					// 策略用户都没有更多
					if(position == 0) {
						// 标题
						view = createTitleView("策略");
					} else if(position <= strategyCount) {
						HomeRecommendStrategyBean strategy = strategyList.get(position - strategyTitleRows);
						view = View.inflate(activity, R.layout.activity_search_list_item, null);
						((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(strategy.getName()));
						((TextView) view.findViewById(R.id.tv_creater)).setText("by: " + strategy.getCreator());
						view.setOnClickListener(new StrategyOpenListener5(this, strategy));
					} else if (position == strategyCount + userTitleRows) {
						// 用户标题
						view = createTitleView("用户");
					} else {
						// Example with 2 strategies and 3 users: rows 1-2 are strategies, row 3
						// the user title, and rows 4-6 map to indexes 0-2 by subtracting 1+1+2.
						UserBean user = userList.get(position - strategyTitleRows - userTitleRows - strategyCount);
						view = View.inflate(activity, R.layout.activity_search_list_item, null);
						((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(user.getName()));
						((TextView) view.findViewById(R.id.tv_creater)).setText("人气: " + user.getFollowedNum());
						view.setOnClickListener(new UserInfoClickListener5(this, user));
					}
				} else {
					// 策略无更多用户有
					if (position == 0) {
						view = createTitleView("策略");
					} else if(position <= strategyCount) {
						HomeRecommendStrategyBean strategy = strategyList.get(position - strategyTitleRows);
						view = View.inflate(activity, R.layout.activity_search_list_item, null);
						((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(strategy.getName()));
						((TextView) view.findViewById(R.id.tv_creater)).setText("by: " + strategy.getCreator());
						view.setOnClickListener(new StrategyOpenListener6(this, strategy));
					} else if (position == strategyCount + userTitleRows) {
						// 用户标题
						view = createTitleView("用户");
					} else {
						// The user more row can only be the final position because the user
						// section ends the list.
						if(position == totalItemCount - 1) {
							// 更多行
							view = View.inflate(activity, R.layout.activity_search_list_item_more, null);
							((TextView) view.findViewById(R.id.tv_hint)).setText("查看更多用户");
							view.setOnClickListener(new SearchTypeTwoClickListener4(this));
						} else {
							UserBean user = userList.get(position - strategyTitleRows - userTitleRows - strategyCount);
							view = View.inflate(activity, R.layout.activity_search_list_item, null);
							((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(user.getName()));
							((TextView) view.findViewById(R.id.tv_creater)).setText("人气: " + user.getFollowedNum());
							view.setOnClickListener(new UserInfoClickListener6(this, user));
						}
					}
				}
			} else if (userCount == 0) {
				// 策略有更多，但无用户
				if(position == 0) {
					// 标题行
					view = createTitleView("策略");
				} else if (position == totalItemCount - 1) {
					// 更多行
					view = View.inflate(activity, R.layout.activity_search_list_item_more, null);
					((TextView) view.findViewById(R.id.tv_hint)).setText("查看更多策略");
					view.setOnClickListener(new SearchTypeOneClickListener(this));
				} else {
					// 普通行
					HomeRecommendStrategyBean strategy = strategyList.get(position - strategyTitleRows);
					view = View.inflate(activity, R.layout.activity_search_list_item, null);
					((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(strategy.getName()));
					((TextView) view.findViewById(R.id.tv_creater)).setText("by: " + strategy.getCreator());
					view.setOnClickListener(new StrategyOpenListener(this, strategy));
				}
			} else if(totalUserCount == userCount) {
				// 策略有更多，用户全返回
				if(position == 0) {
					view = createTitleView("策略");
				} else if(position <= strategyCount) {
					HomeRecommendStrategyBean strategy = strategyList.get(position - strategyTitleRows);
					view = View.inflate(activity, R.layout.activity_search_list_item, null);
					((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(strategy.getName()));
					((TextView) view.findViewById(R.id.tv_creater)).setText("by: " + strategy.getCreator());
					// The next check, strategyCount + strategyMoreRows, equals strategyTitleRows +
					// strategyCount here because both extra counts are 1, so it hits the row just
					// after the last strategy.
					view.setOnClickListener(new StrategyOpenListener2(this, strategy));
				} else if(position == strategyCount + strategyMoreRows) {
					// 策略更多行
					view = View.inflate(activity, R.layout.activity_search_list_item_more, null);
					((TextView) view.findViewById(R.id.tv_hint)).setText("查看更多策略");
					view.setOnClickListener(new SearchTypeOneClickListener2(this));	
				} else if(position == strategyCount + strategyMoreRows + userTitleRows) {
					// 用户标题
					view = createTitleView("用户");
				} else if (position <= strategyCount + strategyMoreRows + userTitleRows + userCount) {
					// 用户全有
					UserBean user = userList.get(position - strategyMoreRows - userTitleRows - strategyCount - strategyTitleRows);
					// Example with 3 strategies that have more and 2 users: row 4 is the strategy
					// more row, row 5 the user title, and rows 6-7 map to indexes 0-1 by
					// subtracting 1+1+3+1.
					view = View.inflate(activity, R.layout.activity_search_list_item, null);
					((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(user.getName()));
					((TextView) view.findViewById(R.id.tv_creater)).setText("人气: " + user.getFollowedNum());
					view.setOnClickListener(new UserInfoClickListener2(this, user));
				} else {
					view = View.inflate(activity, R.layout.activity_search_list_item_more, null);
					((TextView) view.findViewById(R.id.tv_hint)).setText("查看更多用户");
					view.setOnClickListener(new SearchTypeTwoClickListener(this));
				}
			} else {
				// 全有更多
				if(position == 0) {
					view = createTitleView("策略");
				} else if(position <= strategyCount) {
					HomeRecommendStrategyBean strategy = strategyList.get(position - strategyTitleRows);
					view = View.inflate(activity, R.layout.activity_search_list_item, null);
					((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(strategy.getName()));
					((TextView) view.findViewById(R.id.tv_creater)).setText("by: " + strategy.getCreator());
					view.setOnClickListener(new StrategyOpenListener3(this, strategy));
				} else if(position == strategyCount + strategyMoreRows) {
					// 策略更多行
					view = View.inflate(activity, R.layout.activity_search_list_item_more, null);
					((TextView) view.findViewById(R.id.tv_hint)).setText("查看更多策略");
					view.setOnClickListener(new SearchTypeOneClickListener3(this));
				} else if(position == strategyCount + strategyMoreRows + userTitleRows) {
					// 用户标题
					view = createTitleView("用户");
				} else if (position <= strategyCount + strategyMoreRows + userTitleRows + userCount) {
					// 用户
					UserBean user = userList.get(position - strategyMoreRows - userTitleRows - strategyCount - strategyTitleRows);
					view = View.inflate(activity, R.layout.activity_search_list_item, null);
					((TextView) view.findViewById(R.id.tv_name)).setText(highlightKeyword(user.getName()));
					((TextView) view.findViewById(R.id.tv_creater)).setText("人气: " + user.getFollowedNum());
					view.setOnClickListener(new UserInfoClickListener3(this, user));
				} else {
					// Same layout as the branch above plus a final user more row; with 3
					// strategies and 2 users there are 9 rows, and row 8 falls past the users to
					// land here.
					view = View.inflate(activity, R.layout.activity_search_list_item_more, null);
					((TextView) view.findViewById(R.id.tv_hint)).setText("查看更多用户");
					view.setOnClickListener(new SearchTypeTwoClickListener2(this));
				}
			}
			return view;
		}

		/**
		 * 创建标题行视图
		 */
		private View createTitleView(String name) {
			// Built in code instead of inflated; AbsListView.LayoutParams is the type a ListView
			// child needs, giving full width and a fixed itemHeight, and setTextSize(13) is in sp.
			TextView titleView = new TextView(activity);
			titleView.setTextSize(13);
			titleView.setText(name);
			titleView.setBackgroundColor(headerBackgroundColor);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
			titleView.setPadding(itemPaddingLeft, 0, 0, 0);
			titleView.setGravity(Gravity.CENTER_VERTICAL);
			titleView.setLayoutParams(lp);
			return titleView;
		}
		
	}

	
	/**
	 * One row per strategy, read from the activity's shared list, reusing recycled rows through
	 * ResultViewHolder.
	 */
	class StrategyResultAdapter extends BaseAdapter {
		final SearchActivity searchActivity = SearchActivity.this;

		List<HomeRecommendStrategyBean> strategies;
		
		public StrategyResultAdapter(List<HomeRecommendStrategyBean> strategies) {
			this.strategies = strategies;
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
			return strategies.get(position).getStrategy();
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			ResultViewHolder holder;
			View view = convertView;
			// A new row gets a holder caching its two TextViews in its tag and a recycled row
			// reads them back, so every row this adapter creates must carry that tag.
			if(view == null) {
				holder = new ResultViewHolder();
				view = View.inflate(activity, R.layout.activity_search_list_item, null);
				view.setTag(holder);
				holder.nameView = (TextView) view.findViewById(R.id.tv_name);
				holder.creatorView = (TextView) view.findViewById(R.id.tv_creater);
			} else {
				holder = (ResultViewHolder) view.getTag();
			}
			HomeRecommendStrategyBean strategy = strategies.get(position);
			holder.nameView.setText(highlightKeyword(strategy.getName()));
			holder.creatorView.setText("by: " + strategy.getCreator());
			// Set on every bind because a recycled row would otherwise keep the previous item's
			// listener.
			view.setOnClickListener(new StrategyOpenListener7(this, strategy));
			return view;
		}
		
	}
	
	/**
	 * Same recycling scheme as StrategyResultAdapter over the shared users list, showing
	 * popularity where strategies show the creator.
	 */
	class UserResultAdapter extends BaseAdapter {
		final SearchActivity searchActivity = SearchActivity.this;

		List<UserBean> users;
		public UserResultAdapter(List<UserBean> users) {
			this.users = users;
		}
		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Object getItem(int position) {
			LogUtils.logDebug(className, "list.get(position): " + users.get(position));
			return users.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the user's getId value, just as strategy rows use getStrategy.
			return users.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			ResultViewHolder holder;
			View view = convertView;
			if(view == null) {
				holder = new ResultViewHolder();	
				view = View.inflate(activity, R.layout.activity_search_list_item, null);
				view.setTag(holder);		
				holder.nameView = (TextView) view.findViewById(R.id.tv_name);
				holder.creatorView = (TextView) view.findViewById(R.id.tv_creater);
			} else {
				holder = (ResultViewHolder) view.getTag();
			}
			UserBean user = users.get(position);
			holder.nameView.setText(highlightKeyword(user.getName()));
			holder.creatorView.setText("人气: " + user.getFollowedNum());
	
			// Replaced on every bind for the same reason as in the strategy adapter: recycled rows
			// keep old listeners.
			view.setOnClickListener(new UserInfoClickListener7(this, user));
			return view;
		}
		
	}
	
	/**
	 * Tag object for rows from the two paged adapters; the mixed adapter builds fresh rows and
	 * never sets it.
	 */
	static class ResultViewHolder {
		public TextView nameView;
		public TextView creatorView;
	}

}
