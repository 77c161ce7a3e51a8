/*
 * Instrumentation test stub that only constructs an Application under test.
 */
package com.talrabex.celuechaogu;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}
