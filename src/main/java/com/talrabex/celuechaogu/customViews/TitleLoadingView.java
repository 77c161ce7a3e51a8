/*
 * An endlessly scrolling loading banner for the title bar. A single bitmap slides right by about 1
 * dp per frame, and once its left edge passes 0 a second copy is drawn just to its left so the
 * strip wraps around. onDraw calls invalidate every time, so the view keeps redrawing
 * continuously. show and hide fade the alpha over 300 ms, and hide waits until at least 1500 ms
 * have passed since the last show.
 */
package com.talrabex.celuechaogu.customViews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.util.LogUtils;

public class TitleLoadingView extends View {
    private ObjectAnimator fadeInAnimator;
    ObjectAnimator fadeOutAnimator;
    private Bitmap frontImage;
    private Paint paint;
    String logTag = "TitleLoadingView";
    private int imageWidth, imageY;
    private int scrollX;
    int scrollStep = 1, secondX = 0;
    private int scrollLimit;
    private long showStartTime;
    /**
     * This is the minimum time, in milliseconds, the banner stays up after show before hide may
     * fade it out.
     */
    private static int minShowMillis = 1500;

    public TitleLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public TitleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setImageFrount(Bitmap image){
        frontImage = image;
        imageWidth = frontImage.getWidth();
        // This is how far the image overhangs the screen width, and starting scrollX at minus this
        // value lines up the two right edges. For example, a 1500 px image on a 1080 px screen
        // gives a limit of 420 and a start of -420.
        scrollLimit = imageWidth - ClcgApplication.screenWidth;
        scrollX = -scrollLimit;
        // The negative vertical offset places only the bottom 48 dp of the image inside the view.
        imageY = -(frontImage.getHeight()-ClcgApplication.dpToPx(48));
    }

    private void initView(Context context){
        paint = new Paint();
        scrollX = 0;
        scrollStep = ClcgApplication.dpToPx(1);
        setImageFrount(BitmapFactory.decodeResource(context.getResources(), R.mipmap.title_loading));
        createAnimators();
    }

    private void createAnimators(){
        fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1).setDuration(300);
        fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0).setDuration(300);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // 图片循环平移，移出后接上第二张
        if(scrollX < 0){
            // While the image's left edge is still left of 0, only one copy is drawn, and each
            // frame advances it by scrollStep.
            canvas.drawBitmap(frontImage, (scrollX+=scrollStep), imageY, paint);
        }else{
            canvas.drawBitmap(frontImage, (scrollX+=scrollStep), imageY, paint);
            // The second copy sits exactly one image width to the left of the first.
            secondX = -imageWidth+scrollX;
            canvas.drawBitmap(frontImage, secondX, imageY, paint);
            // Once the second copy reaches -scrollLimit, it takes over as the first, which wraps
            // scrollX back into the negative range. For example, with a limit of 420 and a width
            // of 1500, scrollX reaching 1080 gives secondX -420, and scrollX resets to that value.
            if(secondX >= -scrollLimit) {
                scrollX = secondX;
            }
        }
        invalidate();
    }

    public void show(){
        showStartTime = SystemClock.uptimeMillis();
        // The fade-in runs only from full transparency, so a repeated show while visible just
        // restarts the minimum-display clock.
        if(getAlpha() == 0)
            fadeInAnimator.start();
        LogUtils.logDebug(logTag, "show");
    }

    public void hide(){
        long elapsed = SystemClock.uptimeMillis() - showStartTime;
        // For example, a hide 600 ms after show posts a TitleLoadingRunnable to run 900 ms later
        // instead of fading now.
        if(elapsed > minShowMillis){
            fadeOutAnimator.start();
            LogUtils.logDebug(logTag, "hide");
        }else {
            postDelayed(new TitleLoadingRunnable(this), minShowMillis - elapsed);
        }
    }
}
