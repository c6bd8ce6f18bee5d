package com.galtelor;

import org.junit.After;
import org.junit.Before;

/**
 * Each test gets the API stand-in, and leaves no activity behind on the shared event bus.
 */
public abstract class AppTestBase {
    @Before
    public void startApi() throws Exception {
        AppDriver.startApi();
    }

    @After
    public void close() {
        AppDriver.closeActivities();
        AppDriver.stopApi();
    }
}
