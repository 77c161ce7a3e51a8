/*
 * Footer built from an inflated layout with a text view, a loading view and a content container.
 * The text and the loading view take turns: showText and showLoading each make one visible and the
 * other invisible, and hideContent hides both. The methods of the interface e map onto these. The
 * first a shows loading. The second a shows noMoreText when hasMore is false, whatever empty is,
 * and otherwise shows loading. b shows a prompt to tap for more. setBackgroundColor is redirected
 * to the inner container.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.util.LogUtils;

/**
 * 加载更多底部视图
 */
public class LoadMoreFooterNormal extends FrameLayout implements in.srain.cube.views.loadmore.e{
    private TextView textView;
    private View loadingView;
    private RelativeLayout contentLayout;

    private String TAG = "LoadMoreFooterNormal";

    /**
     * Default end-of-list text. setNoMoreText replaces it for later calls; text already on screen
     * is not updated.
     */
    private String noMoreText = "已到达最后";

    public LoadMoreFooterNormal(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreFooterNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreFooterNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.footer_mornal, this);
        textView = (TextView) findViewById(R.id.tv);
        contentLayout = (RelativeLayout) findViewById(R.id.rl);
        loadingView = findViewById(R.id.loading);
    }
    public void hideBlankView(){
        // The blank view is looked up on each call rather than kept in a field.
        findViewById(R.id.blank_view).setVisibility(GONE);
    }

    public void showText(String text){
        textView.setText(text);
        textView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the text's space, so the footer's height stays the same
        // when switching between text and loading.
        loadingView.setVisibility(INVISIBLE);
    }

    public void showLoading(){
        textView.setVisibility(INVISIBLE);
        loadingView.setVisibility(VISIBLE);
    }

    public void hideContent(){
        textView.setVisibility(INVISIBLE);
        loadingView.setVisibility(INVISIBLE);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors only the inner content layout, so areas of this frame outside it keep their own
        // background.
        contentLayout.setBackgroundColor(color);
    }

    @Override
    public void a(in.srain.cube.views.loadmore.a_2 loadMoreView) {
        showLoading();
    }

    @Override
    public void a(in.srain.cube.views.loadmore.a_2 loadMoreView, boolean empty, boolean hasMore) {
        // Both branches under !hasMore show the same text and differ only in the log message; only
        // hasMore decides between the text and the loading view.
        if(!hasMore){
            if(empty){
                LogUtils.logDebug(TAG,"empty");
                showText(noMoreText);
            }else {
                LogUtils.logDebug(TAG,"!empty");
                showText(noMoreText);
            }
        }else {
            LogUtils.logDebug(TAG,"hasMore");
            showLoading();
        }
    }

    @Override
    public void b(in.srain.cube.views.loadmore.a_2 loadMoreView) {
        showText("点击加载更多");
    }

    public void hide(){
        setVisibility(GONE);
    }

    public void setNoMoreText(String noMoreText){
        this.noMoreText = noMoreText;
    }

}
