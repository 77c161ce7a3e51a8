/*
 * Checks the server for a newer app version and, if the user agrees, downloads the APK behind a
 * progress dialog and launches the installer. checkVersion hands the response to
 * VersionResponseHandler, which reports through UpdateCallback and shows the update dialog. That
 * dialog's UpdateDialogListener calls downloadApk, whose callbacks read the context and
 * progressDialog fields, so the context must be a BaseActivity.
 */
package com.talrabex.celuechaogu.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;

import com.talrabex.celuechaogu.activity.BaseActivity;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.dialog.DownloadDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Future;

public class UpdateChecker {
    static String TAG = "CheckNewVersionUtils";

    Context context;
    /**
     * Set by downloadApk before the download starts; both download callbacks read it.
     */
    DownloadDialog progressDialog;
    UpdateCallback listener;
    private Future<File> downloadTask;

    public UpdateChecker(Context context, UpdateCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void checkVersion() {
        BaseActivity baseActivity = (BaseActivity) context;
        Map<String, String> params = BaseActivity.createStringMap();
        params.put("version", "9");
        HttpClient.request(context, params, UrlConfig.CHECK_UPDATE_URL, new VersionResponseHandler(this));
    }

    /**
     * When mustUpdate is true, back press is disabled on the progress dialog, so a required update
     * cannot be dismissed that way.
     */
    public void downloadApk(final String apkDownloadUrl, boolean mustUpdate) {
        progressDialog = DialogFactory.createDownloadDialog(context);
        progressDialog.show();
        if (mustUpdate) {
            progressDialog.disableBackPress();
        }
        // The chained calls take the URL, a DownloadProgressCallback, the target file (in
        // getDownloadDir, named by generateApkName) and a DownloadCallback; the returned Future is
        // kept in downloadTask.
        downloadTask = com.d.b.ac.a(context).h(apkDownloadUrl)
                .h(new DownloadProgressCallback(this)).e(new File(getDownloadDir(), generateApkName()))
                .a(new DownloadCallback(this));

    }

    /**
     * Does nothing unless the file exists and passes isSignedLikeInstalledApp; DownloadCallback
     * still finishes the activity either way.
     */
    public void installApk(File apkFile) {
        if (apkFile != null && apkFile.exists() && isSignedLikeInstalledApp(apkFile)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * Accepts the archive only if its package name equals this app's and its signatures equal the
     * installed app's, compared as sets so order and duplicates do not matter. Example: [A, B]
     * against [B, A] passes, while [A] against [A, B] fails; missing or empty arrays also fail.
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archiveInfo.signatures;
            Signature[] installedSigs = installedInfo.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0 || installedSigs.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the path whether or not mkdirs created the directory.
     */
    public static String getDownloadDir() {
        File sdcardDir = Environment.getExternalStorageDirectory();
        LogUtils.logDebug(TAG, "path: " + sdcardDir + "/Android/temp");
        File downloadDir = new File(sdcardDir + "/Android/temp/");
        downloadDir.mkdirs();
        return downloadDir.getAbsolutePath();
    }

    /**
     * Appends the current time in milliseconds, so downloads made in different milliseconds get
     * distinct file names.
     */
    public static String generateApkName() {
        return "CLCG.apk" + System.currentTimeMillis();
    }

    /**
     * VersionResponseHandler reports true as soon as it finds a download URL, before the user
     * chooses, and false otherwise.
     */
    public interface UpdateCallback {
        void onResult(boolean newVersion);
    }
}
