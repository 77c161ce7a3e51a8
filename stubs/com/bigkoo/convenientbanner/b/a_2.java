// Stand-in for ConvenientBanner's holder creator under its shortened name: a() makes a holder.
package com.bigkoo.convenientbanner.b;

import com.bigkoo.convenientbanner.holder.ItemHolderCreator;

public interface a_2 extends ItemHolderCreator<Object> {
    Object a();

    @Override
    default Object createHolder() {
        return a();
    }
}
