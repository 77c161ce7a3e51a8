// Stand-in for the share SDK's image attachment: holds the image URL or bytes it was made from.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final byte[] bytes;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bytes = null;
    }

    public UMImage(Context context, byte[] bytes) {
        this.url = null;
        this.bytes = bytes;
    }
}
