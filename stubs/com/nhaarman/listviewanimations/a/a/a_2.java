// Stand-in for the list animation library's scale-in adapter (shortened name): wraps an adapter and
// hands every call on to it; rows appear without animation.
package com.nhaarman.listviewanimations.a.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class a_2 extends BaseAdapter {
    private final BaseAdapter adapter;

    public a_2(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void a(AbsListView listView) {
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
