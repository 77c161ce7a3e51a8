// Stand-in for the analytics SDK's obfuscated agent: keeps page, session, event and sign-in records in memory; sends nothing.
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class g {

    /** One logged event: its id and a copy of the map it came with. */
    public static class Event {
        public final String id;
        public final Map<String, String> params;

        Event(String id, Map<String, String> params) {
            this.id = id;
            this.params = params == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<String, String>(params));
        }
    }

    public static final List<String> pageStarts = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> pageEnds = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    public static volatile int resumes;
    public static volatile int pauses;
    /** The signed-in account id, or null after sign-off. */
    public static volatile String uid;

    /** Page start. */
    public static void a(String page) {
        pageStarts.add(page);
    }

    /** Page end. */
    public static void b(String page) {
        pageEnds.add(page);
    }

    /** Session resume. */
    public static void b(Context context) {
        resumes++;
    }

    /** Session pause. */
    public static void a(Context context) {
        pauses++;
    }

    /** Event with its attributes. */
    public static void a(Context context, String eventId, Map<String, String> params) {
        events.add(new Event(eventId, params));
    }

    /** Sign-in. */
    public static void c(String userId) {
        uid = userId;
    }

    /** Sign-off. */
    public static void b() {
        uid = null;
    }
}
