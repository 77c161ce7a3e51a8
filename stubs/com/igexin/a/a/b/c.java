// Stand-in for the push SDK's result dispatcher: keeps the finished requests handed to it.
package com.igexin.a.a.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c {

    private static final c instance = new c();

    public final List<Object> finished = Collections.synchronizedList(new ArrayList<Object>());
    public volatile int wakeUps;

    public static c c() {
        return instance;
    }

    public boolean a(Object result) {
        return finished.add(result);
    }

    /** Wakes the dispatcher; there is nothing else to run here. */
    public void d() {
        wakeUps++;
    }
}
