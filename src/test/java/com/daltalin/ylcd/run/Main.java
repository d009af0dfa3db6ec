/*
 * Runs the LaunchApp tests with JUnit, prints each failure's stack trace to standard error, and
 * exits with status 0 on success and 1 otherwise.
 */
package com.daltalin.ylcd.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** `mvn -q -Prun` (from the project root): starts the app under Robolectric (see LaunchApp). */
public class Main {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
