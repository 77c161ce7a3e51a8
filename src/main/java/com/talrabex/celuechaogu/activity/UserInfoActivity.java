/*
 * Shows a user's profile page. The user id comes from the "uid" intent extra, and a request to
 * USER_CENTER_URL loads the profile. The static call helpers let listener classes in the package
 * reach bindUser, showList and showMottoPopup. Two tabs switch one ListView between createList and
 * subscribeList by copying the chosen list into currentList, which the adapter reads, and show an
 * empty-state hint when that list is empty. A motto popup opens under an anchor view, and each
 * showing posts a DismissDialogRunnable two seconds later.
 */
package com.talrabex.celuechaogu.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.f.a.b.d_2;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.PageNames;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserInfoActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * These are the tab ids compared against currentTab. The create tab is the default, so the
     * page starts on it and clicking it first does nothing.
     */
    public static final int TAB_SUBSCRIBE = 1;
    public static final int TAB_CREATE = 0;
    public static final int TAB_DEFAULT = TAB_CREATE;

    /**
     * Adapter over currentList, the shared buffer that showList refills. It holds no copy of its
     * own, so changes reach it only through currentList and notifyDataSetChanged.
     */
    class StrategyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return currentList.size();
        }

        @Override
        public Object getItem(int position) {
            return currentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its views looked up once, and the
            // holder stored as the tag saves those lookups on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.userinfo_item, null);
                holder.strategyNameView = (TextView) convertView.findViewById(R.id.strategyName);
                holder.subscribeNumView = (TextView) convertView.findViewById(R.id.tv_subscribeNum);
                holder.authorView = (TextView) convertView.findViewById(R.id.tv_author);
                holder.returnScoreView = (TextView) convertView.findViewById(R.id.tv_attr_score_0);
                holder.stableScoreView = (TextView) convertView.findViewById(R.id.tv_attr_score_1);
                holder.safeScoreView = (TextView) convertView.findViewById(R.id.tv_attr_score_2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HomeRecommendStrategyBean bean = currentList.get(position);
            holder.strategyNameView.setText(bean.getName());
            // Numbers are turned into text by concatenating with an empty string, because setText
            // with an int would be read as a resource id.
            holder.subscribeNumView.setText("" + bean.getFollowNum());
            holder.authorView.setText(bean.getCreator());
            holder.returnScoreView.setText("" + bean.getReturnScore());
            holder.stableScoreView.setText("" + bean.getStableScore());
            holder.safeScoreView.setText("" + bean.getSafeScore());
            return convertView;
        }
    }

    /**
     * Caches the six TextViews of one list row.
     */
    static class ViewHolder {
        TextView strategyNameView;
        TextView subscribeNumView;
        TextView authorView;
        TextView returnScoreView;
        TextView stableScoreView;
        TextView safeScoreView;
    }

    /**
     * Holds the "uid" extra, or -1 when none was given, in which case no profile is requested.
     */
    private int userId;
    private TextView subscribeTab, createTab;
    View fakeHeader;
    private View rootView;
    View hintLayout;
    private TextView hintText;
    private ImageView hintImage;
    private ListView listView;
    View badgesView;
    PopupWindow mottoPopup;
    private int popupOffset;
    PtrClassicFrameLayout refreshLayout;
    ScrollView scrollView;
    private View createMark, subscribeMark;
    private AlphaAnimation fadeInAnimation;
    private StrategyListAdapter adapter;
    /**
     * subscribeList and createList hold each tab's data; currentList is what the adapter shows and
     * is refilled by copying, not by swapping references.
     */
    List<HomeRecommendStrategyBean> subscribeList = new ArrayList<HomeRecommendStrategyBean>();
    List<HomeRecommendStrategyBean> createList = new ArrayList<HomeRecommendStrategyBean>();
    private List<HomeRecommendStrategyBean> currentList = new ArrayList<HomeRecommendStrategyBean>();
    /**
     * currentTab starts at TAB_CREATE, and tab clicks compare against it to skip reselecting the
     * tab already shown.
     */
    private int colorBlack, colorBlue, currentTab = TAB_DEFAULT;

    /**
     * Static bridges that give other classes in the package access to the private methods below.
     */
    static void callShowMottoPopup(UserInfoActivity activity, View anchorView) {
        activity.showMottoPopup(anchorView);
    }

    static void callBindUser(UserInfoActivity activity, UserBean user) {
        activity.bindUser(user);
    }

    static void callShowList(UserInfoActivity activity, List<HomeRecommendStrategyBean> beanList) {
        activity.showList(beanList);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        setTitleText("");
        // Half-second fade, reused each time a non-empty tab list is revealed.
        fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        fadeInAnimation.setDuration(500L);
        showBackButton();
        setLeftClickListener(new UserInfoCloseClickListener(this));
        rootView = View.inflate(activity, R.layout.activity_userinfo, null);
        fakeHeader = rootView.findViewById(R.id.fakeHeader);
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        hintLayout = rootView.findViewById(R.id.hint_part);
        hintText = (TextView) rootView.findViewById(R.id.hint_text);
        hintImage = (ImageView) rootView.findViewById(R.id.hint_image);
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setFocusable(false);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.reflushView);
        // A plain empty View replaces the refresh header, and the header is not kept while
        // refreshing, so pull-to-refresh shows no header content.
        View headerView = new View(activity);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setKeepHeaderWhenRefresh(false);
        refreshLayout.setPtrHandler(new UserInfoRefreshHandler(this));
        userId = getIntent().getIntExtra("uid", -1);
        // The adapter, item click listener and tab colors are set up, and the profile is loaded,
        // only when a uid is present.
        if (userId != -1) {
            adapter = new StrategyListAdapter();
            listView.setOnItemClickListener(new UserInfoItemClickListener(this));
            colorBlack = getResources().getColor(R.color.global_text_black);
            colorBlue = getResources().getColor(R.color.global_blue_1_5);
            loadUserInfo();
        }
        return rootView;
    }

    private void loadUserInfo() {
        Map<String, String> params = createStringMap();
        // The id is sent as a decimal string, e.g. 42 becomes "42".
        params.put("uid", userId + "");
        HttpClient.request(activity, params, UrlConfig.USER_CENTER_URL, new UserInfoLoadListener(this));
    }

    /**
     * The tab views and their click listeners are wired only here, once user data arrives, so the
     * tabs do not respond before then.
     */
    private void bindUser(UserBean user) {
        createMark = rootView.findViewById(R.id.mark_create);
        subscribeMark = rootView.findViewById(R.id.mark_subscribe);
        subscribeTab = (TextView) rootView.findViewById(R.id.showSubscribe);
        subscribeTab.setOnClickListener(this);
        createTab = (TextView) rootView.findViewById(R.id.showCreate);
        createTab.setOnClickListener(this);
        setTitleText(user.getName());
        ImageView profileImage = (ImageView) rootView.findViewById(R.id.profile_image);
        d_2.a().a(user.getImg(), profileImage, ClcgApplication.placeholderImageOptions);
        ((TextView) rootView.findViewById(R.id.tv_author)).setText(user.getSignature());
        ((TextView) rootView.findViewById(R.id.tv_followNum)).setText(user.getFollowedNum() + "");
        int achieveNum = user.getAchieveNum();
        badgesView = rootView.findViewById(R.id.badges);
        // The badges view shows only when achieveNum is exactly 1; any other value, such as 0 or
        // 2, hides it.
        badgesView.setVisibility(achieveNum == 1 ? View.VISIBLE : View.GONE);
        badgesView.setOnClickListener(new RefreshButtonListener(this));
    }

    /**
     * Copies beanList into currentList, installs a new listviewanimations wrapper around the
     * adapter as the list's adapter, and restores the scroll position so that changing adapters
     * does not jump to the top.
     */
    private void showList(List<HomeRecommendStrategyBean> beanList) {
        currentList.clear();
        currentList.addAll(beanList);

        com.nhaarman.listviewanimations.a.a.a_2 animatedAdapter = new com.nhaarman.listviewanimations.a.a.a_2(adapter);
        animatedAdapter.a(listView);
        // The first visible position and its top offset are read before setAdapter resets the
        // list. For example, position 3 with a top of -20 is restored as row 3 drawn 20 px above
        // the top edge.
        int topVisible = listView.getFirstVisiblePosition();
        View topChild = listView.getChildAt(0);
        int firstTop = 0;
        if (topChild != null) {
            firstTop = topChild.getTop();
        }
        listView.setAdapter(animatedAdapter);
        // No child means no rows were shown, so there is no position to restore.
        if (topChild != null) {
            listView.setSelectionFromTop(topVisible, firstTop);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Each tab branch runs only when switching from the other tab. It recolors the labels,
        // swaps the underline marks, hides the list, loads that tab's data, and then chooses
        // between the hint and a fade-in.
        switch (v.getId()) {
            case R.id.showCreate: {
                if (currentTab != TAB_CREATE) {
                    createTab.setTextColor(colorBlue);
                    createMark.setVisibility(View.VISIBLE);
                    subscribeTab.setTextColor(colorBlack);
                    subscribeMark.setVisibility(View.GONE);
                    // The list is hidden first, so new data appears only through the fade-in, or
                    // stays hidden behind the hint when the list is empty.
                    listView.setVisibility(View.INVISIBLE);
                    showList(createList);
                    currentTab = TAB_CREATE;
                    updateEmptyState();
                }
                break;
            }
            case R.id.showSubscribe: {
                if (currentTab != TAB_SUBSCRIBE) {
                    createTab.setTextColor(colorBlack);
                    createMark.setVisibility(View.GONE);
                    subscribeTab.setTextColor(colorBlue);
                    subscribeMark.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                    showList(subscribeList);
                    currentTab = TAB_SUBSCRIBE;
                    // This is the subscribe tab's empty-state check, done inline. updateEmptyState
                    // does the same for the create tab.
                    if (subscribeList.size() == 0) {
                        hintLayout.setVisibility(View.VISIBLE);
                        hintText.setText("Ta还没有订阅");
                        hintImage.setImageResource(R.mipmap.userinfo_no_subscribe);
                    } else {
                        hintLayout.setVisibility(View.INVISIBLE);
                        listView.startAnimation(fadeInAnimation);
                        listView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }

    /**
     * Empty-state check for the create tab only. With no created strategies it shows the "no
     * create" hint and image; otherwise it hides the hint and fades the list in.
     */
    final void updateEmptyState() {
        if (createList.size() == 0) {
            hintLayout.setVisibility(View.VISIBLE);
            hintText.setText("Ta还没有创建");
            hintImage.setImageResource(R.mipmap.userinfo_no_create);
        } else {
            hintLayout.setVisibility(View.INVISIBLE);
            listView.startAnimation(fadeInAnimation);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void showMottoPopup(View anchorView) {
        // The popup and its offset are built on first use and then reused. The offset shifts the
        // popup left by half the width difference between the fakePop view and the anchor: widths
        // of 300 and 100 give 100, which is passed as -100. The widths are read at that moment, so
        // both views must already be laid out.
        if (mottoPopup == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.global_motto_popup_window, null);
            View header = rootView.findViewById(R.id.fakePop);
            popupOffset = (header.getWidth() - anchorView.getWidth()) / 2;
            mottoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        mottoPopup.showAsDropDown(anchorView, -popupOffset, 0);
        // Every call posts its own runnable, so quick repeated taps queue several delayed runs.
        rootView.postDelayed(new DismissDialogRunnable(this), 2000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the same label, paired across onResume and
        // onPause.
        PageNames.onPageStart("个人主页", activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageNames.onPageEnd("个人主页", activity);
    }
}
