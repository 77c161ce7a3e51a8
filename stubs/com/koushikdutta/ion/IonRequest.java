// Stand-in for the HTTP library's request builder: a real request with HttpURLConnection, sent to the address
// that standin.net.Hosts.route gives. GET, or a multipart POST once form fields or files are added. An HTTP
// status outside 2xx (redirects are not followed) or an I/O failure becomes the callback's exception.
package com.koushikdutta.ion;

import android.os.Handler;
import android.os.Looper;

import com.koushikdutta.ion.builder.Builders;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import standin.net.Hosts;

public class IonRequest implements Builders.Any.B {

    /** Download progress, told on the main thread. */
    public interface Progress {
        void onProgress(long downloaded, long total);
    }

    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ion-standin");
            t.setDaemon(true);
            return t;
        }
    });

    private final String url;
    private int timeoutMillis = 30000;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<String[]> fields = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>(); // {name, contentType, File}
    private Progress progress;
    private volatile HttpURLConnection connection;

    public IonRequest(String url) {
        this.url = url;
    }

    @Override
    public IonRequest setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    @Override
    public IonRequest setHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public IonRequest setProgress(Progress progress) {
        this.progress = progress;
        return this;
    }

    public IonRequest addField(String name, String value) {
        fields.add(new String[] {name, value});
        return this;
    }

    public IonRequest addFile(String name, String contentType, File file) {
        files.add(new Object[] {name, contentType, file});
        return this;
    }

    @Override
    public IonFuture<String> asString() {
        return new IonFuture<>(this, new Callable<String>() {
            @Override
            public String call() throws Exception {
                HttpURLConnection c = send();
                return new String(readAll(c), charsetOf(c));
            }
        });
    }

    @Override
    public IonFuture<byte[]> asByteArray() {
        return new IonFuture<>(this, new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                return readAll(send());
            }
        });
    }

    public IonFuture<File> write(final File target) {
        return new IonFuture<>(this, new Callable<File>() {
            @Override
            public File call() throws Exception {
                download(send(), target);
                return target;
            }
        });
    }

    void abort() {
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    private HttpURLConnection send() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Hosts.route(url)).openConnection();
        connection = c;
        c.setInstanceFollowRedirects(false);
        c.setConnectTimeout(timeoutMillis);
        c.setReadTimeout(timeoutMillis);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getKey() != null && h.getValue() != null) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        if (!fields.isEmpty() || !files.isEmpty()) {
            writeMultipart(c);
        }
        int code = c.getResponseCode();
        // Real Ion hands the body of an error status to the callback as an ordinary result; this
        // stub instead turns any status outside 200 to 299, 3xx included, into an IOException and
        // drops the body.
        if (code < 200 || code > 299) {
            c.disconnect();
            throw new IOException("HTTP " + code + " from " + url);
        }
        return c;
    }

    private void writeMultipart(HttpURLConnection c) throws IOException {
        String boundary = "----standin" + Long.toHexString(System.nanoTime());
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = c.getOutputStream();
        try {
            for (String[] f : fields) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write((f[1] == null ? "" : f[1]).getBytes(StandardCharsets.UTF_8));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            for (Object[] f : files) {
                File file = (File) f[2];
                String partType = f[1] == null ? "application/octet-stream" : (String) f[1];
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0]
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: " + partType + "\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out, false, -1);
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    private static byte[] readAll(HttpURLConnection c) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = c.getInputStream();
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                checkInterrupted();
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private void download(HttpURLConnection c, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        long total = c.getContentLengthLong();
        InputStream in = c.getInputStream();
        OutputStream out = new FileOutputStream(target);
        boolean ok = false;
        try {
            copy(in, out, true, total);
            ok = true;
        } finally {
            in.close();
            out.close();
            if (!ok) {
                target.delete();
            }
        }
    }

    /** Copies in to out; for a download (track), reports progress about every 64 KB and at the end. */
    private void copy(InputStream in, OutputStream out, boolean track, long total) throws IOException {
        byte[] buf = new byte[8192];
        long done = 0;
        long reported = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            checkInterrupted();
            out.write(buf, 0, n);
            done += n;
            if (track && done - reported >= 65536) {
                reported = done;
                report(done, total);
            }
        }
        if (track && reported != done) {
            report(done, total);
        }
    }

    private void report(final long done, final long total) {
        final Progress p = progress;
        if (p == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                p.onProgress(done, total);
            }
        });
    }

    private static void checkInterrupted() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("cancelled");
        }
    }

    private static Charset charsetOf(HttpURLConnection c) {
        String type = c.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase(java.util.Locale.ROOT).startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        // unknown charset: fall back to UTF-8
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }
}
