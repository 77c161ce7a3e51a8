/*
 * Holds steps shared by the strategy details tests. open starts Backend, builds
 * StrategyDetailsActivityNew with id, name and color extras as the lists do, and waits until both
 * its details and its follow button are set. login installs a minimal user, and toast and toasts
 * read text from the app's custom toast layout.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.UserBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the details tests: open a strategy the way the lists do, log a user in, read toasts. */
final class Details {
    static StrategyDetailsActivityNew open(int sid) {
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategyDetailsActivityNew.class)
                .putExtra("id", sid).putExtra("name", "策略" + sid).putExtra("color", 0xffcc3333);
        StrategyDetailsActivityNew a = Robolectric.buildActivity(StrategyDetailsActivityNew.class, intent).setup().get();
        // Tests click followButton straight away, so open returns only after it and the details
        // are both set.
        assertTrue(Backend.await(() -> a.strategyDetails != null && a.followButton != null));
        return a;
    }

    static void login(int uid, int from) {
        UserBean u = new UserBean();
        u.setId(uid);
        u.setFrom(from);
        ClcgApplication.setCurrentUser(u, false);
    }

    static java.util.List<String> toasts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Collects every toast shown during the test, for checks that need more than the latest
        // one.
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString());
        }
        return texts;
    }

    static String toast() {
        // Returns null instead of throwing when no toast has been shown yet.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
