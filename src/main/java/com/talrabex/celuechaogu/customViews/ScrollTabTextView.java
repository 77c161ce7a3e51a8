/*
 * A TextView whose text is painted with a horizontal linear gradient that tracks a moving tab
 * slot. Callers set the tab count, the gradient colours and the current index, then report scroll
 * progress through setScrollPosition. onDraw turns index plus offset into a slot
 * getWidth()/tabCount wide and installs a gradient running from startColor at the slot's left to
 * endColor at its right before the normal text drawing.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollTabTextView extends TextView{
    private int currentIndex;
    private int tabCount;
    private float tabWidth;
    private float itemWidth;
    private float scrollOffset;
    private int startColor, endColor;
    private final Paint currentItemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint itemBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    LinearGradient gradient;

    public ScrollTabTextView(Context context, AttributeSet attrs) {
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
        // A zero offset changes nothing and requests no redraw; setCurrentNum is how a whole tab
        // is selected.
        if(scrollOffset == 0)
            return;
        this.currentIndex = position;
        this.scrollOffset = scrollOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a tab count of 0, the previous tabWidth is kept, which is 0 on the first draw.
        if (tabCount > 0)
            tabWidth = (float) getWidth() / tabCount;
        // For example, a 400 px view with 4 tabs, index 1 and offset 0.5 gives a slot width of
        // 100, left 150 and right 250.
        float position = currentIndex + scrollOffset;
        float left = position * tabWidth;
        float right = left + tabWidth;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // REPEAT tiling restarts the colour run past the slot edges, so text outside left..right
        // cycles through the same gradient.
        gradient = new LinearGradient(left, getHeight(), right, getHeight(), startColor, endColor, Shader.TileMode.REPEAT);
        // Setting the shader on the TextView's own paint before super.onDraw makes the drawn text
        // itself take the gradient.
        getPaint().setShader(gradient);
        super.onDraw(canvas);
    }



    /**
     * 设置渐变起止色
     *
     * @param startColor
     * @param endColor
     */
    public void setGradientColors(int startColor, int endColor)
    {
        this.startColor = startColor;
        this.endColor = endColor;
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
}
