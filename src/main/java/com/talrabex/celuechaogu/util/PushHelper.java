/*
 * Handles push payloads and registration ids from three push services and turns them into
 * notifications and server requests. handlePushMessage parses the JSON, checks the stored push
 * switch and the forced flag, and passes the payload through dispatchPush to showNotification,
 * which builds the tap intent with createPushIntent. uploadCid, bindCidUid and unbindCidUid choose
 * a service by the TYPE_ constants, keep its latest id in a static field of ClcgApplication and
 * post it with HttpClient. Ids are also saved through SpUtils under per-service keys from
 * getCidKey.
 */
package com.talrabex.celuechaogu.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.BaseActivity;
import com.talrabex.celuechaogu.activity.HomeActivity;
import com.talrabex.celuechaogu.activity.MainActivity;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.UserBean;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理推送逻辑
 */
public class PushHelper {

    /**
     * Service selectors. Each value picks a branch in the switches below, is sent to the server as
     * the "type" parameter and chooses the preference key in getCidKey; any other value matches no
     * branch.
     */
    public static final int TYPE_GETUI = 0;
    public static final int TYPE_JIGUANG = 1;
    public static final int TYPE_XIAOMI = 2;
    private static String TAG = PushHelper.class.getSimpleName();

    /**
     * Builds and posts one notification. The ticker, title and text each fall back to a fixed
     * Chinese default when the key is missing or empty, since optString yields an empty string for
     * a missing key.
     */
    public static void showNotification(Context context, JSONObject dataJson, int type) {

        String stayTitle = dataJson.optString("stayTitle");
        String stayTitleFinal = TextUtils.isEmpty(stayTitle) ? "策略炒股通" : stayTitle;

        String title = dataJson.optString("title");
        String titleFinal = TextUtils.isEmpty(title) ? "策略炒股通" : title;

        String content = dataJson.optString("content");
        String contentFinal = TextUtils.isEmpty(content) ? "您订阅的策略持仓有变更, 请关注最新变化" : content;


        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = createPushIntent(context, dataJson, type);
        // The same id is used as the notification id and as the PendingIntent request code. Each
        // notification therefore gets its own pending intent, and FLAG_UPDATE_CURRENT does not
        // overwrite the extras of an earlier one.
        int id = generateNotificationId();
        PendingIntent pt = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.icon_push)
                .setTicker(stayTitleFinal)
                .setContentTitle(titleFinal)
                .setContentText(contentFinal)
                .setContentIntent(pt)
                .getNotification();
        // Auto-cancel removes the notification once it is tapped; DEFAULT_ALL on the next line
        // requests the default sound, vibration and lights.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;
        SystemClock.currentThreadTimeMillis();
        manager.notify(id, notification);

    }

    /**
     * Derives an id from the clock by keeping characters 4 to 12 of the millisecond string. For
     * example, "9999000123456" gives "000123456", which is 123456. Nine digits always fit in an
     * int, but a string shorter than 13 characters makes substring throw. Two calls in the same
     * millisecond get the same id, so the later notification replaces the earlier one.
     */
    private static int generateNotificationId() {
        String string = "" + System.currentTimeMillis();
        string = string.substring(4, 13);
        return Integer.parseInt(string);
    }

    /**
     * 创建推送Intent
     */
    @NonNull
    public static Intent createPushIntent(Context context, JSONObject dataJson, int type) {
        // CLEAR_TOP reuses an existing MainActivity by finishing the activities above it, and
        // NEW_TASK lets the intent start from a non-activity context such as a receiver.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // MainActivity receives the service type under "type" and the whole payload, serialised
        // again, under "data".
        intent.putExtra("type", type);
        String data = dataJson.toString();
        intent.putExtra("data", data);
        LogUtils.logDebug(TAG, "data: " + data);
        return intent;
    }

    /**
     * Entry point for a raw payload string. Malformed JSON throws JSONException to the caller
     * before anything is shown, and a payload without "type" gets 0, the Getui value.
     */
    public static void handlePushMessage(Context context, String data) throws JSONException {
        boolean pushStatus = SpUtils.isPushEnabled(context);
        JSONObject dataJson = new JSONObject(data);
        int type = dataJson.optInt("type");
        LogUtils.logDebug(TAG, "type: " + type);

        // 如果推送关闭, 检查是否特殊类型, 是的话推送
        if (pushStatus) {
            dispatchPush(context, dataJson, type);
        } else {
            // A missing "forced" key counts as 0, so with push switched off such a payload is
            // dropped.
            int forced = dataJson.optInt("forced", 0);
            if (forced == 1)
                dispatchPush(context, dataJson, type);
        }
    }

    /**
     * The only route from handlePushMessage to a notification; the type is passed along unchanged.
     */
    private static void dispatchPush(Context context, JSONObject dataJson, int type) {
        showNotification(context, dataJson, type);
    }

    /**
     * Records a newly reported id and uploads it. A null or empty id returns at once, and a type
     * outside the three constants only logs.
     */
    public static void uploadCid(Context context, String cid, int type) {
        LogUtils.logDebug(TAG, "uploadCid: " + type + ", cid: " + cid);
        if (TextUtils.isEmpty(cid)) return;
        switch (type) {
            case TYPE_GETUI:
                // The Getui id is kept in ClcgApplication.userName, the JPush id in userId and the
                // Xiaomi id in userPassword; bindCidUid and unbindCidUid read them back from
                // there.
                ClcgApplication.userName = cid;
                uploadCidIfNeeded(context, cid, getCidKey(type), type);
                break;
            case TYPE_JIGUANG:
                ClcgApplication.userId = cid;
                uploadCidIfNeeded(context, cid, getCidKey(type), type);
                break;
            case TYPE_XIAOMI:
                ClcgApplication.userPassword = cid;
                uploadCidIfNeeded(context, cid, getCidKey(type), type);
                break;
        }

    }

    /**
     * Sends the id only when nothing is stored under cidKey. CidUploadCallback writes that key
     * only after a successful response, so a failed upload is tried again on the next call. After
     * one success, no later id for that service is sent from here, even a different one.
     */
    private static void uploadCidIfNeeded(Context context, String cid, String cidKey, int type) {
        String lastUploadedCid = SpUtils.getString(context, cidKey);
        if (TextUtils.isEmpty(lastUploadedCid)) { // 从沒上傳過
            Map<String, String> params = BaseActivity.createStringMap();
            params.put("cid", cid);
            params.put("type", "" + type);
            HttpClient.request(context, params, UrlConfig.SUBMIT_CID_URL, new CidUploadCallback(context, cid, cidKey));
        }
    }

    /**
     * Maps a type to its preference key; an unknown type gets the plain "cid" key.
     */
    @NonNull
    private static String getCidKey(int type) {
        String key = "cid";
        switch (type) {
            case TYPE_GETUI:
                key = "cid_geTui";
                break;
            case TYPE_JIGUANG:
                key = "cid_jiGuang";
                break;
            case TYPE_XIAOMI:
                key = "cid_xiaoMi";
                break;
        }
        return key;
    }

    /**
     * Posts uid, type and the service id to the bind endpoint. For Getui the in-memory id wins and
     * the stored one is the fallback, and the request is sent even without any cid. For JPush and
     * Xiaomi the id is fetched from the SDK each time, and nothing is sent when it is empty. An
     * unknown type sends nothing.
     */
    public static void bindCidUid(Context context, UserBean user, int type) {
        HomeActivity activity = (HomeActivity) context;
        Map<String, String> params = HomeActivity.createStringMap();
        params.put("uid", "" + user.getId());
        params.put("type", "" + type);
        switch (type) {
            case TYPE_GETUI:
                if (TextUtils.isEmpty(ClcgApplication.userName)) {
                    String cid = SpUtils.getString(context, getCidKey(type));
                    if (!TextUtils.isEmpty(cid)) {
                        LogUtils.logDebug(TAG, "bingCidUid: " + type + ", cid: " + cid);
                        params.put("cid", cid);
                    }
                } else {
                    LogUtils.logDebug(TAG, "bingCidUid: " + type + ", cid: " + ClcgApplication.userName);
                    params.put("cid", ClcgApplication.userName);
                }
                bindUid(context, params);
                break;
            case TYPE_JIGUANG:
                String registrationId = JPushInterface.getRegistrationID(context); // 获取设备注册token
                LogUtils.logDebug(TAG, "bingCidUid: " + type + ", cid: " + registrationId);
                if (!TextUtils.isEmpty(registrationId)) {
                    // Refreshing the static field here lets a later unbindCidUid use the same id.
                    ClcgApplication.userId = registrationId;
                    params.put("cid", registrationId);
                    bindUid(context, params);
                }
                break;
            case TYPE_XIAOMI:
                String registerId = MiPushClient.getRegId(context);
                LogUtils.logDebug(TAG, "小米Cid bingCidUid: " + type + ", cid: " + registerId);
                if (!TextUtils.isEmpty(registerId)) {
                    ClcgApplication.userPassword = registerId;
                    params.put("cid", registerId);
                    bindUid(context, params);
                }
                break;
        }
    }

    /**
     * The response goes to BindUidCallback, which takes no action on any outcome.
     */
    private static void bindUid(Context context, Map<String, String> params) {
        HttpClient.request(context, params, UrlConfig.BIND_CID_URL, new BindUidCallback());
    }

    /**
     * Unlike bindCidUid, this always sends the request, even for an unknown type with no cid. The
     * Getui id comes only from ClcgApplication.userName and may be null or empty. The JPush and
     * Xiaomi ids fall back to the SDK when their field is empty.
     */
    public static void unbindCidUid(Context context, UserBean user, int type) {
        HomeActivity activity = (HomeActivity) context;
        Map<String, String> params = HomeActivity.createStringMap();
        params.put("uid", "" + user.getId());
        params.put("type", "" + type);
        switch (type) {
            case TYPE_GETUI:
                LogUtils.logDebug(TAG, "unbingCidUid: " + type + ", cid: " + ClcgApplication.userName);
                params.put("cid", ClcgApplication.userName);
                break;
            case TYPE_JIGUANG:
                if (TextUtils.isEmpty(ClcgApplication.userId)) {
                    ClcgApplication.userId = JPushInterface.getRegistrationID(context);
                }
                LogUtils.logDebug(TAG, "unbingCidUid: " + type + ", cid: " + ClcgApplication.userId);
                params.put("cid", ClcgApplication.userId);
                break;
            case TYPE_XIAOMI:
                if (TextUtils.isEmpty(ClcgApplication.userPassword)) {
                    ClcgApplication.userPassword = MiPushClient.getRegId(context);
                }
                LogUtils.logDebug(TAG, "unbingCidUid: " + type + ", cid: " + ClcgApplication.userPassword);
                params.put("cid", ClcgApplication.userPassword);
                break;
        }
        HttpClient.request(context, params, UrlConfig.UNBIND_CID_URL, new UnbindUidCallback());
    }

}
