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

    private boolean changing;

    /**
     * Staying on the page shown now does nothing, as on a device once the pages exist; a page change
     * asked for by the adapter while a change is being carried out is dropped.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (changing || (item == getCurrentItem() && getChildCount() > 0)) {
            return;
        }
        changing = true;
        try {
            super.setCurrentItem(item, smoothScroll);
        } finally {
            changing = false;
        }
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
