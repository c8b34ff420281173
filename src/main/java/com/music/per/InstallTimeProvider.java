package com.music.per;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallTimeProvider {
    /**
     * Time in milliseconds at which this package was first installed, or 0 when the package
     * manager does not know it.
     */
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
