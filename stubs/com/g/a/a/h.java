// Stand-in for the obfuscated copy of TA-Lib's MInteger: an int the calls write back into.
package com.g.a.a;

public class h {
    public int a;
}
