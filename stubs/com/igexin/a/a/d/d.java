// Stand-in for the push SDK's background task base: a task type, a stopped flag and the hooks a task overrides.
package com.igexin.a.a.d;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;

public abstract class d {

    /** Set once the task is cancelled or stopped. */
    protected boolean n;
    protected final int type;

    public d(int type) {
        this.type = type;
    }

    /** The task body; the base has nothing to do. */
    public void a_() throws UnsupportedEncodingException, JSONException {
    }

    /** The task's id. */
    public abstract int b();

    /** Cancels the task. */
    public abstract void d();

    protected abstract void e();

    /** Stops the task. */
    public void f() {
        n = true;
    }
}
