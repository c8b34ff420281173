/*
 * Maps layout names to integer resource ids. activity_main is a blank final set once in the static
 * block, while the 37 mbridge_ layouts are constants from 2131558574 to 2131558610 in ASCII name
 * order. Code picks a layout by passing one of these ids wherever a layout resource is expected.
 */
package com.core.gamecore;

public final class R$layout {
    /**
     * Because it is set in the static block, activity_main (2131558449) is read at run time and
     * cannot be a switch case label. It sorts and numbers below every mbridge_ entry.
     */
    public static final int activity_main;
    /**
     * Shares its name with R$id.mbridge_bt_container but not its value (2131558574 here,
     * 2131362409 there). The class prefix decides which one a reference gets, so a layout id must
     * not be passed where a view id is wanted.
     */
    public static final int mbridge_bt_container = 2131558574;
    public static final int mbridge_cm_alertview = 2131558575;
    public static final int mbridge_cm_feedbackview = 2131558576;
    public static final int mbridge_cm_loading_layout = 2131558577;
    public static final int mbridge_interstitial_activity = 2131558578;
    public static final int mbridge_more_offer_activity = 2131558579;
    public static final int mbridge_nativex_fullbasescreen = 2131558580;
    public static final int mbridge_nativex_fullscreen_top = 2131558581;
    public static final int mbridge_nativex_mbmediaview = 2131558582;
    public static final int mbridge_nativex_playerview = 2131558583;
    public static final int mbridge_order_layout_item = 2131558584;
    /**
     * The landscape and portrait variants hold adjacent values (2131558585 and 2131558586), as do
     * the end-card, half end-card and choice-one pairs below. Picking the wrong member of a pair
     * inflates the markup for the other orientation.
     */
    public static final int mbridge_order_layout_list_landscape = 2131558585;
    public static final int mbridge_order_layout_list_portrait = 2131558586;
    public static final int mbridge_playercommon_player_view = 2131558587;
    public static final int mbridge_reward_activity_video_templete = 2131558588;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558589;
    public static final int mbridge_reward_clickable_cta = 2131558590;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558591;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558592;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558593;
    public static final int mbridge_reward_endcard_h5 = 2131558594;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558595;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558596;
    public static final int mbridge_reward_endcard_native_hor = 2131558597;
    public static final int mbridge_reward_endcard_native_land = 2131558598;
    public static final int mbridge_reward_endcard_vast = 2131558599;
    public static final int mbridge_reward_layer_floor = 2131558600;
    public static final int mbridge_reward_layer_floor_302 = 2131558601;
    public static final int mbridge_reward_layer_floor_802 = 2131558602;
    public static final int mbridge_reward_layer_floor_904 = 2131558603;
    public static final int mbridge_reward_layer_floor_bottom = 2131558604;
    public static final int mbridge_reward_more_offer_view = 2131558605;
    public static final int mbridge_reward_videoend_cover = 2131558606;
    public static final int mbridge_reward_videoview_item = 2131558607;
    public static final int mbridge_reward_view_tag_item = 2131558608;
    public static final int mbridge_same_choice_one_layout_landscape = 2131558609;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558610;

    // Assigned at class init so this id is not inlined as a compile-time constant
    static {
        activity_main = 2131558449;
    }
}
