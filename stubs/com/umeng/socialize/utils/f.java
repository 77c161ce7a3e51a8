// Stand-in for the share SDK's log switch.
package com.umeng.socialize.utils;

public class f {
    public static boolean b;
}
