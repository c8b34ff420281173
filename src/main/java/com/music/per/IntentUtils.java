package com.music.per;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    /**
     * Opens url in whatever app views it. A new task is asked for, so an application context
     * works too.
     */
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the store page of packageName in the store app, or in the browser when no store app
     * is installed.
     */
    public static void openAppMarket(Context context, String packageName) {
        try {
            openLink(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            openLink(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
