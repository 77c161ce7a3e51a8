package com.talrabex.celuechaogu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.HomeActivity;
import com.talrabex.celuechaogu.activity.HomeTabs;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.dialog.MenuDialog;
import com.talrabex.celuechaogu.dialog.NormalDialog;
import com.talrabex.celuechaogu.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscribeFragmentTest {

    /** Logs the user in and shows the subscriptions tab of the home screen. */
    static SubscribeFragment subscriptions(int uid) {
        Backend.start();
        UserBean user = new UserBean();
        user.setId(uid);
        user.setUid(uid);
        ClcgApplication.setCurrentUser(user, false);
        // a returning user: no first-open guide over the home screen
        SpUtils.setFirstOpen(RuntimeEnvironment.getApplication(), false, UrlConfig.HOME_KEY);
        return HomeTabs.subscriptions(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    static int indexOf(List<HomeRecommendStrategyBean> list, int sid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStrategy() == sid) {
                return i;
            }
        }
        return -1;
    }

    static void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    static void chooseMenuItem(int position) {
        MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
        ((ListView) menu.findViewById(R.id.fixedHeightListview)).performItemClick(null, position, 0);
        ShadowLooper.idleMainLooper();
    }

    static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void listsRunningAndStoppedFollowsOfUser10001AndRestartsAStoppedOne() {
        SubscribeFragment f = subscriptions(10001);
        assertTrue(Backend.await(() -> f.runningStrategies.size() >= 5));
        for (int sid : new int[]{1001, 1002, 1003, 1004, 1009}) {
            assertTrue("running " + sid, indexOf(f.runningStrategies, sid) >= 0);
        }
        int own = indexOf(f.runningStrategies, 1001);
        View row = f.runningAdapter.getView(own, null, f.runningListView);
        assertEquals("低估值蓝筹", ((TextView) row.findViewById(R.id.name)).getText());
        assertEquals(View.VISIBLE, row.findViewById(R.id.private_mark).getVisibility());

        int stopped = indexOf(f.stopStrategies, 1013);
        assertTrue(stopped >= 0);
        assertEquals(View.VISIBLE, f.stopPart.getVisibility());
        View stopRow = f.stopAdapter.getView(stopped, null, null);
        stopRow.findViewById(R.id.restart).performClick();
        assertEquals(View.VISIBLE, stopRow.findViewById(R.id.loadingPart).getVisibility());
        assertTrue(Backend.await(() -> indexOf(f.runningStrategies, 1013) >= 0));
        assertTrue(f.loadingStrategyIds.isEmpty());
    }

    @Test
    public void unsubscribingThroughTheMenuDropsTheStrategy() {
        SubscribeFragment f = subscriptions(10001);
        assertTrue(Backend.await(() -> indexOf(f.runningStrategies, 1005) >= 0));
        longPress(f.runningListView, indexOf(f.runningStrategies, 1005));
        chooseMenuItem(0);
        NormalDialog confirm = (NormalDialog) ShadowDialog.getLatestDialog();
        assertEquals("取消订阅不再接收操作信号", ((TextView) confirm.findViewById(R.id.tv_body)).getText());
        assertEquals("挥泪告别", ((TextView) confirm.findViewById(R.id.tv_confirm)).getText());
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(Backend.await(() -> indexOf(f.runningStrategies, 1005) < 0 && indexOf(f.runningStrategies, 1001) >= 0));
    }

    @Test
    public void ownStrategyFollowedByOthersCannotBeDeleted() {
        SubscribeFragment f = subscriptions(10001);
        assertTrue(Backend.await(() -> indexOf(f.runningStrategies, 1001) >= 0));
        longPress(f.runningListView, indexOf(f.runningStrategies, 1001));
        chooseMenuItem(0);
        NormalDialog notice = (NormalDialog) ShadowDialog.getLatestDialog();
        assertEquals("该策略已被其他用户订阅, 不能删除", ((TextView) notice.findViewById(R.id.tv_body)).getText());
        assertEquals(View.GONE, notice.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void unknownUserAnswerShowsTheRetryView() {
        SubscribeFragment f = subscriptions(99999);
        assertTrue(Backend.await(() -> f.noNetworkView.getVisibility() == View.VISIBLE));
        assertEquals("获取信息失败, 请刷新重试", lastToast());
        assertTrue(f.runningStrategies.isEmpty());
    }
}
