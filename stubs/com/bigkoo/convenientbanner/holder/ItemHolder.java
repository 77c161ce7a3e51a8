// Stand-in for ConvenientBanner's page holder under its full name (what BannerPagerAdapter calls).
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface ItemHolder<T> {
    View createView(Context context);

    void bindData(Context context, int position, T data);
}
