// Stand-in for the share SDK's obfuscated platform type that share results carry; it is a SHARE_MEDIA of the same name.
package com.umeng.socialize.c;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class c extends SHARE_MEDIA {

    public c(SHARE_MEDIA platform) {
        super(platform.name());
    }
}
