// Stand-in for the HTTP library's response future under the obfuscated names: a(callback) starts the request
// and returns a java.util.concurrent.Future whose cancel stops it.
package com.d.b;

import com.d.a.c.j;
import com.koushikdutta.ion.IonFuture;

import java.util.concurrent.Future;

public class ResponseFuture<T> {

    private final IonFuture<T> future;

    ResponseFuture(IonFuture<T> future) {
        this.future = future;
    }

    public Future<T> a(final j<T> callback) {
        return future.start(new IonFuture.Done<T>() {
            @Override
            public void done(Exception e, T result) {
                if (callback != null) {
                    callback.a(e, result);
                }
            }
        });
    }
}
