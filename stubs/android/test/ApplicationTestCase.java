// Stand-in for the old instrumentation test base for an Application: it only keeps the class under test.
package android.test;

import android.app.Application;

public class ApplicationTestCase<T extends Application> {
    private final Class<T> applicationClass;

    public ApplicationTestCase(Class<T> applicationClass) {
        this.applicationClass = applicationClass;
    }
}
