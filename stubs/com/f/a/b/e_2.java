// Stand-in for the image loader's configuration and its builder (obfuscated names): holds the context.
package com.f.a.b;

import android.content.Context;

public class e_2 {

    final Context context;

    e_2(Context context) {
        this.context = context;
    }

    public static class a_2 {
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Build. */
        public e_2 c() {
            return new e_2(context);
        }
    }
}
