package com.su.per;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.su.per.activity.MainActivity;
import com.su.per.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

/**
 * The rules the start rests on: the launch-day count, the once-only launch events.
 */
public class StartRulesTest extends AppTest {
    private static void installedAt(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = millis;
    }

    private static long daysAgo(int days) {
        return System.currentTimeMillis() - days * 86_400_000L;
    }

    @Test
    public void dayCountCrossesTheYearBoundary() {
        // Installed at noon on the last day of last year: today's day of the year is the count.
        Calendar install = Calendar.getInstance();
        install.set(install.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 31, 12, 0);
        installedAt(install.getTimeInMillis());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR),
                Robolectric.buildActivity(SplashActivity.class).get().daysSinceLastLaunch());
    }

    @Test
    public void eachLaunchEventIsReportedOnce() {
        installedAt(daysAgo(1));
        assertTrue(AppHost.launch() instanceof MainActivity);
        assertTrue(AppHost.launch() instanceof MainActivity);
        installedAt(daysAgo(6));
        AppHost.launch();
        AppHost.launch();
        assertEquals(1, count("次日启动="));
        assertEquals(1, count("七日启动="));
    }

    private static long count(String event) {
        return ShadowLog.getLogsForTag("EventTracker").stream().filter(item -> item.msg.startsWith(event)).count();
    }
}
