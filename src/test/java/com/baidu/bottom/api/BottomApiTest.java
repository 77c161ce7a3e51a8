/*
 * Robolectric tests of BottomApi's xid report and of Md5Util's hex digests. The report test starts
 * the shared backend with Backend.start, which also points the app at it. It then gives the
 * package a signing signature and calls setXid. Finally it waits on the main looper until the
 * server has recorded a report, and checks that an empty xid throws.
 */
package com.baidu.bottom.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import com.c.digest.Md5Util;
import com.talrabex.celuechaogu.Backend;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BottomApiTest {

    @Test
    public void xidReportIsEncryptedAndSentThroughTheHostSetting() {
        BackendServer server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Installs a signing signature on the app's package in the shadow package manager before
        // any report is sent.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b0c")};
        // A call with a null context comes first and must not throw; the report checked below is
        // the last one the server recorded.
        BottomApi.setXid(null, "ignored");
        BottomApi.setXid(app, "xid-42");
        assertTrue(Backend.await(() -> !server.analyticsReports.isEmpty()));
        // The last entry is read because the server is shared, so earlier calls or tests may have
        // left reports in the list.
        Map<String, String> report = server.analyticsReports.get(server.analyticsReports.size() - 1);
        assertEquals("xid-42", report.get("ac"));
        // 32 characters is the length of an MD5 hex string.
        assertEquals(32, report.get("s").length());
        try {
            BottomApi.setXid(app, "");
            fail("an empty xid is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void md5UtilGivesUpperHex() {
        // Md5Util gives upper-case hex: 32 characters for MD5 and 40 for SHA-1 of "abc".
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Util.md5("abc"));
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", Md5Util.sha1("abc"));
    }
}
