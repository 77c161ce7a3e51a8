package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * A ScrollView whose content keeps its top padding out of view at rest; a fling is run by its own
 * scroller, one frame per post.
 */
public class OverScrollView extends ScrollView {
    Scroller scroller;
    View contentView;

    public OverScrollView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        if (contentView != null) {
            post(new ResetScrollRunnable(this));
        }
    }

    @Override
    public void fling(int velocityY) {
        int bottom = contentView == null ? 0 : Math.max(0, contentView.getHeight() - getHeight());
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, bottom);
        post(new FlingRunnable(this));
    }
}
