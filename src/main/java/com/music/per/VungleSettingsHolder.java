/*
 * Static holder for the ad SDK settings: getSettings builds them lazily with banner refresh
 * disabled and reuses that object afterwards. A value assigned to the public field before the
 * first call is returned unchanged.
 */
package com.music.per;

import androidx.annotation.NonNull;

import com.vungle.warren.VungleSettings;

public class VungleSettingsHolder {
    public static VungleSettings settings;

    public static Listener listener;

    @NonNull
    public static VungleSettings getSettings() {
        if (settings == null) {
            settings = new VungleSettings.Builder()
                    .disableBannerRefresh()
                    .build();
        }
        return settings;
    }


    public static void setListener(Listener listener) {
        VungleSettingsHolder.listener = listener;
    }

    public interface Listener {
    }
}
