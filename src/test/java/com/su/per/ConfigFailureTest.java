package com.su.per;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.su.per.activity.MainActivity;
import com.su.per.base.BaseApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A config request that fails still reaches the main screen, on the default config.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigFailureTest {
    @BeforeClass
    public static void pointAtNothing() {
        // A port on this machine that nothing listens on: every request is refused.
        System.setProperty("server.url", "http://127.0.0.1:1");
    }

    @AfterClass
    public static void restore() {
        System.setProperty("server.url", AppHost.server().url());
    }

    @Test
    public void failedConfigStillReachesMain() {
        AppHost.bindServices();
        assertTrue(AppHost.launch() instanceof MainActivity);
        assertEquals(0, BaseApp.getInstance().getAppConfig().getResourceType());
    }
}
