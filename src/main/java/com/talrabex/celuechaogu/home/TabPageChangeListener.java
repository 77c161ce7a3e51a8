/*
 * Keeps the tab bar in step with the ViewPager. While the user drags, it moves the indicator and
 * grows one label from 1.0 to 1.2 times the base size while shrinking its neighbour back. When a
 * page settles, it records selectedTab and currentPage and highlights that page's label.
 */
package com.talrabex.celuechaogu.home;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeTabFragment fragment;

    TabPageChangeListener(HomeTabFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.scrollTabView.setScrollPosition(position, positionOffset);
        // A zero offset means the pager is resting on a page, so sizes are left as they are.
        if(!fragment.tabClickInProgress && positionOffset!= 0) {
            // text scale grows and shrinks by 0.2 over one page width
            float selectedScale = 1 + (positionOffsetPixels / fragment.scrollWidth) * 0.2F;
            float unselectedScale = 1.2F - (positionOffsetPixels / fragment.scrollWidth)
                    * 0.2F;
            // When position equals selectedTab, the drag is toward the next tab, so the selected
            // label shrinks and the next one grows. Otherwise position is the tab to the left and
            // the two labels swap roles. The bound checks skip the missing neighbour at either
            // end.
            if (fragment.selectedTab == position) {
                fragment.tabTexts.get(fragment.selectedTab).setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedScale * fragment.baseTextSize);
                if(fragment.selectedTab != fragment.tabTexts.size() - 1)
                    fragment.tabTexts.get(fragment.selectedTab + 1).setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedScale * fragment.baseTextSize);
            } else {
                fragment.tabTexts.get(fragment.selectedTab).setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedScale * fragment.baseTextSize);
                if(fragment.selectedTab != 0)
                    fragment.tabTexts.get(fragment.selectedTab - 1).setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedScale * fragment.baseTextSize);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        //翻页后更新上一次选择页和当前选择页
        fragment.previousTab = fragment.selectedTab;
        fragment.selectedTab = position;
        switch (position){
            case HomeTabFragment.TAB_INDEX_0:
                fragment.highlightTab(fragment.returnText);
                fragment.currentPage = HomeTabFragment.TAB_INDEX_0;
                break;
            case HomeTabFragment.TAB_INDEX_1:
                fragment.highlightTab(fragment.drawdownText);
                fragment.currentPage = HomeTabFragment.TAB_INDEX_1;
                break;
            case HomeTabFragment.TAB_INDEX_2:
                fragment.highlightTab(fragment.rdRateText);
                fragment.currentPage = HomeTabFragment.TAB_INDEX_2;
                break;
            case HomeTabFragment.TAB_INDEX_3:
                fragment.highlightTab(fragment.subscribeText);
                fragment.currentPage = HomeTabFragment.TAB_INDEX_3;
                break;
            default:break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
