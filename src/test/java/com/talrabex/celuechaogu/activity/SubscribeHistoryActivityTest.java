/*
 * Walks one discarded strategy through the subscription history screen. It must appear in the
 * loaded list with its name, open the details screen on a tap, and disappear after a long-press
 * menu choice followed by the keep-data option of a confirmation dialog. Rows are found by
 * strategy id rather than by a fixed index. The success toast is read through SearchActivityTest's
 * helper.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.dialog.MenuDialog;
import com.talrabex.celuechaogu.dialog.NormalDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SubscribeHistoryActivityTest {

    /**
     * Scans subscribedList in order and returns the index of the first entry whose strategy id
     * equals sid, or -1 when none matches. The final await waits for exactly that -1.
     */
    private static int position(SubscribeHistoryActivity history, int sid) {
        for (int i = 0; i < history.subscribedList.size(); i++) {
            if (history.subscribedList.get(i).getStrategy() == sid) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void discardedStrategyIsRestoredKeepingItsData() {
        Backend.start();
        UserBean user = new UserBean();
        user.setId(10002);
        // The history is loaded for this user id, so the expected entry 1011 depends on the
        // backend's data for user 10002.
        ClcgApplication.setCurrentUser(user, false);
        SubscribeHistoryActivity history = Robolectric.buildActivity(SubscribeHistoryActivity.class).setup().get();
        // Waits for the asynchronous load. The index is looked up again afterwards because it is
        // only known once the list is filled.
        assertTrue(Backend.await(() -> position(history, 1011) >= 0));
        int at = position(history, 1011);
        View row = history.adapter.getView(at, null, history.listView);
        assertEquals("短线反转", ((TextView) row.findViewById(R.id.name)).getText());

        // A plain tap must launch the details screen carrying the strategy id under the extra key
        // "id".
        history.listView.performItemClick(row, at, 0);
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(StrategyDetailsActivityNew.class.getName(), open.getComponent().getClassName());
        assertEquals(1011, open.getIntExtra("id", 0));

        // Long-presses the row by calling its listener directly; the next line then picks the
        // first entry of the menu that appears.
        history.listView.getOnItemLongClickListener().onItemLongClick(history.listView, row, at, 0);
        MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
        ((ListView) menu.findViewById(R.id.fixedHeightListview)).performItemClick(null, 0, 0);
        // The menu click posts its work to the main looper. Idling the looper lets the
        // confirmation dialog be shown before it is fetched as the latest dialog.
        ShadowLooper.idleMainLooper();
        NormalDialog choice = (NormalDialog) ShadowDialog.getLatestDialog();
        // tv_cancel carries the keep-data label, so the cancel side of this dialog is the
        // restore-with-data choice.
        TextView keep = (TextView) choice.findViewById(R.id.tv_cancel);
        assertEquals("保留数据", keep.getText());
        keep.performClick();
        // Restoring removes the entry from the list once the backend has answered.
        assertTrue(Backend.await(() -> position(history, 1011) < 0));
        assertEquals("还原成功", SearchActivityTest.lastToast());
    }
}
