// Stand-in for the HTTP library's entry point: Ion.with(context).load(url) gives a request builder.
package com.koushikdutta.ion;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;

public class Ion {

    private final Context context;

    private Ion(Context context) {
        this.context = context;
    }

    public static Ion with(Context context) {
        return new Ion(context);
    }

    public Builders.Any.B load(String url) {
        return new IonRequest(url);
    }
}
