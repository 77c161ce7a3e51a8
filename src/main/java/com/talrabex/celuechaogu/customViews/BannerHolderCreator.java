/*
 * Implements com.bigkoo.convenientbanner.b.a_2 so that each call to a() returns a new inner
 * BannerHolder bound to the given Banner.
 */
package com.talrabex.celuechaogu.customViews;

/**
 * 创建Banner的Holder对象的创建器
 */
class BannerHolderCreator implements com.bigkoo.convenientbanner.b.a_2 {

    private final Banner banner;

    BannerHolderCreator(Banner banner) {
        this.banner = banner;
    }

    @Override
    public Object a() {
        return newHolder();
    }


    public Banner.BannerHolder newHolder() {
        // The inner-class creation syntax ties each holder to this creator's Banner, so holders
        // can reach that Banner's state.
        return banner.new BannerHolder();
    }
}
