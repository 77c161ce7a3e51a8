/*
 * Load-more handler that asks SearchActivity for the page after its current page field; it does
 * not change page itself.
 */
package com.talrabex.celuechaogu.activity;

class SearchLoadMoreListener implements in.srain.cube.views.loadmore.d {

    final SearchActivity activity;

    SearchLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(in.srain.cube.views.loadmore.a_2 view) {
        activity.searchPage(activity.page + 1);
    }
}
