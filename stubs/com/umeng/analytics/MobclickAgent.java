// Stand-in for the Umeng analytics SDK class of this name (not served by any registry): records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
