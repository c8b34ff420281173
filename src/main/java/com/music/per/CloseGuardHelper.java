/*
 * Lets callers open a CloseGuard and later ask it to warn, reaching the platform class only
 * through reflection. Factory.create resolves the three methods once. open calls the static get to
 * obtain a guard, opens it with the closer label and returns it, and warnIfOpen invokes the
 * warning on a guard that open returned. A reflection failure gives null from open and false from
 * warnIfOpen.
 */
package com.music.per;

import java.lang.reflect.Method;

/**
 * Reflective access to dalvik.system.CloseGuard; its calls do nothing when the class or its
 * methods cannot be resolved.
 */
public final class CloseGuardHelper {

    public final Method getMethod;
    public final Method openMethod;
    public final Method warnIfOpenMethod;

    public CloseGuardHelper(Method getMethod, Method openMethod, Method warnIfOpenMethod) {
        this.getMethod = getMethod;
        this.openMethod = openMethod;
        this.warnIfOpenMethod = warnIfOpenMethod;
    }

    /**
     * Creates helpers whose CloseGuard methods are resolved by reflection.
     */
    public static final Factory FACTORY = new Factory();

    public final Object open(String closer) {
        Object realCloseGuard = null;
        if (getMethod != null) {
            try {
                // get is static, so the receiver passed to invoke is null; the guard it returns
                // becomes the target of open.
                realCloseGuard = getMethod.invoke((Object) null);
                Method method = openMethod;
                method.invoke(realCloseGuard, new Object[]{closer});
            } catch (Exception e) {
                return null;
            }
        }
        return realCloseGuard;
    }

    public final boolean warnIfOpen(Object closeGuardInstance) {
        boolean reported = false;
        if (closeGuardInstance != null) {
            try {
                Method method = warnIfOpenMethod;
                method.invoke(closeGuardInstance);
                reported = true;
            } catch (Exception e) {
            }
        }
        return reported;
    }

    public static final class Factory {
        public Factory() {
        }

        public final CloseGuardHelper create() {
            Method getMethod;
            Method openMethod;
            Method warnIfOpenMethod;
            try {
                Class<?> closeGuardCls = Class.forName("dalvik.system.CloseGuard");
                getMethod = closeGuardCls.getMethod("get", new Class[0]);
                openMethod = closeGuardCls.getMethod("open", new Class[]{String.class});
                warnIfOpenMethod = closeGuardCls.getMethod("warnIfOpen", new Class[0]);
            } catch (Exception e) {
                // All three are nulled together, so a helper holds every method or none; that is
                // why open checks only getMethod before it uses openMethod.
                getMethod = null;
                openMethod = null;
                warnIfOpenMethod = null;
            }
            return new CloseGuardHelper(getMethod, openMethod, warnIfOpenMethod);
        }
    }
}
