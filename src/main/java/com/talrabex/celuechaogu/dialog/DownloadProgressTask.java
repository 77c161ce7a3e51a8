/*
 * Runs on the UI thread and applies the latest percent from DownloadDialog; it reads
 * currentProgress at run time, so several queued tasks all show the newest value.
 */
package com.talrabex.celuechaogu.dialog;

import com.talrabex.celuechaogu.util.LogUtils;

class DownloadProgressTask implements Runnable {
    final DownloadDialog dialog;

    DownloadProgressTask(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        LogUtils.logDebug(dialog.tag, "update: " + dialog.currentProgress);
        dialog.progressBar.setMax(100);
        dialog.progressBar.setProgress(dialog.currentProgress);
        dialog.displayedProgress = dialog.currentProgress;
    }
}
