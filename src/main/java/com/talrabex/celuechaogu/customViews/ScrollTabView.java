/*
 * A plain View that draws a tab indicator on a white background: one rectangle itemWidth wide,
 * centred inside the current tab's slot and shifted by scroll progress. The slot width and
 * centring offset are worked out only while tabWidth is still 0, so the tab count and item width
 * in effect at the first draw with a non-zero width decide the centring from then on.
 * setScrollPosition moves the bar and requests a redraw, while setCurrentNum only stores the
 * index.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ScrollTabView extends View{
    private int currentIndex;
    private int tabCount;
    private float tabWidth;
    private float itemWidth;
    private float scrollOffset;
    private int gradientStart, gradientEnd;
    private final Paint currentItemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint itemBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    LinearGradient gradient;
    int startOffset = 0;

    public ScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabNum(int tabNum){
        this.tabCount = tabNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentIndex = currentNum;
        scrollOffset = 0;
    }

    public void setScrollPosition(int position, float scrollOffset){
        if(scrollOffset == 0)
            return;
        this.currentIndex = position;
        this.scrollOffset = scrollOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Here tabWidth holds the whole view width, not one tab's width. Once it is non-zero,
        // later changes to the width, tabCount or itemWidth no longer update startOffset.
        if(tabWidth == 0) {
            tabWidth = getWidth();
            startOffset = (int) ((tabWidth/tabCount-itemWidth)/2);
        }
        // For example, width 400, 4 tabs and item width 40 give startOffset (100-40)/2 = 30. Index
        // 1 with offset 0.5 gives left 150, so the bar spans 180 to 220.
        float left = (currentIndex + scrollOffset) * tabWidth/tabCount;
        float startX =startOffset + left;
        float right = startX + itemWidth;

        float bottom = getHeight();
        // The background is repainted white on each draw to clear the bar's previous position.
        canvas.drawColor(Color.WHITE);
        canvas.drawRect(startX, 0, right, bottom, currentItemPaint);
    }



    /**
     * 设置渐变起止色
     *
     * @param startColor
     * @param endColor
     */
    public void setGradientColors(int startColor, int endColor)
    {
        this.gradientStart = startColor;
        this.gradientEnd = endColor;
    }

    /**
     * 设置当前滑块颜色
     * @param color 滑块颜色
     */
    public void setCurrentItemColor(int color) {
        currentItemPaint.setColor(color);
    }

    /**
     * 设置底部滑块背景颜色
     * @param color 背景颜色
     */
    public void setItemBackColor(int color) {
        itemBackPaint.setColor(color);
    }

    public void setCurrentItemWidth(int w){
        itemWidth = w;
    }
}
