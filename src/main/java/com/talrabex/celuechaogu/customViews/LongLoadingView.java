/*
 * Looping loading animation that scrolls a wide front bitmap to the right across the screen and
 * paints a back bitmap over it. Both bitmaps are decoded in init. Their vertical position is the
 * screen's vertical center shifted up by 45 dp. Sizes come from ClcgApplication's screen
 * dimensions, not from this view's own size. onDraw moves the front image by speed pixels and
 * calls invalidate every time, so the view redraws continuously for as long as it is drawn.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;

/**
 * 前景图循环横向滚动的加载动画
 */
public class LongLoadingView extends View {

    private String TAG = "LongLoadingView";

    private Paint paint;
    private Bitmap frontImage;
    private Bitmap backImage;
    private int offsetX;
    int backOffset;
    private int backTop,backHeight;
    private int frontTop;
    private Matrix matrix;
    private int scrollRange;
    private int frontWidth;

    private Rect bounds ;

    int speed = 1 ;

    public LongLoadingView(Context context) {
        super(context);
        backOffset = 0;
        init(context);
    }

    public LongLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backOffset = 0;
        init(context);
    }

    public LongLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backOffset = 0;
        init(context);
    }

    public void setImageFrount(Bitmap bm) {
        frontImage = bm;
        frontWidth = frontImage.getWidth();
        // How far the front image extends past the screen width. Starting offsetX at its negative
        // lines up the image's right edge with the screen's right edge: a 1500 px image on a 1080
        // px screen gives a range of 420 and a start of -420.
        scrollRange = frontWidth - ClcgApplication.screenWidth;
        offsetX = -scrollRange;

        frontTop = (ClcgApplication.screenHeight - frontImage.getHeight()) / 2 -
                ClcgApplication.dpToPx(45);
    }

    public void setImageBack(Bitmap bm) {
        backImage = bm;

        backHeight = backImage.getHeight();
        backTop = (ClcgApplication.screenHeight - backHeight) / 2 - ClcgApplication.dpToPx(45);

        float scale = (float) (ClcgApplication.screenWidth * 1.0 / bm.getWidth());
        // The back image is stretched to the screen width but keeps its height. Both post calls
        // append to matrix without resetting it.
        matrix.postScale(scale, 1);
        matrix.postTranslate(0, backTop);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setTextSize(64);
        offsetX = 0;
        // matrix must exist before setImageBack runs just below, because that method appends to
        // it.
        matrix = new Matrix();

        // Scroll step in pixels per frame, so the speed on screen depends on the frame rate.
        speed = ClcgApplication.dpToPx(1);
        setImageBack(BitmapFactory.decodeResource(context.getResources()
                , R.mipmap.long_loading_back));
        setImageFrount(BitmapFactory.decodeResource(context.getResources()
                , R.mipmap.long_loading_frount));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // While offsetX is negative one copy covers the screen. Once it reaches 0, a second copy
        // is drawn one image-width to the left to fill the gap.
        if (offsetX < 0) {
            offsetX += speed;
            canvas.drawBitmap(frontImage, offsetX, frontTop, paint);
        } else {
            offsetX += speed;
            canvas.drawBitmap(frontImage, offsetX, frontTop, paint);

            backOffset = offsetX - frontWidth;
            canvas.drawBitmap(frontImage, backOffset, frontTop, paint);

            // Continuing the 1500/1080 example: the second copy reaches -420 when offsetX is 1080.
            // offsetX then jumps to -420, so the next frame looks like the starting position and
            // the loop repeats without a visible seam.
            if (backOffset >= -scrollRange) {
                offsetX = backOffset;
            }
        }
        // Drawn last, so the back image covers any part of the front copies it overlaps.
        canvas.drawBitmap(backImage, matrix, paint);
        invalidate();
    }
}
