/*
 * Works the same way as BannerHolderCreator: each call to a() builds a new BannerHolder bound to
 * the Banner passed to the constructor.
 */
package com.talrabex.celuechaogu.customViews;

/**
 * Holder对象的create处理对象
 */
class BannerHolderCreatorAlt implements com.bigkoo.convenientbanner.b.a_2 {

    final Banner banner;

    BannerHolderCreatorAlt(Banner banner) {
        this.banner = banner;
    }

    @Override
    public Object a() {
        return newHolder();
    }


    public Banner.BannerHolder newHolder() {
        return banner.new BannerHolder();
    }
}
