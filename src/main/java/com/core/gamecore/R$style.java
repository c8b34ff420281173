/*
 * Four constant ids, 2131952775 to 2131952778, name the mbridge_ activity styles and themes that
 * set screen appearance.
 */
package com.core.gamecore;

public final class R$style {
    public static final int mbridge_common_activity_style = 2131952775;
    public static final int mbridge_reward_theme = 2131952776;
    public static final int mbridge_transparent_common_activity_style = 2131952777;
    public static final int mbridge_transparent_theme = 2131952778;
}
