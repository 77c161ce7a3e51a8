// Stand-in for the share SDK's platform list. A class (not an enum) so the SDK's obfuscated
// platform type com.umeng.socialize.c.c can extend it; two values are equal when their names are.
package com.umeng.socialize.bean;

public class SHARE_MEDIA {

    public static final SHARE_MEDIA WEIXIN = new SHARE_MEDIA("WEIXIN");
    public static final SHARE_MEDIA WEIXIN_CIRCLE = new SHARE_MEDIA("WEIXIN_CIRCLE");
    public static final SHARE_MEDIA QQ = new SHARE_MEDIA("QQ");
    public static final SHARE_MEDIA SINA = new SHARE_MEDIA("SINA");

    private final String name;

    protected SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SHARE_MEDIA && name.equals(((SHARE_MEDIA) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
