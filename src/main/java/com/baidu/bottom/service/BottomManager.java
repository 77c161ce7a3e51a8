/*
 * Gathers the device id, the device model and an MD5 hash of the app's first signing certificate,
 * encrypts them together with the caller's id under a fresh key and IV, and sends them as query
 * parameters of an HTTPS GET. One shared instance owns two HandlerThreads. report() posts an
 * AnalyzeTask on an analyzer thread created on demand and a ReportTask on a worker thread started
 * in the constructor. The volatile sending flag blocks further AnalyzeTask posts until setSending
 * clears it. runUpdate leads through sendUpdate and buildUpdateRequest to httpGet, and failures on
 * that path are logged, not thrown.
 */
package com.baidu.bottom.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.bottom.AnalyzeTask;
import com.baidu.bottom.Config2;
import com.baidu.bottom.Crypto;
import com.baidu.bottom.DeviceInfo;
import com.baidu.bottom.Encoder;
import com.baidu.bottom.HttpHelper;
import com.baidu.bottom.Logger;
import com.baidu.bottom.ReportTask;
import com.baidu.mobstat.g;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public final class BottomManager {

    /**
     * Created eagerly when the class loads, so the worker thread starts at that moment.
     */
    private static final BottomManager INSTANCE = new BottomManager();

    private HandlerThread analyzerThread;
    private Handler workerHandler;
    private Handler analyzerHandler;

    /**
     * Volatile so that a write through setSending on another thread is seen by the next
     * startAnalyzer check.
     */
    private volatile boolean sending = false;

    /** Lets the report task run the update of the given manager. */
    public static void runUpdate(BottomManager manager, Context c, String xid) {
        manager.sendUpdate(c, xid);
    }

    /** Lets the analyze task change the sending flag of the given manager. */
    public static boolean setSending(BottomManager manager, boolean sending) {
        manager.sending = sending;
        // Returns the value just stored, not the previous one.
        return sending;
    }

    private BottomManager() {

        /** Report Thread **/
        final HandlerThread worker = new HandlerThread("BottomManagerThread");
        // The thread must be started before getLooper() can supply a looper for the handler.
        worker.start();
        worker.setPriority(Thread.MAX_PRIORITY);
        workerHandler = new Handler(worker.getLooper());
    }

    public static BottomManager getInstance() {
        return INSTANCE;
    }

    /**
     * launch Analyzer to trigger sending data.
     *
     * @param c
     *            Application context
     */
    private void startAnalyzer(final Context c) {
        if (sending || c == null) {
            return;
        }
        // A null or dead analyzer thread is replaced; otherwise the existing handler is reused.
        if (analyzerThread == null || !analyzerThread.isAlive()) {
            analyzerThread = new HandlerThread("dataAnalyzeThread");
            analyzerThread.start();
            Looper looper = analyzerThread.getLooper();
            // getLooper() returns null if the thread is no longer alive, so no handler is made and
            // nothing is posted.
            if (looper != null) {
                analyzerHandler = new Handler(looper);
            }
        }
        if (analyzerHandler != null) {
            analyzerHandler.post(new AnalyzeTask(this, c));
            // Set only after a successful post, so a missing handler leaves later calls free to
            // try again.
            sending = true;
        }
    }

    public void report(final Context c, final String xid, final String appKey) {
        // Any Throwable from starting the analyzer is swallowed, so the report below is still
        // queued.
        try {
            startAnalyzer(c.getApplicationContext());
        } catch (Throwable e) {}

        // Runs on the caller's thread and only when Config2.enabled is set.
        if (Config2.enabled) {
            g.a(c, appKey, "Baidu_Erised_UP_Def", "");
        }

        workerHandler.post(new ReportTask(this, c, xid));
    }

    /**
     * send update and collect data here.
     */
    private void sendUpdate(final Context c, final String xid) {
        buildUpdateRequest(c, xid);
    }

    /**
     * Every field is encrypted with the same freshly generated key and IV, which travel
     * Base64-encoded in the same query as k and iv, and the whole query is URL-encoded as UTF-8.
     */
    private void buildUpdateRequest(Context c, String xid) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String deviceId = DeviceInfo.getDeviceId(c);
        String model = DeviceInfo.getDeviceModel(c);
        // Null when the package has no readable signatures; sig.getBytes() then throws inside the
        // try, the catch logs it and no request is sent.
        String sig = getSignatureHash(c, c.getPackageName());
        try {
            byte[] key = Crypto.generateKey();
            byte[] iv = Crypto.generateIv();
            String encodedKey = Encoder.toBase64(key);
            String encodedIv = Encoder.toBase64(iv);
            params.add(new BasicNameValuePair("k", encodedKey));
            params.add(new BasicNameValuePair("iv", encodedIv));

            String encodedDevicdId = Crypto.encrypt(key, iv, deviceId.getBytes());
            String encodedModel = Crypto.encrypt(key, iv,
                    model.getBytes());
            String encodedXid = Crypto.encrypt(key, iv, xid.getBytes());
            String encodedSig = Crypto.encrypt(key, iv, sig.getBytes());
            params.add(new BasicNameValuePair("c", encodedDevicdId));
            params.add(new BasicNameValuePair("dm", encodedModel));
            params.add(new BasicNameValuePair("ac", encodedXid));
            params.add(new BasicNameValuePair("s", encodedSig));
            String url = "https://datax.baidu.com/xs.gif?" + URLEncodedUtils.format(params, "utf-8");
            Logger.log("update req url is:" + url);
            // The response body is discarded, and an IOException from a non-200 reply lands in the
            // catch below.
            httpGet(c, url);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Returns the body lines joined with their line breaks dropped, so "a\nb" comes back as "ab".
     */
    public String httpGet(final Context context, final String url) throws IOException {
        HttpURLConnection conn = HttpHelper.openConnection(context, url);
        conn.setDoOutput(false);
        // Redirects are not followed, so a 3xx reply reaches the IOException below.
        conn.setInstanceFollowRedirects(false);
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", "gzip");

        conn.connect();
        Logger.log("AdUtil.httpGet connected");

        try {
            int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in =
                        new BufferedReader(
                                new InputStreamReader(conn.getInputStream()));
                StringBuilder s = new StringBuilder();
                String t;
                while ((t = in.readLine()) != null) {
                    s.append(t);
                }

                return s.toString();
            }
            throw new IOException("http code = " + responseCode);
        } finally {
            // Runs on both the return path and the throw path.
            conn.disconnect();
        }
    }

    public String getSignatureHash(Context context, String pkg) {
        Signature[] sigs = getSignatures(context, pkg);
        if (sigs == null || sigs.length == 0) {
            return null;
        }
        // Only the first signature is hashed, giving lowercase MD5 hex.
        return toMd5Hex(sigs[0].toByteArray());
    }

    /**
     * Returns null when pkg is empty, when the package is not found, or when its info is null.
     */
    public Signature[] getSignatures(Context context, String pkg) {
        Signature[] signatures = null;
        if (!TextUtils.isEmpty(pkg)) {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(pkg,
                        PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                return signatures;
            }
            if (null == packageInfo) {
                return signatures;
            }
            signatures = packageInfo.signatures;
        }
        return signatures;
    }

    private final String toMd5Hex(byte[] data) {
        String md5Hex = null;
        char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // md5Hex stays null, after the failure is logged, if MD5 is unavailable.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            byte[] md5 = digest.digest();
            char[] str = new char[md5.length * 2];
            int k = 0;
            for (int i = 0; i < md5.length; i++) {
                byte byte0 = md5[i];
                // The byte is sign-extended to int before the shift, so the mask matters: byte
                // 0xAB (-85) becomes 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, and & 0xf leaves 0xA,
                // which maps to 'a'; the low nibble gives 'b'.
                str[k++] = hexChars[byte0 >>> 4 & 0xf];
                str[k++] = hexChars[byte0 & 0xf];
            }
            md5Hex = new String(str);
        } catch (Exception e) {
            Logger.log(e);
        }
        return md5Hex;
    }

}
