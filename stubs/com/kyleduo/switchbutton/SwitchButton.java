// Stand-in for the switch button library: a CompoundButton drawn as a rounded track with a round thumb.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {

    private static final int TRACK_ON = 0xFF4CD964;
    private static final int TRACK_OFF = 0xFFE0E0E0;
    private static final int THUMB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        super(context);
        setClickable(true);
    }

    /**
     * The AttributeSet only reaches CompoundButton here, so the library's own XML attributes for
     * thumb and track colours, which the real SwitchButton reads, are ignored, and the colours
     * below are fixed.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** Sets the state without an animation (this stand-in never animates); the change listener is told as usual. */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = Math.round(48 * density) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(28 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = track.height() / 2f;
        int alpha = isEnabled() ? 255 : 128;

        paint.setColor(isChecked() ? TRACK_ON : TRACK_OFF);
        paint.setAlpha(alpha);
        canvas.drawRoundRect(track, radius, radius, paint);

        float thumbRadius = radius * 0.85f;
        float cx = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(THUMB);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
