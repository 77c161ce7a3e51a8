// Stand-in for the expandable layout library: a RelativeLayout with a header frame and a content frame below it
// that can be shown (expanded) or hidden (collapsed). In XML, give it two children: the first goes into the header
// frame and the second into the content frame (no custom attributes are read).
package com.andexert.expandablelayout.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * The content is shown or hidden only through expand, collapse, a and b. Taps on the header do
 * nothing here, whereas the library's header toggles the content when clicked.
 */
public class ExpandableLayout extends RelativeLayout {

    private static final int DURATION = 200;

    private final FrameLayout headerLayout;
    private final FrameLayout contentLayout;
    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerLayout = new FrameLayout(context);
        headerLayout.setId(View.generateViewId());
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentLayout = new FrameLayout(context);
        contentLayout.setVisibility(GONE);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(BELOW, headerLayout.getId());
        addView(contentLayout, contentParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Move the children given in XML into the two frames: first the header, then the content.
        View header = null;
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerLayout || child == contentLayout) {
                continue;
            }
            if (header == null) {
                header = child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header != null) {
            removeView(header);
            headerLayout.addView(header);
        }
        if (content != null) {
            removeView(content);
            contentLayout.addView(content);
        }
    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Shows the content; with animate, it grows from nothing to its full height. */
    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    /** Hides the content; with animate, it shrinks to nothing first. */
    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    /** Same as expand(animate). */
    public void a(boolean animate) {
        expand(animate);
    }

    /** Same as collapse(animate). */
    public void b(boolean animate) {
        collapse(animate);
    }

    private void setExpanded(final boolean expand, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        expanded = expand;
        final ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!animate || width <= 0) {
            params.height = LayoutParams.WRAP_CONTENT;
            contentLayout.setLayoutParams(params);
            contentLayout.setVisibility(expand ? VISIBLE : GONE);
            return;
        }
        contentLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int fullHeight = contentLayout.getMeasuredHeight();
        int from = expand ? 0 : (contentLayout.getVisibility() == VISIBLE ? contentLayout.getHeight() : 0);
        int to = expand ? fullHeight : 0;
        contentLayout.setVisibility(VISIBLE);
        params.height = from;
        contentLayout.setLayoutParams(params);

        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                contentLayout.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                animator = null;
                params.height = LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(params);
                contentLayout.setVisibility(expand ? VISIBLE : GONE);
            }
        });
        animator.start();
    }
}
