/*
 * Load-more hook that requests activity.page + 1. SearchResultCallback2 sets page from the reply,
 * so after page 2 arrives this asks for page 3.
 */
package com.talrabex.celuechaogu.activity;

class SearchLoadMoreListener2 implements in.srain.cube.views.loadmore.d {

    final SearchForChatShareActivity activity;

    SearchLoadMoreListener2(SearchForChatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(in.srain.cube.views.loadmore.a_2 loadMoreContainer) {
        activity.searchPage(activity.page + 1);
    }
}
