package com.music.per;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar of one activity and lets its content run under the bar; layouts keep a
 * status-bar-high placeholder view at the top. Usage: with(activity).statusBarColor(res).apply().
 */
public class StatusBarStyler {
    public final Activity activity;
    public int colorRes;

    public StatusBarStyler(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarStyler with(Activity activity) {
        return new StatusBarStyler(activity);
    }

    /**
     * Takes a colour resource id, such as R.color.transparent.
     */
    public StatusBarStyler statusBarColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public void apply() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
