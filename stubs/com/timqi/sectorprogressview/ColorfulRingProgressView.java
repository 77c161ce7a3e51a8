// Stand-in for the sector progress library's ring: a grey ring with a coloured arc for the percentage.
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulRingProgressView extends View {

    private static final int BACKGROUND_COLOR = 0xFFE6E6E6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private float percent;
    private int fgColorStart = 0xFFFFE400;
    private int fgColorEnd = 0xFFFF4800;
    private float strokeWidth;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet is only passed to View, so the library's own XML attributes for percent,
     * colours and stroke width, which the real view reads, are ignored; here they can only be set
     * through the setters.
     */
    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        strokeWidth = 21 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Percentage of the ring to fill, 0 to 100. */
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    public void setFgColorStart(int color) {
        fgColorStart = color;
        invalidate();
    }

    public void setFgColorEnd(int color) {
        fgColorEnd = color;
        invalidate();
    }

    public void setStrokeWidthDp(float dp) {
        strokeWidth = dp * density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        if (oval.width() <= 0 || oval.height() <= 0) {
            return;
        }
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(null);
        paint.setColor(BACKGROUND_COLOR);
        canvas.drawArc(oval, 0f, 360f, false, paint);

        float sweep = Math.max(0f, Math.min(percent, 100f)) * 3.6f;
        if (sweep > 0f) {
            // The gradient runs round the ring from the top, clockwise.
            SweepGradient gradient = new SweepGradient(oval.centerX(), oval.centerY(),
                    new int[] { fgColorStart, fgColorEnd, fgColorStart }, new float[] { 0f, sweep / 360f, 1f });
            Matrix rotate = new Matrix();
            rotate.setRotate(-90f, oval.centerX(), oval.centerY());
            gradient.setLocalMatrix(rotate);
            paint.setShader(gradient);
            canvas.drawArc(oval, -90f, sweep, false, paint);
            paint.setShader(null);
        }
    }
}
