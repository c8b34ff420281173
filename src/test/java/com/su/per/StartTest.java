/*
 * A normal start with the server reachable ends on MainActivity with the database session open. It
 * makes one config request, and that answer sets resource type 1 rather than the default 0.
 */
package com.su.per;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.su.per.activity.MainActivity;
import com.su.per.base.BaseApp;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void launcherReachesMainWithServerConfig() {
        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        assertNotNull(BaseApp.getInstance().getDaoSession());
        assertEquals(1, AppHost.server.received("config").size());
        assertEquals(1, BaseApp.getInstance().getAppConfig().getResourceType());
    }
}
