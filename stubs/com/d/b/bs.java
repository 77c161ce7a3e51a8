// Stand-in for the HTTP library's ProgressCallback under its obfuscated name: bytes downloaded so far and the
// total (-1 when the server did not say).
package com.d.b;

public interface bs {
    void a(long downloaded, long total);
}
