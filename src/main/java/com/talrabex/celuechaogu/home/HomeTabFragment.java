/*
 * Hosts the discover screen's four strategy-list pages in a ViewPager, under a tab bar of four
 * text labels and a ScrollTabView indicator. Pages are built once in onCreate, and their order in
 * pages fixes each tab's pager position, which clicks, refreshCurrentPage and
 * TabPageChangeListener all index by. A tab click jumps the pager and sets label sizes at once.
 * Swipes are tracked by TabPageChangeListener, which scales labels per pixel and updates
 * selectedTab, currentPage and the highlight color. The shared tabClickInProgress flag keeps swipe
 * scaling from fighting a click-driven scroll until TabClickResetTask clears it.
 */
package com.talrabex.celuechaogu.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.customViews.ScrollTabView;
import com.talrabex.celuechaogu.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeTabFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeTabFragment extends BaseFragment implements View.OnClickListener {

    //分页占比显示比例
    private static final float TEXT_SCALE_STEP = 0.2f;

    /**
     * Values 0 to 3 double as ViewPager positions and tabTexts indexes. The rate page is built
     * with TAB_INDEX_5, so the value passed to StrategyListFragment.newInstance need not equal the
     * page's position.
     */
    public static final int TAB_INDEX_0 = 0;
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;
    public static final int TAB_INDEX_3 = 3;
    public static final int TAB_INDEX_4 = 4;
    public static final int TAB_INDEX_5 = 5;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private ViewPager viewPager;
    ArrayList<TextView> tabTexts;
    /**
     * Index into tabTexts of the label drawn at 1.2 times baseTextSize. It starts at 0 and is
     * written by both onClick and onPageSelected.
     */
    int selectedTab;
    /**
     * Holds selectedTab's value from before the latest page selection.
     */
    int previousTab;
    ScrollTabView scrollTabView;
    /**
     * Unscaled label size in pixels; every label size is set as a multiple of it.
     */
    float baseTextSize;

    //四个标签对应的页面
    private StrategyListFragment returnPage,drawdownPage,rdRatePage,subscribePage;

    private RelativeLayout returnButton;
    TextView returnText;
    private RelativeLayout drawdownButton;
    TextView drawdownText;
    private RelativeLayout rdRateButton;
    TextView rdRateText;
    private RelativeLayout subscribeButton;
    TextView subscribeText;
    //标签栏普通及高亮字体颜色
    private int normalColor,highlightColor;

    /**
     * The order here is the pager order: return 0, drawdown 1, rate 2, subscribe 3. Both showPage
     * and the adapter rely on it.
     */
    private List<Fragment> pages;

    //每次滑动的宽度
    float scrollWidth = ClcgApplication.screenWidth;
    //当前显示的分页,0 return,1 drawdown,2 RDRate,3 subscribe
    int currentPage = TAB_INDEX_0;

    //标签点击事件分发中
    boolean tabClickInProgress = false;


    public HomeTabFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment HomeTabFragment.
     */
    public static HomeTabFragment newInstance() {
        HomeTabFragment fragment = new HomeTabFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.logDebug(className,"onCreate");
        super.onCreate(savedInstanceState);
        // This list must be filled before initViews runs, since initViews sizes the offscreen
        // limit and the adapter from it.
        pages = new ArrayList<>();

        normalColor = getResources().getColor(R.color.home_top_menu_withe);
        highlightColor = getResources().getColor(R.color.global_blue_1_5);

        returnPage = StrategyListFragment.newInstance(TAB_INDEX_0);
        pages.add(returnPage);
        drawdownPage = StrategyListFragment.newInstance(TAB_INDEX_1);
        pages.add(drawdownPage);
        rdRatePage = StrategyListFragment.newInstance(TAB_INDEX_5);
        pages.add(rdRatePage);
        subscribePage = StrategyListFragment.newInstance(TAB_INDEX_3);
        pages.add(subscribePage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.logDebug(className,"onCreateView");
        View view =  inflater.inflate(R.layout.fragment_discover, container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        LogUtils.logDebug(className,"onViewCreated");
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        //初始化ScrollTabView
        scrollTabView = (ScrollTabView) view.findViewById(R.id.scrollTabView);
        // Four indicator slots, matching the four pages and the four labels.
        scrollTabView.setTabNum(4);
        scrollTabView.setCurrentItemWidth(ClcgApplication.dpToPx(40.0F));
        scrollTabView.setGradientColors(0,getResources().getColor(R.color.global_blue_1_5));
        scrollTabView.setCurrentNum(currentPage);
        scrollTabView.setCurrentItemColor(getResources().getColor(R.color.global_blue_1_5));
        scrollTabView.setItemBackColor(getResources().getColor(R.color.global_white));

        //初始化ViewPager及Adapter
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // A limit equal to the page count keeps every page alive, because at most three pages are
        // ever off screen.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);

        //初始化标签栏及按钮
        tabTexts = new ArrayList<>();
        returnButton = (RelativeLayout)view.findViewById(R.id.top_menu_return_btn);
        returnButton.setOnClickListener(this);
        returnText = (TextView) view.findViewById(R.id.top_menu_return_text);
        // The size is read before any label is enlarged, so the base stays the unscaled size.
        baseTextSize = returnText.getTextSize();
        // Labels must be added in pager order, because tabTexts is indexed by page position.
        tabTexts.add(returnText);
        drawdownButton = (RelativeLayout)view.findViewById(R.id.top_menu_drawdown_btn);
        drawdownButton.setOnClickListener(this);
        drawdownText = (TextView) view.findViewById(R.id.top_menu_drawdown_text);
        tabTexts.add(drawdownText);
        rdRateButton = (RelativeLayout)view.findViewById(R.id.top_menu_RDRate_btn);
        rdRateButton.setOnClickListener(this);
        rdRateText = (TextView) view.findViewById(R.id.top_menu_RDRate_text);
        tabTexts.add(rdRateText);
        subscribeButton = (RelativeLayout)view.findViewById(R.id.top_menu_subscribe_btn);
        subscribeButton.setOnClickListener(this);
        subscribeText = (TextView) view.findViewById(R.id.top_menu_subscribe_text);
        tabTexts.add(subscribeText);
        // selectedTab is a field, so a rebuilt view enlarges the tab that was selected before.
        tabTexts.get(selectedTab).setTextSize(TypedValue.COMPLEX_UNIT_PX,baseTextSize * (1+TEXT_SCALE_STEP));
    }


    /**
     * Every label is reset to normalColor before the given one is colored, so only that label
     * stays highlighted.
     */
    void highlightTab(TextView textView){
        returnText.setTextColor(normalColor);
        drawdownText.setTextColor(normalColor);
        rdRateText.setTextColor(normalColor);
        subscribeText.setTextColor(normalColor);
        textView.setTextColor(highlightColor);
    }

    @Override
    public void onClick(View v) {
        LogUtils.logDebug(className,"onClick_start");
        // The flag is set before the pager moves, so TabPageChangeListener skips per-pixel scaling
        // during the programmatic scroll; the sizes are set directly here instead.
        tabClickInProgress = true;
        for(TextView textView:tabTexts){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,baseTextSize);
        }
        // Clicking the tab already shown skips the page change but still resets the sizes.
        // currentPage itself changes only in onPageSelected.
        switch (v.getId()){
            case R.id.top_menu_return_btn:
                selectedTab = TAB_INDEX_0;
                if(currentPage != TAB_INDEX_0) {
                    showPage(returnPage);
                }
                break;
            case R.id.top_menu_drawdown_btn:
                selectedTab = TAB_INDEX_1;
                if(currentPage != TAB_INDEX_1){
                    showPage(drawdownPage);
                }
                break;
            case R.id.top_menu_RDRate_btn:
                selectedTab = TAB_INDEX_2;
                if(currentPage != TAB_INDEX_2) {
                    showPage(rdRatePage);
                }
                break;
            case R.id.top_menu_subscribe_btn:
                selectedTab = TAB_INDEX_3;
                if(currentPage != TAB_INDEX_3) {
                    showPage(subscribePage);
                }
                break;
        }
        //点击标签字体变大
        tabTexts.get(selectedTab).setTextSize(TypedValue.COMPLEX_UNIT_PX,baseTextSize * (1+TEXT_SCALE_STEP));
        //延迟300ms,保证自动翻页结束后可以响应左右滑动事件
        viewPager.postDelayed(new TabClickResetTask(this),300);
        LogUtils.logDebug(className,"onClick_end");
    }

    private void showPage(Fragment page){
        // indexOf returns the page's pager position, so the page must be one of the four in pages.
        viewPager.setCurrentItem(pages.indexOf(page));
    }


    /**
     * Serves pages by position: a returns the list entry and getCount returns its size, so the
     * pager shows exactly the pages built in onCreate.
     */
    class TabPagerAdapter extends android.support.v4.app.au {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment a(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    /**
     * Calls refreshComplete on the page at pager position currentPage. Any value outside 0 to 3
     * does nothing.
     */
    public void refreshCurrentPage(){
        switch (currentPage){
            case 0:
                returnPage.refreshComplete();
                break;
            case 1:
                drawdownPage.refreshComplete();
                break;
            case 2:
                rdRatePage.refreshComplete();
                break;
            case 3:
                subscribePage.refreshComplete();
                break;
            default:break;
        }
    }
}
