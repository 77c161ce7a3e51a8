package com.talrabex.celuechaogu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.customViews.PreferenceGuideDialog;
import com.talrabex.celuechaogu.home.HomeFragment;
import com.talrabex.celuechaogu.home.HomeTabFragment;
import com.talrabex.celuechaogu.home.InteractionFragment;
import com.talrabex.celuechaogu.home.MineFragment;
import com.talrabex.celuechaogu.home.SubscribeFragment;
import com.talrabex.celuechaogu.util.ChatHelper;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.SpUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The main tab screen that the splash hands over to, with the push or link extras "type" and
 * "data". Four bottom buttons: home (the index page, or the subscriptions that its search row
 * opens), discover, interaction and my own; the middle icon opens the strategy builder. It keeps
 * the push and chat sessions in step with the logged-in user and shows the unread badges.
 */
public class HomeActivity extends BaseTitleActivity implements View.OnClickListener {
    public static final String TAG = "HomeActivity";
    /**
     * Payload types of a push or link: the index page, a mail, a strategy, a web page (or a mail
     * with its click report), the subscriptions.
     */
    static final int TYPE_HOMEPAGE = 0;
    static final int TYPE_MAIL = 1;
    static final int TYPE_STRATEGY = 2;
    static final int TYPE_WEBPAGE = 3;
    static final int TYPE_SUBSCRIBE = 4;
    /**
     * Turns the create-strategy icon until the user has seen the builder's tutorial.
     */
    private static ScheduledExecutorService rotateTimer;

    View rootView;
    View homeButton, discoverButton, interactionButton, myOwnButton, subscribeEntry;
    TextView discoverUnreadBadge, interactionUnreadBadge, myOwnUnreadBadge;
    ImageView createStrategyIcon;
    Animation strategyIconAnimation;
    PreferenceGuideDialog guideView;
    /**
     * 0 home, 1 discover, 2 interaction, 3 my own.
     */
    int currentTab = -1;
    public boolean helpGuideShown;

    HomeFragment homeFragment;
    SubscribeFragment subscribeFragment;
    HomeTabFragment discoverFragment;
    InteractionFragment interactionFragment;
    MineFragment myOwnFragment;
    private Fragment currentFragment;
    private final List<Fragment> addedFragments = new ArrayList<>();

    /**
     * New chat messages refresh the interaction badge.
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshUnreadCount();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public View createContentView(Bundle savedInstanceState) {
        rootView = View.inflate(this, R.layout.activity_home, null);
        homeButton = rootView.findViewById(R.id.rl_tab_home);
        discoverButton = rootView.findViewById(R.id.rl_tab_discover);
        interactionButton = rootView.findViewById(R.id.rl_tab_interaction);
        myOwnButton = rootView.findViewById(R.id.rl_tab_myOwn);
        // The subscriptions entry and its changes badge sit in the frame's search row.
        subscribeEntry = findViewById(R.id.ll_home_subscribe);
        discoverUnreadBadge = (TextView) findViewById(R.id.tv_discover_unread);
        interactionUnreadBadge = (TextView) rootView.findViewById(R.id.tv_interaction_unread);
        myOwnUnreadBadge = (TextView) rootView.findViewById(R.id.tv_myOwn_unread);
        createStrategyIcon = (ImageView) rootView.findViewById(R.id.iv_create_strategy);
        homeButton.setOnClickListener(this);
        discoverButton.setOnClickListener(this);
        interactionButton.setOnClickListener(this);
        myOwnButton.setOnClickListener(this);
        createStrategyIcon.setOnClickListener(this);
        subscribeEntry.setOnClickListener(this);
        // Taps between the buttons are taken by the bar and do nothing.
        rootView.findViewById(R.id.ll_home_tabs).setOnClickListener(new HomeEmptyClickListener(this));
        strategyIconAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        strategyIconAnimation.setDuration(800);
        strategyIconAnimation.setInterpolator(new LinearInterpolator());
        return rootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showIndexTab(false);

        HomeLoginCallback loginCallback = new HomeLoginCallback(this);
        ClcgApplication.userChangeListener = loginCallback;
        CreateStrategyActivity.setCallback(new HomeStrategyCallback(this));
        StrategyDetailsActivityNew.setUpdateListener(new HomeStrategyDetailsCallback(this));
        EMClient.getInstance().addConnectionListener(new HomeConnectionListener(this));

        UserBean user = ClcgApplication.getCurrentUser();
        if (user != null && -1 != user.getFrom()) {
            String uid = "" + user.getId();
            loadUserInfo(uid);
            loadUserInfoById(uid);
            if (EMClient.getInstance().isLoggedInBefore()) {
                EMClient.getInstance().chatManager().addMessageListener(messageListener);
                refreshUnreadCount();
            } else {
                ChatHelper.login(this, uid, uid, new HomeLoginListener(loginCallback));
            }
        }
        if (SpUtils.isFirstOpen(activity, UrlConfig.CREATE_STRATEGY_TUTORIAL_KEY)) {
            startRotateTimer();
        }
        // 首次打开显示偏好选择
        rootView.postDelayed(new HomeShowDialogTask(this), 500);
        handlePushIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handlePushIntent(intent);
    }

    /**
     * Routes the "type"/"data" extras that MainActivity hands over from a push tap or a link.
     * Without data there is nothing to route.
     */
    void handlePushIntent(Intent intent) {
        int type = intent.getIntExtra("type", -1);
        String data = intent.getStringExtra("data");
        LogUtils.logDebug(TAG, "push type: " + type + ", data: " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        switch (type) {
            case TYPE_HOMEPAGE:
                rootView.post(new HomeRefreshTask2(this));
                break;
            case TYPE_MAIL:
                rootView.post(new HomeMailParseTask(this, data));
                break;
            case TYPE_STRATEGY:
                rootView.post(new OpenStrategyDetailTask(this, data));
                break;
            case TYPE_WEBPAGE:
                rootView.post(new PushMessageHandler(this, data));
                break;
            case TYPE_SUBSCRIBE:
                rootView.post(new HomeRefreshTask(this));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == createStrategyIcon) {
            openActivity(CreateStrategyActivity.class);
            return;
        }
        if (v == subscribeEntry) {
            showSubscribeTab(false);
            return;
        }
        // The buttons stay disabled while the page changes, so a second tap cannot start a
        // second change.
        homeButton.setEnabled(false);
        discoverButton.setEnabled(false);
        interactionButton.setEnabled(false);
        myOwnButton.setEnabled(false);
        if (v == homeButton) {
            showIndexTab(false);
        } else if (v == discoverButton) {
            showDiscoverTab();
        } else if (v == interactionButton) {
            showInteractionTab();
        } else if (v == myOwnButton) {
            showMyOwnTab();
        }
        rootView.postDelayed(new HomeEnableButtonsTask(this), 300);
    }

    /**
     * Shows the index page on the home tab; with refresh the banners and the position are loaded
     * again.
     */
    public void showIndexTab(boolean refresh) {
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        } else if (refresh) {
            homeFragment.loadBanners();
            homeFragment.loadMagicPosition();
        }
        selectTab(0, homeFragment);
        hideLeftActions();
        hideRightActions();
        hideTitle();
        setSearchBarVisible(true);
    }

    /**
     * Shows the subscriptions on the home tab; with refresh the list is loaded again. With nobody
     * logged in it opens the login screen instead.
     */
    public void showSubscribeTab(boolean refresh) {
        if (ClcgApplication.getCurrentUser() == null) {
            openActivity(LoginActivity.class);
            return;
        }
        if (subscribeFragment == null) {
            subscribeFragment = SubscribeFragment.newInstance();
        } else if (refresh) {
            subscribeFragment.refresh();
        }
        selectTab(0, subscribeFragment);
        setSearchBarVisible(false);
        showTitle();
        setTitleText("我的定制");
        setLeftText("定制历史");
        setLeftClickListener(new HomeSubscribeHistoryClickListener(this));
        setRightText("刷新");
        setRightClickListener(new HomeStrategyRefreshClickListener(this));
    }

    void showDiscoverTab() {
        if (discoverFragment == null) {
            discoverFragment = HomeTabFragment.newInstance();
        }
        selectTab(1, discoverFragment);
        setSearchBarVisible(false);
        hideLeftActions();
        hideRightActions();
        showTitle();
        setTitleText("发现");
    }

    void showInteractionTab() {
        if (interactionFragment == null) {
            interactionFragment = InteractionFragment.newInstance();
        } else {
            interactionFragment.refresh();
        }
        selectTab(2, interactionFragment);
        setSearchBarVisible(false);
        hideLeftActions();
        hideRightActions();
        showTitle();
        setTitleText("互动");
    }

    void showMyOwnTab() {
        boolean added = myOwnFragment != null;
        if (!added) {
            myOwnFragment = new MineFragment();
        }
        selectTab(3, myOwnFragment);
        setSearchBarVisible(false);
        hideRightActions();
        showTitle();
        setTitleText("我的");
        setLeftText("帮助");
        setLeftClickListener(new HomeHelpClickListener(this));
        // After the title, as loading sets the user's name and the settings gear on it.
        if (added) {
            myOwnFragment.loadData();
        }
    }

    /**
     * Hides the page shown now and shows the given one, adding it on its first use.
     */
    private void selectTab(int tab, Fragment fragment) {
        currentTab = tab;
        homeButton.setSelected(tab == 0);
        discoverButton.setSelected(tab == 1);
        interactionButton.setSelected(tab == 2);
        myOwnButton.setSelected(tab == 3);
        if (fragment == currentFragment) {
            return;
        }
        ar transaction = getSupportFragmentManager().a();
        if (currentFragment != null) {
            transaction.b(currentFragment);
        }
        if (addedFragments.contains(fragment)) {
            transaction.c(fragment);
        } else {
            addedFragments.add(fragment);
            transaction.a(R.id.fl_home_content, fragment);
        }
        transaction.h();
        currentFragment = fragment;
    }

    /**
     * Reloads the user (mail count badge, "my own" page).
     */
    void loadUserInfo(String uid) {
        Map<String, String> params = createStringMap();
        params.put("uid", uid);
        HttpClient.request(activity, params, UrlConfig.LOAD_USER_URL, new HomeUserInfoCallback(this));
    }

    /**
     * Loads the position changes of the user's subscriptions for the discover badge.
     */
    void loadUserInfoById(String uid) {
        Map<String, String> params = createStringMap();
        params.put("uid", uid);
        HttpClient.request(activity, params, UrlConfig.CHANGED_LIST_URL, new HomeChangeListCallback(this, uid));
    }

    int getChatUnreadCount() {
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    void refreshUnreadCount() {
        runOnUiThread(new HomeUnreadBadgeTask(this));
    }

    void hideAllUnreadBadges() {
        discoverUnreadBadge.setVisibility(View.INVISIBLE);
        interactionUnreadBadge.setVisibility(View.INVISIBLE);
        myOwnUnreadBadge.setVisibility(View.GONE);
    }

    public void hideDiscoverUnread() {
        discoverUnreadBadge.setVisibility(View.INVISIBLE);
    }

    /**
     * Closes the chat screens, e.g. when the chat account was removed or logged in elsewhere.
     */
    void finishChatActivities() {
        if (ChatActivity.instance != null) {
            ChatActivity.instance.finish();
        }
        if (GroupDetailsActivity.instance != null) {
            GroupDetailsActivity.instance.finish();
        }
    }

    /**
     * Opens a pushed mail the way the message list does: a mail of type 1 opens its page, any
     * other the message list, or the login while nobody is logged in.
     */
    void handleMessagePush(JSONObject mail) {
        if (mail.optInt("type") == 1) {
            Intent intent = new Intent(activity, HelpActivity.class);
            intent.putExtra("title", mail.optString("title"));
            intent.putExtra("url", mail.optString("url"));
            intent.putExtra("mailId", mail.optInt("id"));
            intent.putExtra("type", 1);
            intent.putExtra("status", mail.optInt("status"));
            intent.putExtra("typeStatistic", "消息中心页(HTML)");
            startActivity(intent);
        } else if (ClcgApplication.getCurrentUser() == null) {
            openActivity(LoginActivity.class);
        } else {
            openActivity(MyMessageActivity.class);
        }
    }

    static void handleMessagePush(HomeActivity activity, JSONObject mail) {
        activity.handleMessagePush(mail);
    }

    /**
     * Reports that a pushed message was opened.
     */
    static void uploadPushInfo(HomeActivity activity, String cid, String pushType) {
        Map<String, String> params = createStringMap();
        params.put("cid", cid);
        params.put("pushType", pushType);
        UserBean user = ClcgApplication.getCurrentUser();
        params.put("uid", user == null ? "" : "" + user.getId());
        HttpClient.request(activity, params, UrlConfig.MSG_CLICK_ACTION_URL, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * The profile screen in "must fill in" mode, for an account without a name or a picture.
     */
    static Intent createMyInfoIntent(HomeActivity activity, String head, String nickname, UserBean user) {
        Intent intent = new Intent(activity, MyInfoActivity.class);
        intent.putExtra("head", head);
        intent.putExtra("nickname", nickname);
        intent.putExtra("mustInput", true);
        intent.putExtra("userBeanFromFirstLogin", user);
        return intent;
    }

    private void startRotateTimer() {
        stopRotateTimer();
        rotateTimer = Executors.newSingleThreadScheduledExecutor();
        rotateTimer.scheduleAtFixedRate(new HomeAnimationStarter(this), 3, 5, TimeUnit.SECONDS);
    }

    static void stopRotateTimer() {
        if (rotateTimer != null) {
            rotateTimer.shutdown();
            rotateTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRotateTimer();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}
