package com.su.per.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.music.per.SpUtils;
import com.su.per.AppHost;
import com.su.per.activity.MainActivity;
import com.su.per.activity.SettingActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * Steps the settings and start-notice tests share: the settings tab, the popup on screen, the
 * launch counters the app keeps in its preferences, and the stand-in's config put back.
 */
final class Screens {
    private Screens() {
    }

    static MainActivity launch() {
        return (MainActivity) AppHost.launch();
    }

    /** Taps the Settings tab, then its settings row; returns the settings screen. */
    static SettingActivity openSettings(MainActivity main) {
        ((ViewGroup) main.binding.tabLayout.getChildAt(0)).getChildAt(3).performClick();
        AppHost.idle(100);
        main.settingFragment.binding.settingItem.performClick();
        return (SettingActivity) AppHost.next(main);
    }

    /** The popup window on screen, or null. */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next intent the app started (links, the store, the share chooser); permission requests are passed over. */
    static Intent started() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    static void pref(String key, Object value) {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), key, value);
    }

    static void installedDaysAgo(int days) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - days * 86_400_000L;
    }

    /** Puts every config field back to the catalogue's value. */
    static void resetConfig() {
        AppHost.server.catalogue().getAsJsonObject("config").entrySet().forEach(e -> {
            JsonPrimitive value = e.getValue().getAsJsonPrimitive();
            AppHost.server.setConfig(e.getKey(), value.isNumber() ? value.getAsNumber() : value.getAsString());
        });
    }
}
