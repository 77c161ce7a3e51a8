// Stand-in for ConvenientBanner's looping pager: a ViewPager whose adapter repeats the pages, so the
// first and last usable items are the middle copies of the real pages.
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.bigkoo.convenientbanner.adapter.BannerPagerAdapter;

public class CBLoopViewPager extends ViewPager {

    public CBLoopViewPager(Context context) {
        super(context);
    }

    /** Staying on the page shown now does nothing, as on a device once the pages exist. */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (item == getCurrentItem() && getChildCount() > 0) {
            return;
        }
        super.setCurrentItem(item, smoothScroll);
    }

    public int getFristItem() {
        BannerPagerAdapter adapter = (BannerPagerAdapter) getAdapter();
        return adapter.getRealCount() == 0 ? 0 : adapter.getCount() / 2 - (adapter.getCount() / 2) % adapter.getRealCount();
    }

    public int getLastItem() {
        BannerPagerAdapter adapter = (BannerPagerAdapter) getAdapter();
        return Math.max(0, getFristItem() + adapter.getRealCount() - 1);
    }
}
