// Stand-in for the image loader's rounded-corner displayer (obfuscated name): keeps the radius and sets the
// bitmap as it is, without rounding.
package com.f.a.b.c;

public class c extends a {

    final int radiusPx;

    public c(int radiusPx) {
        this.radiusPx = radiusPx;
    }
}
