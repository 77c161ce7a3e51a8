// Stand-in for the share SDK's share request: collects what is to be shared, then reports the
// outcome through its listener on the main thread. No platform app can be reached, so that is an error.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.c.c;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private UMImage extra;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withExtra(UMImage extra) {
        this.extra = extra;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        // With no listener this stub does nothing at all, while the real share request still goes
        // ahead and only its outcome goes unreported.
        if (listener == null) {
            return;
        }
        final c result = platform == null ? null : new c(platform);
        boolean installed = platform != null && UMShareAPI.get(activity).isInstall(activity, platform);
        final Throwable error = new Throwable(installed
                ? platform + " app cannot be reached from here"
                : platform + " app is not installed");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(result, error);
            }
        });
    }
}
