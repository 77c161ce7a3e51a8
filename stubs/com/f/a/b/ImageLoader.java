// Stand-in for the image loader's singleton getter under a third name; same loader as d_2.a().
package com.f.a.b;

public class ImageLoader {

    public static d_2 a() {
        return d_2.a();
    }
}
