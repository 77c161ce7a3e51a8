// Stand-in for the HTTP library's entry point and request builder under their obfuscated names:
// ac.a(context).h(url), then h(progress), l(field), b(file part), and e(file) to download or g() for text.
// The real work is done by the un-obfuscated stand-in (com.koushikdutta.ion.IonRequest).
package com.d.b;

import android.content.Context;

import com.koushikdutta.ion.IonRequest;

import java.io.File;

public class ac {

    private IonRequest request;
    private String contentType;

    private ac() {
    }

    public static ac a(Context context) {
        return new ac();
    }

    /** The address to request. */
    public ac h(String url) {
        request = new IonRequest(url);
        return this;
    }

    /** Download progress, told on the main thread. */
    public ac h(final bs progress) {
        request.setProgress(new IonRequest.Progress() {
            @Override
            public void onProgress(long downloaded, long total) {
                progress.a(downloaded, total);
            }
        });
        return this;
    }

    /** A multipart form field. */
    public ac l(String name, String value) {
        request.addField(name, value);
        return this;
    }

    /** The body's content type; a request with fields or files is always sent as multipart/form-data. */
    public ac g(String contentType) {
        this.contentType = contentType;
        return this;
    }

    /** A multipart file part. */
    public ac b(String name, String contentType, File file) {
        request.addFile(name, contentType, file);
        return this;
    }

    /** Downloads the body into file. */
    public ResponseFuture<File> e(File file) {
        return new ResponseFuture<>(request.write(file));
    }

    /** The body as text. */
    public ResponseFuture<String> g() {
        return new ResponseFuture<>(request.asString());
    }
}
