// Stand-in for the support library's FragmentPagerAdapter under its shortened name: each page is the
// fragment a(position), added once to the manager with the pager as its container and kept afterwards.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class au extends PagerAdapter {
    private final FragmentManager manager;

    public au(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment a(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = a(position);
        if (fragment.manager == null) {
            manager.attach(fragment, container);
        } else if (fragment.view != null && fragment.view.getParent() == null) {
            container.addView(fragment.view);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = ((Fragment) object).getView();
        if (view != null) {
            container.removeView(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
