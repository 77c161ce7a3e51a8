// Stand-in for ConvenientBanner under its shortened names: a looping picture pager that turns to the next
// page every few seconds. a(creator, data) sets the pages, a(ms) starts turning, a(int[]) sets the page
// indicator pictures, a(align) places them.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.adapter.BannerPagerAdapter;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

/**
 * Auto-turning keeps running while the banner is touched, and the dots are redrawn only on setup
 * and timed turns. The library pauses turning during a touch and moves its dots on manual swipes
 * too.
 */
public class ConvenientBanner<T> extends FrameLayout {
    public enum b_2 {CENTER_HORIZONTAL}

    private final CBLoopViewPager pager;
    private final LinearLayout indicators;
    private int[] indicatorRes;
    private long turningMs;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                updateIndicators();
            }
            postDelayed(this, turningMs);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new CBLoopViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public ConvenientBanner a(com.bigkoo.convenientbanner.b.a_2 creator, List<T> data) {
        BannerPagerAdapter<T> adapter = new BannerPagerAdapter<>(creator, data);
        adapter.setViewPager(pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(pager.getFristItem(), false);
        updateIndicators();
        return this;
    }

    public ConvenientBanner a(long ms) {
        turningMs = ms;
        removeCallbacks(turn);
        postDelayed(turn, ms);
        return this;
    }

    public ConvenientBanner a(int[] res) {
        indicatorRes = res;
        updateIndicators();
        return this;
    }

    public ConvenientBanner a(b_2 align) {
        ((LayoutParams) indicators.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicators.requestLayout();
        return this;
    }

    private void updateIndicators() {
        indicators.removeAllViews();
        BannerPagerAdapter adapter = (BannerPagerAdapter) pager.getAdapter();
        if (indicatorRes == null || adapter == null) {
            return;
        }
        int current = adapter.getRealPosition(pager.getCurrentItem());
        for (int i = 0; i < adapter.getRealCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(indicatorRes[i == current ? 1 : 0]);
            indicators.addView(dot);
        }
    }
}
