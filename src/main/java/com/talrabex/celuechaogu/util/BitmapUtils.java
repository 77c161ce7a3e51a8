package com.talrabex.celuechaogu.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Turns share pictures into the bytes ShareBean keeps. The three names are the ones its callers
 * use; all give the PNG bytes of the bitmap.
 */
public class BitmapUtils {
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return toBytes(bitmap);
    }

    public static byte[] compressBitmap(Bitmap bitmap) {
        return toBytes(bitmap);
    }
}
