// Stand-in for the AppLovin MAX SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSdkInitialized(new AppLovinSdkConfiguration() {
                });
            }
        });
    }
}
