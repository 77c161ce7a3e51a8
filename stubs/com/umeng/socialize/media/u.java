// Stand-in for the share SDK's Weibo callback activity base: a plain Activity.
package com.umeng.socialize.media;

import android.app.Activity;

public class u extends Activity {
}
