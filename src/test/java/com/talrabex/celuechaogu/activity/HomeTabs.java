/*
 * Each helper clicks a tab or entry view of a HomeActivity and idles the main looper, so work
 * queued by the click runs before the matching fragment field is read and returned. A caller gets
 * null if the click left that field unset.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.home.HomeTabFragment;
import com.talrabex.celuechaogu.home.MineFragment;
import com.talrabex.celuechaogu.home.SubscribeFragment;

import org.robolectric.shadows.ShadowLooper;

/** Test access to the home shell's tabs: the discover and mine buttons and the index page's subscriptions entry. */
public final class HomeTabs {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private HomeTabs() {
    }

    public static HomeTabFragment discover(HomeActivity home) {
        home.findViewById(R.id.rl_tab_discover).performClick();
        ShadowLooper.idleMainLooper();
        return home.discoverFragment;
    }

    public static MineFragment mine(HomeActivity home) {
        home.findViewById(R.id.rl_tab_myOwn).performClick();
        ShadowLooper.idleMainLooper();
        return home.myOwnFragment;
    }

    public static SubscribeFragment subscriptions(HomeActivity home) {
        home.findViewById(R.id.ll_home_subscribe).performClick();
        ShadowLooper.idleMainLooper();
        return home.subscribeFragment;
    }
}
