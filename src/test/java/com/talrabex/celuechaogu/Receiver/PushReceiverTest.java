/*
 * Robolectric tests of the push receivers and the activities they open. Each broadcast goes to the
 * app's own package. The main looper is then idled so the receiver runs, and the outcome is read
 * from the shadow NotificationManager or from the next activity the app started. One test instead
 * drives MainActivity and waits for its client id to reach the backend. Another checks that
 * WBShareActivity is declared in the manifest and can start.
 */
package com.talrabex.celuechaogu.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.activity.MainActivity;
import com.talrabex.celuechaogu.activity.WBShareActivity;
import com.talrabex.celuechaogu.util.SpUtils;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends a payload broadcast with action 10001, the JSON as bytes under "payload", and task and
     * message ids. The main looper is then idled because the receiver runs on it; without the
     * idle, the assertions would run before anything is posted.
     */
    private void getuiPayload(String json) {
        app.sendBroadcast(new Intent("com.igexin.sdk.action.celuechaogu").setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("taskid", "t").putExtra("messageid", "m")
                .putExtra("payload", json.getBytes()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the notifications currently posted in the shadow NotificationManager.
     */
    private int notificationCount() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void splashUploadsTheGetuiClientId() {
        BackendServer server = Backend.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The upload happens off the main thread, so the test polls the backend until it holds a
        // client id beginning with "0:".
        assertTrue(Backend.await(() -> server.clientIds().stream().anyMatch(id -> id.startsWith("0:"))));
    }

    @Test
    public void payloadNotificationOpensSplashWithTypeAndData() throws Exception {
        getuiPayload("{\"type\":3,\"title\":\"调仓\",\"url\":\"u\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric gives each test a fresh application, so index 0 is the notification this
        // payload posted.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(3, tap.getIntExtra("type", -1));
        // The "data" extra holds the payload as JSON, so its url comes back as "u".
        assertEquals("u", new JSONObject(tap.getStringExtra("data")).getString("url"));
    }

    @Test
    public void pushSwitchOffShowsOnlyForcedMessages() {
        // With push turned off, a plain type-1 payload posts nothing, and the same payload with
        // forced 1 posts one notification. The count is cumulative within the test.
        SpUtils.setPushEnabled(app, false);
        getuiPayload("{\"type\":1}");
        assertEquals(0, notificationCount());
        getuiPayload("{\"type\":1,\"forced\":1}");
        assertEquals(1, notificationCount());
    }

    @Test
    public void weiboShareCallbackIsDeclaredAndStarts() {
        Intent callback = new Intent().setClassName(app, WBShareActivity.class.getName());
        // A non-null resolve shows that the manifest declares the activity; setup then shows that
        // it starts.
        assertTrue(app.getPackageManager().resolveActivity(callback, 0) != null);
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, callback).setup().get() != null);
    }

    @Test
    public void tappedJPushAndXiaomiNotificationsOpenSplashOnlyForThisApp() {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":2,\"sid\":1001}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("type", -1));

        // The base intent is copied with new Intent(xiaomi) for each broadcast, so every send
        // carries only its own "content".
        Intent xiaomi = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("notified", true);
        app.sendBroadcast(new Intent(xiaomi).putExtra("content", "{\"from\":\"celuechaogu\",\"type\":4}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, shadowOf(app).getNextStartedActivity().getIntExtra("type", -1));
        // A tapped message whose "from" is another origin still starts an activity, but it has no
        // type extra, so the default -1 comes back.
        app.sendBroadcast(new Intent(xiaomi).putExtra("content", "{\"from\":\"other\",\"type\":4}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, shadowOf(app).getNextStartedActivity().getIntExtra("type", -1));
        // an untapped pass-through message from another origin opens nothing
        app.sendBroadcast(new Intent(xiaomi).putExtra("notified", false).putExtra("content", "{\"from\":\"other\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // A pass-through message that was not tapped and comes from another origin starts no
        // activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
