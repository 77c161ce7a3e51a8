// Stand-in for the pull-to-refresh library's frame: a ViewGroup holding a header above its content. Pulling the
// content down past getOffsetToRefresh() and letting go starts a refresh; e() starts one from code; d() ends it.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    // Status values passed to f.a(frame, isUnderTouch, status, indicator).
    private static final byte STATUS_INIT = 1;
    private static final byte STATUS_PREPARE = 2;
    private static final byte STATUS_LOADING = 3;
    private static final byte STATUS_COMPLETE = 4;

    // A pull moves the header by the finger's distance divided by this.
    private static final float RESISTANCE = 1.7f;

    private final List<f> uiHandlers = new ArrayList<>();
    private final a_2 indicator = new a_2();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable completeTask = new Runnable() {
        @Override
        public void run() {
            completePending = false;
            completeRefresh();
        }
    };
    private final int touchSlop;

    private View headerView;
    private e ptrHandler;
    private byte status = STATUS_INIT;
    private int position;
    private float pullPos; // exact pull distance while pulling; position is its whole part
    private boolean keepHeaderWhenRefresh = true;
    /**
     * This starts at 0, so d() ends a refresh at once by default, while the library's frame waits
     * at least 500 ms unless told otherwise.
     */
    private int loadingMinTime = 0;
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private boolean disableWhenHorizontalMove;
    private long loadingStartTime;
    private boolean completePending;

    // Touch state.
    private boolean underTouch;
    private boolean pulling;
    private boolean horizontalMove;
    private float downX;
    private float downY;
    private float lastY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Adds a UI handler; handlers are told about the refresh cycle in the order they were added. */
    public void a(f handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    /** When true, a gesture that starts mostly sideways is left to the children and never pulls the header. */
    public void b(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    /** Refresh complete: ends the refresh, after the loading minimum time if it has not passed yet. */
    public void d() {
        if (status != STATUS_LOADING || completePending) {
            return;
        }
        long wait = loadingMinTime - (SystemClock.uptimeMillis() - loadingStartTime);
        if (wait > 0) {
            completePending = true;
            mainHandler.postDelayed(completeTask, wait);
        } else {
            completeRefresh();
        }
    }

    /** Auto refresh: starts a refresh from code, as if the header had been pulled and let go. */
    public void e() {
        if (status != STATUS_INIT) {
            return;
        }
        status = STATUS_PREPARE;
        for (f handler : new ArrayList<>(uiHandlers)) {
            handler.b(this);
        }
        // The refresh starts at once and the header jumps into place, unlike the library, which
        // first scrolls the header down with an animation.
        startRefresh();
    }

    /** Whether the refresh starts while still pulling; this frame always waits for the release. */
    public boolean j() {
        return false;
    }

    /** How far the header must be pulled for a release to refresh; a header with no height counts as 40dp high. */
    public int getOffsetToRefresh() {
        int height = getHeaderHeight();
        if (height <= 0) {
            height = Math.round(40 * getResources().getDisplayMetrics().density);
        }
        // With no header height, the library's offset is simply zero; the 40dp fallback exists
        // only here.
        return (int) (height * ratioOfHeaderHeightToRefresh);
    }

    public void setHeaderView(View header) {
        if (headerView != null && headerView != header) {
            removeView(headerView);
        }
        headerView = header;
        if (header == null) {
            return;
        }
        if (header.getParent() != this) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            if (lp == null) {
                lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addView(header, lp);
        }
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        keepHeaderWhenRefresh = keep;
    }

    public void setLoadingMinTime(int time) {
        loadingMinTime = time;
    }

    public void setPtrHandler(e handler) {
        ptrHandler = handler;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        ratioOfHeaderHeightToRefresh = ratio;
    }

    // ---- refresh cycle ----

    private void startRefresh() {
        status = STATUS_LOADING;
        loadingStartTime = SystemClock.uptimeMillis();
        for (f handler : new ArrayList<>(uiHandlers)) {
            handler.c(this);
        }
        // The header is placed before the handler runs, since the handler may end the refresh at once.
        moveTo(keepHeaderWhenRefresh ? getHeaderHeight() : 0);
        if (ptrHandler != null) {
            ptrHandler.a(this);
        }
    }

    private void completeRefresh() {
        if (status != STATUS_LOADING) {
            return;
        }
        status = STATUS_COMPLETE;
        for (f handler : new ArrayList<>(uiHandlers)) {
            handler.d(this);
        }
        // The header jumps straight back to the top here, while the library scrolls it back with a
        // short animation before the reset.
        moveTo(0);
        tryReset();
    }

    private void tryReset() {
        if (position == 0 && (status == STATUS_PREPARE || status == STATUS_COMPLETE)) {
            status = STATUS_INIT;
            for (f handler : new ArrayList<>(uiHandlers)) {
                handler.a(this);
            }
        }
    }

    private void onRelease() {
        if (status != STATUS_PREPARE) {
            return;
        }
        if (position >= getOffsetToRefresh()) {
            startRefresh();
        } else {
            // As on completion, a short pull snaps back at once instead of scrolling back as it
            // does in the library.
            moveTo(0);
            tryReset();
        }
    }

    private void moveTo(int newPos) {
        if (newPos < 0) {
            newPos = 0;
        }
        if (newPos == position) {
            return;
        }
        int oldPos = position;
        position = newPos;
        indicator.moveTo(newPos);
        if (oldPos == 0 && status == STATUS_INIT) {
            status = STATUS_PREPARE;
            for (f handler : new ArrayList<>(uiHandlers)) {
                handler.b(this);
            }
        }
        int delta = newPos - oldPos;
        if (headerView != null) {
            headerView.offsetTopAndBottom(delta);
        }
        View content = getContentView();
        if (content != null) {
            content.offsetTopAndBottom(delta);
        }
        invalidate();
        for (f handler : new ArrayList<>(uiHandlers)) {
            handler.a(this, underTouch, status, indicator);
        }
    }

    private int getHeaderHeight() {
        // Margins are left out here, while the library counts the header's top and bottom margins
        // in its height, which also moves the refresh offset.
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    /** The content is the first child that is not the header. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (!isEnabled() || content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                underTouch = true;
                pulling = false;
                horizontalMove = false;
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                super.dispatchTouchEvent(ev);
                // Keep receiving the gesture even when no child takes it.
                return true;

            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (status == STATUS_LOADING || status == STATUS_COMPLETE) {
                    return super.dispatchTouchEvent(ev);
                }
                if (!pulling) {
                    float dxTotal = Math.abs(ev.getX() - downX);
                    float dyTotal = Math.abs(ev.getY() - downY);
                    if (disableWhenHorizontalMove && !horizontalMove
                            && dxTotal > touchSlop && dxTotal > dyTotal) {
                        horizontalMove = true;
                    }
                    if (horizontalMove) {
                        return super.dispatchTouchEvent(ev);
                    }
                    boolean canPull = dy > 0 && position == 0 && ptrHandler != null
                            && ptrHandler.a(this, content, headerView);
                    if (!canPull) {
                        return super.dispatchTouchEvent(ev);
                    }
                    pulling = true;
                    pullPos = 0f;
                    sendToChildren(ev, MotionEvent.ACTION_CANCEL);
                }
                pullPos = Math.max(0f, pullPos + dy / RESISTANCE);
                moveTo((int) pullPos);
                if (position == 0) {
                    // Pushed back to the top: hand the gesture back to the content.
                    pulling = false;
                    tryReset();
                    sendToChildren(ev, MotionEvent.ACTION_DOWN);
                }
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                underTouch = false;
                if (pulling) {
                    pulling = false;
                    sendToChildren(ev, MotionEvent.ACTION_CANCEL);
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(ev);

            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private void sendToChildren(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == headerView) {
                measureHeader(child, widthMeasureSpec, heightMeasureSpec);
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = Math.max(contentWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        int height = Math.max(contentHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** A wrap_content header gets its natural height, not the frame's (a plain View would otherwise fill it). */
    private void measureHeader(View header, int widthMeasureSpec, int heightMeasureSpec) {
        MarginLayoutParams lp = (MarginLayoutParams) header.getLayoutParams();
        int widthSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        int heightSpec;
        if (lp.height == LayoutParams.WRAP_CONTENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            heightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
        }
        header.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (status == STATUS_LOADING && keepHeaderWhenRefresh && !underTouch && position != getHeaderHeight()) {
            // The header may have been measured only after the refresh began.
            position = getHeaderHeight();
            indicator.moveTo(position);
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop;
            if (child == headerView) {
                childTop = top + lp.topMargin + position - child.getMeasuredHeight() - lp.bottomMargin;
            } else if (child == content) {
                childTop = top + lp.topMargin + position;
            } else {
                childTop = top + lp.topMargin;
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
