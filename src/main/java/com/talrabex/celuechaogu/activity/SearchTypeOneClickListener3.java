/*
 * Opens a new SearchActivity for search type 1, whose results are strategies only, from a third
 * spot in the mixed results list.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;

class SearchTypeOneClickListener3 implements View.OnClickListener {
    final SearchActivity.MixedResultAdapter adapter;

    SearchTypeOneClickListener3(SearchActivity.MixedResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.searchActivity.activity, SearchActivity.class);
        intent.putExtra("searchType", 1);
        // Reuses the keyword that SearchResultCallback stored from the last reply.
        intent.putExtra("searchKey", adapter.searchActivity.keyword);
        adapter.searchActivity.startActivity(intent);
    }
}
