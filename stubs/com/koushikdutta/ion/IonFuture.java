// Stand-in for the HTTP library's response future: runs the request on the shared executor once a callback is
// set, and hands (exception, result) to that callback on the main thread. Cancelling stops the request and
// the callback is then not called.
package com.koushikdutta.ion;

import android.os.Handler;
import android.os.Looper;

import com.koushikdutta.async.future.FutureCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class IonFuture<T> extends FutureTask<T> {

    /** Where the outcome goes; the obfuscated callback type adapts to this. */
    public interface Done<T> {
        void done(Exception e, T result);
    }

    private final IonRequest request;
    private Done<T> callback;
    private boolean started;

    IonFuture(IonRequest request, Callable<T> work) {
        super(work);
        this.request = request;
    }

    public IonFuture<T> setCallback(final FutureCallback<T> callback) {
        return start(new Done<T>() {
            @Override
            public void done(Exception e, T result) {
                if (callback != null) {
                    callback.onCompleted(e, result);
                }
            }
        });
    }

    /** Sets the callback and starts the request (once). */
    public synchronized IonFuture<T> start(Done<T> done) {
        if (started) {
            throw new IllegalStateException("callback already set");
        }
        started = true;
        callback = done;
        IonRequest.EXECUTOR.execute(this);
        return this;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled) {
            request.abort();
        }
        return cancelled;
    }

    @Override
    protected void done() {
        if (isCancelled()) {
            return;
        }
        T result = null;
        Exception error = null;
        try {
            result = get();
        } catch (ExecutionException ee) {
            Throwable cause = ee.getCause();
            error = cause instanceof Exception ? (Exception) cause : new Exception(cause);
        } catch (Exception e) {
            error = e;
        }
        final T r = result;
        final Exception e = error;
        final Done<T> d;
        synchronized (this) {
            d = callback;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (d != null) {
                    d.done(e, r);
                }
            }
        });
    }
}
