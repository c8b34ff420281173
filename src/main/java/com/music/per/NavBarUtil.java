/*
 * Decides whether a software navigation bar is shown by combining a framework resource with a
 * system property read by reflection through the hidden SystemProperties class.
 */
package com.music.per;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import java.lang.reflect.Method;

public class NavBarUtil {
	/**
	 * 通过系统配置 config_showNavigationBar 和系统属性 qemu.hw.mainkeys 检测是否存在虚拟按键，API 28 以上始终返回 false
	 */
	public static boolean hasNavigationBar(Context context) {
		boolean hasNavigationBar = false;
		Resources rs = context.getResources();
		int resourceId = rs.getIdentifier("config_showNavigationBar", "bool", "android");

		// getIdentifier returns 0 when the resource is absent, leaving the default of false.
		if (resourceId > 0) {
			hasNavigationBar = rs.getBoolean(resourceId);
		}

		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			// The property overrides the resource: "1" gives false, "0" gives true, and any other
			// value or a reflection failure keeps the resource result.
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {
		}
		// Above API 28 the result is false whatever the checks found.
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? false : hasNavigationBar;
	}
}
