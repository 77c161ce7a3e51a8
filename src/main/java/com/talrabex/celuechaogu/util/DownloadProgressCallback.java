/*
 * Forwards the downloaded and total counts to the progress dialog, which downloadApk creates
 * before the download starts.
 */
package com.talrabex.celuechaogu.util;

import com.d.b.bs;

class DownloadProgressCallback implements bs {
    final UpdateChecker updater;

    DownloadProgressCallback(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public void a(long downloaded, long total) {
        updater.progressDialog.updateProgress(downloaded, total);
    }
}
