// Stand-in for the HTTP library's Builders: the request builder type the app declares (Builders.Any.B).
package com.koushikdutta.ion.builder;

import com.koushikdutta.ion.IonFuture;

public interface Builders {

    interface Any {

        interface B {
            B setTimeout(int timeoutMillis);

            B setHeader(String name, String value);

            IonFuture<String> asString();

            IonFuture<byte[]> asByteArray();
        }
    }
}
