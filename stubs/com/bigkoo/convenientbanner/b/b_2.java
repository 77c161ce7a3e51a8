// Stand-in for ConvenientBanner's page holder under its shortened name: a(context) makes the page view,
// a(context, position, data) binds it.
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.ItemHolder;

public interface b_2<T> extends ItemHolder<T> {
    View a(Context context);

    void a(Context context, int position, T data);

    @Override
    default View createView(Context context) {
        return a(context);
    }

    @Override
    default void bindData(Context context, int position, T data) {
        a(context, position, data);
    }
}
