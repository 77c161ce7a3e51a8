// Stand-in for the image loader's ImageScaleType enum (obfuscated name); kept in the options only.
package com.f.a.b.a;

public enum d {
    IN_SAMPLE_INT
}
