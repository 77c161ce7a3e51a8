// Stand-in for the image loader's fade-in displayer (obfuscated name): sets the bitmap and fades the view in
// over the given milliseconds.
package com.f.a.b.c;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class b_2 extends a {

    final int durationMillis;

    public b_2(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public void a(Bitmap bitmap, ImageView view) {
        view.setImageBitmap(bitmap);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(durationMillis);
        view.startAnimation(fade);
    }
}
