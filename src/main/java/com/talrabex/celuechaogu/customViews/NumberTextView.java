/*
 * TextView that counts up to an integer held in its text: setText stores the parsed target and
 * resets the count. While the target is non-zero, onDraw draws the current count in place of the
 * normal text and raises it by one per frame, requesting another frame until it reaches the
 * target. A target of 60 therefore takes 61 draws to show 0 through 60.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;

/**
 * 数字从0逐帧递增到目标值显示的TextView
 */
public class NumberTextView extends TextView {

    private TextPaint textPaint;
    private float textSize;
    private int offset;
    int currentValue = 0 ;//当前值
    int targetValue ;//目标值
    public NumberTextView(Context context) {
        super(context);
        init(context);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Uses the view's own paint, so the counted digits share its font and size.
        textPaint = getPaint();
        int color = getCurrentTextColor();
        textPaint.setColor(color);
        offset = ClcgApplication.dpToPx(2);
    }

    /**
     * Every setText restarts the count from 0. Text that is not an integer, such as "12.5", sets
     * targetValue to 0 so it is drawn as normal text.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        currentValue = 0 ;
        try{
            textSize = getTextSize();
            targetValue = Integer.parseInt(text.toString());
        }catch (NumberFormatException e){
            targetValue = 0 ;
        }
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero target, including any text that failed to parse, falls back to normal TextView
        // drawing. A negative target such as "-5" shows 0 and stops, since 0 is not below it.
        if(targetValue == 0){
            super.onDraw(canvas);
        }else {
            // Drawn at x=0 with the baseline at textSize plus 2 dp: a 48 px size and a 4 px offset
            // put the baseline at 52. Padding and gravity are ignored.
            canvas.drawText(currentValue + "",0,textSize+offset,textPaint);
            if(currentValue < targetValue){
                currentValue ++ ;
                invalidate();
            }
        }
    }

}
