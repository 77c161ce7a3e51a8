// Stand-in for the pull-to-refresh library's round progress drawable: a filled circle with a turning arc.
package in.srain.cube.views.ptr.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class d extends Drawable implements Animatable {

    private final int size;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final ValueAnimator animator;
    private int backgroundColor = 0xFFFAFAFA;
    private int[] colors = { 0xFF000000 };
    private int colorIndex;
    private float angle;
    private int alpha = 255;

    public d(Context context, View parent) {
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(40 * density);
        backgroundPaint.setStyle(Paint.Style.FILL);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(3 * density);

        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each turn uses the next colour of the scheme.
                colorIndex = (colorIndex + 1) % colors.length;
            }
        });
    }

    /** Background colour of the circle. */
    public void b(int color) {
        backgroundColor = color;
        invalidateSelf();
    }

    /** Colours of the arc, one per turn. */
    public void a(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
            colorIndex = 0;
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
        angle = 0f;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAlpha(scaledAlpha(backgroundColor));
        canvas.drawCircle(cx, cy, radius, backgroundPaint);

        float inset = radius * 0.45f;
        arcRect.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        int arcColor = colors[colorIndex % colors.length];
        arcPaint.setColor(arcColor);
        arcPaint.setAlpha(scaledAlpha(arcColor));
        // This stub draws an arc that always spans 270 degrees and only turns, once a second. The
        // library's material progress drawable instead grows and shrinks its arc while it turns,
        // and it can show an arrow head.
        canvas.drawArc(arcRect, angle - 90f, 270f, false, arcPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        arcPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Combines a colour's own alpha with the drawable's alpha. */
    private int scaledAlpha(int color) {
        return (color >>> 24) * alpha / 255;
    }
}
