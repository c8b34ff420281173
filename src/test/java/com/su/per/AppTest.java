package com.su.per;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the program: the stand-in server started before the app is made, the
 * services bound before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Before
    public void bindServices() {
        AppHost.bindServices();
    }
}
