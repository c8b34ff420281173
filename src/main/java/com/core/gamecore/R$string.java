/*
 * Constant integer ids for 18 mbridge_ text resources, running one apart from 2131886419 to
 * 2131886436 in ASCII name order.
 */
package com.core.gamecore;

/**
 * Unlike the R$id and R$layout classes, every field here is a compile-time constant. javac copies
 * these values into the code that reads them, so a changed value needs those classes rebuilt.
 */
public final class R$string {
    public static final int mbridge_cm_feedback_btn_text = 2131886419;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886420;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886421;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131886422;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 2131886423;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886424;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 2131886425;
    public static final int mbridge_cm_feedback_dialog_title = 2131886426;
    public static final int mbridge_reward_appdesc = 2131886427;
    public static final int mbridge_reward_apptitle = 2131886428;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886429;
    public static final int mbridge_reward_endcard_ad = 2131886430;
    public static final int mbridge_reward_endcard_vast_notice = 2131886431;
    public static final int mbridge_reward_heat_count_unit = 2131886432;
    public static final int mbridge_reward_install = 2131886433;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886434;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886435;
    /**
     * Last entry: 2131886419 + 17 = 2131886436, which matches the 18 fields.
     */
    public static final int mbridge_reward_viewed_text_str = 2131886436;
}
