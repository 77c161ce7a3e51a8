/*
 * Draws a vertical dashed line over the full width and height of the view. init converts an 8 dp
 * dash and a 3 dp gap to pixels once, and onDraw stacks dashes down from the top, one per period.
 */
package com.talrabex.celuechaogu.customViews;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 竖直虚线
 */
public class DasLineVertical extends View {
    private android.content.Context context;
    private Paint dashPaint;
    private Paint gapPaint;
    private int dashLength;
    private int dashGap;
    private int dashPeriod; // 周期 = dashLength + dashGap;

    public DasLineVertical(android.content.Context context) {
        super(context);
        init(context);
    }

    public DasLineVertical(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DasLineVertical(android.content.Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(android.content.Context context) {

        this.context = context;
        // Both lengths are cut to whole pixels: at density 3.0 the gap is 9 px and the dash 24 px,
        // so the period is 33 px.
        dashGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3
                , context.getResources().getDisplayMetrics());

        dashLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8
        , context.getResources().getDisplayMetrics());

        this.dashPeriod = this.dashGap + this.dashLength;

        gapPaint = new Paint();
        gapPaint.setColor(Color.TRANSPARENT);

        dashPaint = new Paint();
        dashPaint.setColor(Color.argb(255, 0xff, 0xb3, 0x88));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int i;
        int h = this.getHeight();
        int w = this.getWidth();
        // One extra period covers the remainder at the bottom. With h=100 and period 33, n=4 and
        // the last dash spans 99–123, past the bottom edge.
        int n = h / this.dashPeriod + 1 ;

        for (i = 0; i < n; i++) {
            int offset = this.dashPeriod * i ;
            canvas.drawRect(0, offset, w, offset + this.dashLength, this.dashPaint);

            int gffset = offset + this.dashLength ;
            // The gap is painted with a transparent paint, so it adds nothing visible and the
            // background shows through.
            canvas.drawRect(0, gffset, w, gffset + this.dashGap, this.gapPaint);

        }

    }
}
