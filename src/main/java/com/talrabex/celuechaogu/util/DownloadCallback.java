/*
 * Completion handler for the download started by UpdateChecker.downloadApk. A null exception means
 * success: it tries to install the file, closes the progress dialog and finishes the activity. An
 * exception instead shows a retry toast and closes the dialog, leaving the activity open.
 */
package com.talrabex.celuechaogu.util;

import com.d.a.c.j;
import com.talrabex.celuechaogu.activity.BaseActivity;

import java.io.File;

class DownloadCallback implements j<File> {
    final UpdateChecker updater;

    DownloadCallback(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public void a(Exception e, File file) {
        if (e == null) {
            BaseActivity baseActivity = (BaseActivity) updater.context;
            baseActivity.showErrorToast("下载成功, 请安装新版");
            updater.installApk(file);
            updater.progressDialog.dismiss();
            baseActivity.finish();
        } else {
            e.printStackTrace();
            BaseActivity baseActivity = (BaseActivity) updater.context;
            baseActivity.showErrorToast("下载失败, 请重试");
            updater.progressDialog.dismiss();
        }
    }
}
