// Stand-in for the image loader's DisplayImageOptions and its builder (obfuscated names): holds what it was
// given; the loader uses the loading/fail images, the displayer and the bitmap config.
package com.f.a.b;

import android.graphics.Bitmap;

public class c_2 {

    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final com.f.a.b.c.a displayer;
    final int loadingImageRes;
    final int failImageRes;
    final com.f.a.b.a.d scaleType;
    final Bitmap.Config bitmapConfig;

    c_2(a_2 b) {
        cacheInMemory = b.cacheInMemory;
        cacheOnDisk = b.cacheOnDisk;
        displayer = b.displayer;
        loadingImageRes = b.loadingImageRes;
        failImageRes = b.failImageRes;
        scaleType = b.scaleType;
        bitmapConfig = b.bitmapConfig;
    }

    public static class a_2 {
        boolean cacheInMemory;
        boolean cacheOnDisk;
        com.f.a.b.c.a displayer;
        int loadingImageRes;
        int failImageRes;
        com.f.a.b.a.d scaleType;
        Bitmap.Config bitmapConfig;

        public a_2() {
        }

        /** Cache in memory. */
        public a_2 b(boolean cache) {
            cacheInMemory = cache;
            return this;
        }

        /** Cache on disk. */
        public a_2 d(boolean cache) {
            cacheOnDisk = cache;
            return this;
        }

        public a_2 a(com.f.a.b.c.a displayer) {
            this.displayer = displayer;
            return this;
        }

        /** Image shown while loading. */
        public a_2 c(int resId) {
            loadingImageRes = resId;
            return this;
        }

        /** Image shown when the uri is empty or the load fails. */
        public a_2 d(int resId) {
            failImageRes = resId;
            return this;
        }

        public a_2 a(com.f.a.b.a.d scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public a_2 a(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        /** Build. */
        public c_2 d() {
            return new c_2(this);
        }
    }
}
