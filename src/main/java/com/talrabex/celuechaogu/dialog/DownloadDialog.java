/*
 * Progress dialog for a download: updateProgress turns byte counts into a percent, and it posts a
 * DownloadProgressTask to the bar only when that percent rises above the one shown.
 */
package com.talrabex.celuechaogu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.util.LogUtils;

public class DownloadDialog extends BaseDialog {

    View dialogView;
    NumberProgressBar progressBar;

    Context context;

    /**
     * Both start at -1, so the first update is posted even at 0 percent; displayedProgress is
     * written only by the posted task.
     */
    int displayedProgress = -1;
    int currentProgress = -1;

    public DownloadDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        dialogView = View.inflate(context, R.layout.dialog_download, null);
        // This turns off the platform's outside-touch cancel; the base backdrop tap still depends
        // on dismissBlocked.
        setCanceledOnTouchOutside(false);
        return dialogView;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        progressBar = (NumberProgressBar) findViewById(R.id.number_progress_bar);
    }

    /**
     * Percent of max, e.g. 512 of 2048 gives 25. With max 0 (total not known) the progress is 0.
     */
    public void updateProgress(long transfered, long max) {
        // The float cast avoids long division, which would give 0 until the download ends.
        currentProgress = max > 0 ? (int) ((float) transfered / max * 100) : 0;
        LogUtils.logDebug(tag, "current: " + currentProgress);
        // Posting keeps view work on the UI thread, so callers on other threads can use this once
        // the dialog has been shown. If 25 is shown, 25.9 percent truncates to 25 and nothing is
        // posted.
        if (currentProgress > this.displayedProgress) {
            progressBar.post(new DownloadProgressTask(this));
        }
    }

    @Override
    public void onBackPressed() {
        if (!dismissBlocked) super.onBackPressed();
    }
}
