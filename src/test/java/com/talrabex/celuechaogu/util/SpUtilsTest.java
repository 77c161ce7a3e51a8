/*
 * Robolectric tests of SpUtils' stored values. A saved user is read back field by field and saving
 * null removes it; the first-open flag is kept separately for each page key.
 */
package com.talrabex.celuechaogu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talrabex.celuechaogu.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void savedUserComesBackAndNullClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so nothing has been saved yet and
        // getUser returns null.
        assertNull(SpUtils.getUser(context));
        UserBean user = new UserBean();
        user.setUserId("u-7");
        user.setFrom(1);
        SpUtils.saveUser(context, user);
        assertEquals("u-7", SpUtils.getUser(context).getUserId());
        assertEquals(1, SpUtils.getUser(context).getFrom());
        SpUtils.saveUser(context, null);
        assertNull(SpUtils.getUser(context));
    }

    @Test
    public void firstOpenHoldsPerPageUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(SpUtils.isFirstOpen(context, "home"));
        SpUtils.setFirstOpen(context, false, "home");
        assertFalse(SpUtils.isFirstOpen(context, "home"));
        // Clearing the flag for home leaves details untouched, because each page's flag is kept
        // under its own key.
        assertTrue(SpUtils.isFirstOpen(context, "details"));
    }
}
