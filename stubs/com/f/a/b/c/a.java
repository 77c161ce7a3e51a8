// Stand-in for the image loader's BitmapDisplayer (obfuscated name): puts a loaded bitmap on its view.
package com.f.a.b.c;

import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract class a {

    public void a(Bitmap bitmap, ImageView view) {
        view.setImageBitmap(bitmap);
    }
}
