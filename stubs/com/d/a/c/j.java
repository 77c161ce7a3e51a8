// Stand-in for the async HTTP library's FutureCallback under its obfuscated name: told (exception, result).
package com.d.a.c;

public interface j<T> {
    void a(Exception e, T result);
}
