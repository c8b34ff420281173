package com.su.per;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.music.per.DeviceUtils;

import com.su.per.activity.MainActivity;
import com.su.per.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.Map;

/**
 * The rules the start rests on: the launch-day count, the once-only launch events, the device's
 * apps that the config request reports.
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
                Robolectric.buildActivity(SplashActivity.class).get().daysSinceInstall());

        // A year earlier still: all of last year's days count too, for the splash and the survey.
        install.add(Calendar.YEAR, -1);
        installedAt(install.getTimeInMillis());
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        int days = lastYear.getActualMaximum(Calendar.DAY_OF_YEAR) + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(days, Robolectric.buildActivity(SplashActivity.class).get().daysSinceInstall());
        assertEquals(days, DeviceUtils.getDaysSinceFirstInstall(RuntimeEnvironment.getApplication()));
    }

    /** A Chinese app listed before the store and a social app: the config request reports all three. */
    @Test
    public void configReportsEveryListedApp() {
        for (String name : new String[]{"com.tencent.mm", "com.android.vending", "com.whatsapp"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        AppHost.server.clearReceived();
        AppHost.launch();
        assertTrue(AppHost.runUntil(() -> !AppHost.server.received("config").isEmpty(), 5_000));
        Map<String, Object> sent = AppHost.server.received("config").get(0);
        assertEquals("0_0_0_1_0_0_0", sent.get("applist"));
        // Store and Chinese apps, no Indian one.
        assertEquals("1", sent.get("logic"));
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
