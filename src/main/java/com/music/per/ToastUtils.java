package com.music.per;

import android.widget.Toast;

import com.su.per.base.BaseApp;

/**
 * Short toasts shown through the application context, so any screen or service can call show.
 */
public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(BaseApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
