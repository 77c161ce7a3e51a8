// Stand-in for ConvenientBanner's holder creator under its full name (what BannerPagerAdapter calls).
package com.bigkoo.convenientbanner.holder;

public interface ItemHolderCreator<H> {
    H createHolder();
}
