package com.music.per;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class OpenIdHelper {
    public static Method currentApplicationMethod;

    /**
     * Obtains the application through reflection on ActivityThread.currentApplication and caches
     * the Method in a static field. Any reflection failure is logged and reported as false, never
     * thrown.
     */
    public static final boolean isSupported() {
        Context application = null;
        try {
            if (currentApplicationMethod == null) {
                Method declaredMethod = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                currentApplicationMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            }
            application = (Context) currentApplicationMethod.invoke((Object) null, new Object[0]);
        } catch (Exception e) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
        }
        if (application == null) {
            return false;
        }
        OpenIdService service = OpenIdService.getInstance();
        return service.isSupported(application, false);
    }

    public static String getOaid(Context context) {
        OpenIdService service = OpenIdService.getInstance();
        // context must be non-null. Only its application context is passed on, together with the
        // service's idType.
        return service.getId(context.getApplicationContext(), service.idType);
    }
}
