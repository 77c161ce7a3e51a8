// Stand-in for the share SDK's share-result callback.
package com.umeng.socialize;

import com.umeng.socialize.c.c;

public interface UMShareListener {
    void onResult(c platform);

    void onError(c platform, Throwable throwable);

    void onCancel(c platform);
}
