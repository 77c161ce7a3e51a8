// Stand-in for the load-more add-on's list container: a LinearLayout around a ListView. It adds the load-more
// footer to the list and asks the load-more handler for the next page when the list shows its last row.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

public class LoadMoreListViewContainer extends LinearLayout implements a_2 {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkPosted = false;
            checkEnd();
        }
    };

    private ListView listView;
    private View footerView;
    private d loadMoreHandler;
    private e loadMoreUIHandler;

    private boolean loading;
    private boolean hasMore = true;
    private boolean wasAtEnd;
    private boolean waitingForClick;
    private boolean checkPosted;
    // Number of data rows when the last load started; the same count at the end again means nothing new came.
    private int dataCountAtLoad = -1;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Load finished: empty tells whether the list has no data, hasMore whether another page may follow. */
    public void a(boolean empty, boolean hasMore) {
        loading = false;
        waitingForClick = false;
        this.hasMore = hasMore;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.a(this, empty, hasMore);
        }
        postCheck();
    }

    public void setLoadMoreHandler(d handler) {
        loadMoreHandler = handler;
    }

    public void setLoadMoreUIHandler(e handler) {
        loadMoreUIHandler = handler;
    }

    /** The footer added at the end of the list; tapping it also loads the next page. */
    public void setLoadMoreView(View view) {
        if (footerView != null && listView != null) {
            listView.removeFooterView(footerView);
        }
        footerView = view;
        if (view == null) {
            return;
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        if (listView != null) {
            listView.addFooterView(view);
        } else {
            // Adds the footer if the list can be found now.
            findListView();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findListView();
    }

    private void findListView() {
        if (listView == null) {
            listView = search(this);
            if (listView != null) {
                // Called each time the list lays out or scrolls; the list's own OnScrollListener stays free for the app.
                listView.setOnScrollChangeListener(new OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        postCheck();
                    }
                });
                if (footerView != null) {
                    listView.addFooterView(footerView);
                }
            }
        }
    }

    private static ListView search(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView found = search((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void postCheck() {
        if (listView != null && !checkPosted) {
            checkPosted = true;
            mainHandler.post(checkTask);
        }
    }

    /**
     * At the end of the list, loads the next page when the list has just reached its end or has grown since the
     * last load. Otherwise (the last load brought nothing new, e.g. it failed) the footer waits for a tap.
     */
    private void checkEnd() {
        boolean atEnd = isAtEnd();
        if (atEnd && !loading && hasMore && loadMoreHandler != null) {
            if (!wasAtEnd || dataCount() != dataCountAtLoad) {
                loadMore();
            } else if (!waitingForClick) {
                waitingForClick = true;
                if (loadMoreUIHandler != null) {
                    loadMoreUIHandler.b(this);
                }
            }
        }
        wasAtEnd = atEnd;
    }

    private void loadMore() {
        if (loading || !hasMore || loadMoreHandler == null) {
            return;
        }
        loading = true;
        waitingForClick = false;
        dataCountAtLoad = dataCount();
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.a(this);
        }
        loadMoreHandler.a(this);
    }

    private boolean isAtEnd() {
        if (listView == null || listView.getChildCount() == 0 || dataCount() <= 0) {
            return false;
        }
        return listView.getLastVisiblePosition() >= listView.getCount() - 1;
    }

    private int dataCount() {
        if (listView == null || listView.getAdapter() == null) {
            return 0;
        }
        return listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
    }
}
