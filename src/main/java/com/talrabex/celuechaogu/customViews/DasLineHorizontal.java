/*
 * Draws a horizontal dashed line across the full width and height of the view. init converts an 8
 * dp dash and a 3 dp gap to pixels once, and onDraw repeats that period from the left edge.
 */
package com.talrabex.celuechaogu.customViews;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 水平虚线
 */
public class DasLineHorizontal extends View {
    private android.content.Context context;
    private Paint dashPaint;
    private Paint gapPaint;
    private int dashLength;
    private int dashGap;
    private int dashPeriod;

    public DasLineHorizontal(android.content.Context context) {
        super(context);
        init(context);
    }

    public DasLineHorizontal(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DasLineHorizontal(android.content.Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(android.content.Context context) {

        this.context = context;

        // The dp values are cut to whole pixels. At density 2.0 the gap is 6 px and the dash 16
        // px, so the period is 22 px.
        dashGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,3
                , context.getResources().getDisplayMetrics());

        dashLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8
                , context.getResources().getDisplayMetrics());

        this.dashPeriod = this.dashGap + this.dashLength;

        gapPaint = new Paint();
        gapPaint.setColor(Color.TRANSPARENT);

        dashPaint = new Paint();
        dashPaint.setColor(Color.argb(255,0xff, 0xb3,0x88));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int i;
        int h = this.getHeight();
        int w = this.getWidth();
        // One period more than fits is drawn so the right end is never left bare. With w=100 and
        // period 22, n=5 and the last dash spans 88–104, beyond the view's width.
        int n = w / this.dashPeriod + 1;

        for (i = 0; i < n; i++) {
            int offset = this.dashPeriod * i;
            canvas.drawRect(offset, 0, offset + this.dashLength, h, dashPaint);
            int goffset = offset + this.dashLength;
            // gapPaint is fully transparent, so this rect leaves whatever is beneath it showing.
            canvas.drawRect(goffset, 0, goffset + this.dashGap, h, gapPaint);
        }

    }

}
