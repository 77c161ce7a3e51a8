// Stand-in for ConvenientBanner's resource ids: the view-tag key its adapter keeps holders under.
package com.bigkoo.convenientbanner;

public class ResourceIds {
    public static class ViewTagIds {
        public static final int cb_item_tag = com.talrabex.celuechaogu.R.id.cb_item_tag;
    }
}
