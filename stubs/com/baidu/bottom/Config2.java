// Stand-in for the analytics SDK's switches: whether a report is also logged as an analytics event.
package com.baidu.bottom;

public class Config2 {
    public static boolean enabled = true;
}
