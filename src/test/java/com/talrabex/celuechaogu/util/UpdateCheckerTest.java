/*
 * Robolectric tests of UpdateChecker and VersionResponseHandler against the local Backend. With
 * the app's own version there is no offer; offer() sends a check with a chosen version and returns
 * the NormalDialog the answer brings up. The tests then press back, confirm or cancel on that
 * dialog and on the DownloadDialog that follows. They check whether the dialogs stay open and
 * whether the host activity finishes.
 */
package com.talrabex.celuechaogu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.AboutActivity;
import com.talrabex.celuechaogu.activity.BaseActivity;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.dialog.DownloadDialog;
import com.talrabex.celuechaogu.dialog.NormalDialog;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /** The stand-in offers an update to any version below its latest (9); below 6 it is forced. */
    private NormalDialog offer(BaseActivity host, String version) {
        // The request is sent by hand rather than through checkVersion, so the version sent can be
        // chosen. UpdateChecker gets a null listener because only the dialog is checked.
        Map<String, String> params = BaseActivity.createStringMap();
        params.put("version", version);
        HttpClient.request(host, params, UrlConfig.CHECK_UPDATE_URL, new VersionResponseHandler(new UpdateChecker(host, null)));
        // Keeps the newest dialog so the wait can tell a new offer from an earlier one on the same
        // host, as happens in optionalUpdateCanBePutOffButForcedOneExits.
        Dialog before = ShadowDialog.getLatestDialog();
        Backend.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof NormalDialog);
        NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
        Backend.settle(500);
        return dialog;
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void thisVersionGetsNoUpdate() {
        Backend.start();
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Boolean[] result = new Boolean[1];
        // The listener gets whether a newer version exists; with the app's own version it gets
        // false and no dialog appears.
        new UpdateChecker(host, hasNew -> result[0] = hasNew).checkVersion();
        assertTrue(Backend.await(() -> result[0] != null));
        assertFalse(result[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedUpdateCannotBeLeftAndUnsignedPackageIsNotInstalled() {
        Backend.start();
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        NormalDialog dialog = offer(host, "5");
        assertEquals("发现新版本, 请尽快更新", text(dialog, R.id.tv_body));
        assertEquals("退出应用", text(dialog, R.id.tv_cancel));
        // Back does not close a forced offer.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        DownloadDialog download = (DownloadDialog) ShadowDialog.getLatestDialog();
        // The download dialog ignores back as well.
        download.onBackPressed();
        assertTrue(download.isShowing());
        assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null));
        // After the download the dialog closes and a toast asks the user to install. The package
        // is not installed, since no activity is started, and the host finishes because the update
        // was forced.
        assertEquals("下载成功, 请安装新版", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tv_toast)).getText().toString());
        assertFalse(download.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(host.isFinishing());
    }

    @Test
    public void optionalUpdateCanBePutOffButForcedOneExits() {
        Backend.start();
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        NormalDialog later = offer(host, "8");
        // An optional offer has its own cancel label, and cancelling it leaves the host running.
        assertEquals("一会再说", text(later, R.id.tv_cancel));
        later.findViewById(R.id.tv_cancel).performClick();
        assertFalse(host.isFinishing());
        // A second offer on the same host; offer() waits for this new dialog, not the one just
        // cancelled.
        NormalDialog forced = offer(host, "5");
        forced.findViewById(R.id.tv_cancel).performClick();
        // Cancelling a forced offer finishes the host.
        assertTrue(host.isFinishing());
    }
}
