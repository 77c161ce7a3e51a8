/*
 * Wraps the chat SDK for login, logout, joining a public group, posting a strategy share to a
 * group and deleting text messages that contain blocked keywords. Login and group joining run
 * asynchronously through LoginListener and JoinGroupThread, which report to the nested callbacks
 * on the UI thread. The keyword list and group size limit are package statics that
 * KeywordsFetchCallback replaces after a successful fetch; until then the defaults below apply.
 */
package com.talrabex.celuechaogu.util;

import android.content.Context;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.ShareBean;
import com.talrabex.celuechaogu.bean.UserBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatHelper {
    final static String TAG = ChatHelper.class.getSimpleName();

    /**
     * Called on the UI thread; onSuccess fires only after the post-login sync in SyncThread
     * finishes, and onException fires when that sync throws.
     */
    public static interface LoginCallback {
        void onSuccess();
        void onProgress(int i, String s);
        void onError(int i, String s);
        void onException(HyphenateException e);
    }

    /**
     * Neither method fires if no public group has room.
     */
    public static interface JoinGroupCallback {
        void onSuccess(String groupID);
        void onException(HyphenateException e);
    }

    public static interface KeywordsCallback {
        void onKeywords(String[] keywords);
    }

    static String searchKeyword;
    private static int DEFAULT_LIMIT = 100;
    /**
     * Defaults used by removeSpamMessage until a fetched list replaces them.
     */
    static String[] keywords = {"Q群", "q群", "私聊", "微信"};
    static boolean keywordsLoaded = false;
    /**
     * Reset by loadKeywords and capped at 3 by KeywordsFetchCallback, so one load sends at most
     * four requests.
     */
    static int keywordRetryCount = 0;
    /**
     * Groups with this many members or more are skipped when joining; the server's "group" value
     * replaces the default.
     */
    static int groupMemberLimit = 500;
    static int logoutRetryCount = 0;

    final public static int MODE_NONE = 0;
    final public static int MODE_SINGLE = 1;
    final public static int MODE_MULTI = 2;

    /**
     * With a non-null callback the context must be an Activity, because results are posted through
     * runOnUiThread.
     */
    public static void login(Context activity, final String id, final String password,
                              final LoginCallback loginCallback) {
        LoginListener loginListener = new LoginListener(loginCallback, activity);
        EMClient.getInstance().login(id, password, loginListener);
    }

    public static void logout() {
        EMCallBack logoutCallback = new LogoutCallBack();
        EMClient.getInstance().logout(true, logoutCallback);
    }

	public static void joinPublicGroup(Context context, final JoinGroupCallback joinGroupCallback) {
        JoinGroupThread joinGroupThread = new JoinGroupThread(joinGroupCallback, context);
        joinGroupThread.start();
    }

	/**
	 * Sends to the first locally loaded group and returns true once the send is handed to the SDK,
	 * not on delivery; a null share or user, or no groups, shows a toast and returns false.
	 */
	public static boolean shareStrategy(Context context, ShareBean shareBean) {
	    boolean result = false;
        UserBean currentUser = ClcgApplication.getCurrentUser();
        List<EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
        if(shareBean != null && currentUser != null && groups != null && !groups.isEmpty()) {
            int strategyId = shareBean.getSid();
            int profit = shareBean.getReturnScore();
            int security = shareBean.getSafeScore();
            int convenient = shareBean.getHandyScore();
            int stable = shareBean.getStableScore();
            String authorName = shareBean.getCreator();
            String strategyName = shareBean.getTitleToIMGroup();
            String name = currentUser.getName();
            String imgUrl = currentUser.getImg();
            sendShareMessage(context, "" + strategyId, strategyName, authorName, "" + security,
                    "" + stable, "" + profit, "" + convenient, groups.get(0).getGroupId(), name, imgUrl);
            result = true;
        } else {
            Toast.makeText(context, "分享失败, 请重试", Toast.LENGTH_LONG).show();
        }
	    return result;
    }

    public static void sendShareMessage(Context context, String sid, String strategyName, String authorName,
                                        String security, String stable, String profit, String convenient,
                                        String toChatUser, String name, String imgUrl) {
        // The body is only a fixed label; every share field travels as a string attribute.
        String content = "[分享策略]";
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUser);
        message.setAttribute("type", "1");
        message.setAttribute("sid", sid);
        message.setAttribute("strategyName", strategyName);
        message.setAttribute("authorName", authorName);
        message.setAttribute("security", security);
        message.setAttribute("stable", stable);
        message.setAttribute("profit", profit);
        message.setAttribute("convenient", convenient);
        message.setAttribute("name", name);
        message.setAttribute("imgUrl", imgUrl);
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

	public static void init() {
	}

    /**
     * Only text messages are checked: the body's string form is searched for each keyword, and the
     * first hit removes the message from the conversation keyed by its recipient id. Example: a
     * body containing "私聊" returns true, while an image message returns false untouched.
     */
    public static boolean removeSpamMessage(EMMessage message) {
		boolean isSpam = false;
		if(EMMessage.Type.TXT == message.getType()) {
		    String msgContent = ""+message.getBody();
		    for(int i=0;i<keywords.length;i++) {
		        if(msgContent.contains(keywords[i])) {
		            isSpam = true;
		            String messageId = message.getMsgId();
		            String from = message.getTo();
		            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(from);
		            conversation.removeMessage(messageId);
		            break;
		        }
		    }
		}
		return isSpam;
	}

    /**
     * Returns the static array itself, not a copy.
     */
    public static String[] getKeywords() {
        return keywords;
    }

    /**
     * After one successful fetch the cached list is returned at once; if every attempt fails the
     * callback is never called.
     */
    public static void loadKeywords(Context context, KeywordsCallback callback) {
        if(!keywordsLoaded) {
            keywordRetryCount = 0;
            fetchKeywords(context, callback);
        } else {
            if(callback != null) {
                callback.onKeywords(keywords);
            }
        }
    }

    static void fetchKeywords(Context context, KeywordsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "words");
        HttpClient.request(context, params, "http://www.strategy-host.example/wp-admin/admin-ajax.php",
                new KeywordsFetchCallback(context, callback));
    }
}
