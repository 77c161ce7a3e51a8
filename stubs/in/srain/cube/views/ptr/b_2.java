// Stand-in for the pull-to-refresh library's helper that tells whether the content can be pulled down.
package in.srain.cube.views.ptr;

import android.view.View;
import android.widget.AbsListView;

public class b_2 {

    /** True when the content is at its top, i.e. cannot scroll up any further. */
    public static boolean b(PtrFrameLayout frame, View content, View header) {
        if (content == null) {
            return false;
        }
        return !canScrollUp(content);
    }

    private static boolean canScrollUp(View view) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            if (list.getChildCount() == 0) {
                return false;
            }
            return list.getFirstVisiblePosition() > 0
                    || list.getChildAt(0).getTop() < list.getPaddingTop();
        }
        return view.canScrollVertically(-1);
    }
}
