// Stand-in for the async HTTP library's FutureCallback: told once with (exception, result) on the main thread.
package com.koushikdutta.async.future;

public interface FutureCallback<T> {
    void onCompleted(Exception e, T result);
}
