/*
 * Holds a second set of fixed int identifiers, with the same layout as the dimension class: one
 * final class of static int fields. The numbers rise by one in declaration order. Some values are
 * given inline, and the rest are blank finals that the static block at the end fills in. Neither
 * class refers to the other. Their ranges do not overlap: these start at 2131165190, far above the
 * other class's largest value of 2131100658.
 */
package app.resource;

/**
 * Final, static-only holder with no instance state. Its fields are read directly and not changed
 * after initialization.
 */
public final class Drawables
{
    /**
     * Inline values run from 2131165191 to 2131165365, with gaps where names are absent:
     * 2131165275 to 2131165287, 2131165290 to 2131165293, 2131165296 to 2131165343, and 2131165354
     * to 2131165364. These are constant variables, so javac inlines them into readers, and a
     * changed value needs every reader recompiled. The blank finals in the list must each be
     * assigned in the static block.
     */
    public static final int
            abc_ab_share_pack_mtrl_alpha,
            abc_action_bar_item_background_material = 2131165191,
            abc_btn_borderless_material,
            abc_btn_check_material,
            abc_btn_check_material_anim,
            abc_btn_check_to_on_mtrl_000 = 2131165195,
            abc_btn_check_to_on_mtrl_015 = 2131165196,
            abc_btn_colored_material,
            abc_btn_default_mtrl_shape,
            abc_btn_radio_material,
            abc_btn_radio_material_anim,
            abc_btn_radio_to_on_mtrl_000 = 2131165201,
            abc_btn_radio_to_on_mtrl_015 = 2131165202,
            abc_btn_switch_to_on_mtrl_00001 = 2131165203,
            abc_btn_switch_to_on_mtrl_00012 = 2131165204,
            abc_cab_background_internal_bg,
            abc_cab_background_top_material,
            abc_cab_background_top_mtrl_alpha,
            abc_control_background_material = 2131165208,
            abc_dialog_material_background,
            abc_edit_text_material,
            abc_ic_ab_back_material = 2131165211,
            abc_ic_arrow_drop_right_black_24dp = 2131165212,
            abc_ic_clear_material = 2131165213,
            abc_ic_commit_search_api_mtrl_alpha,
            abc_ic_go_search_api_material = 2131165215,
            abc_ic_menu_copy_mtrl_am_alpha,
            abc_ic_menu_cut_mtrl_alpha,
            abc_ic_menu_overflow_material = 2131165218,
            abc_ic_menu_paste_mtrl_am_alpha,
            abc_ic_menu_selectall_mtrl_alpha,
            abc_ic_menu_share_mtrl_alpha,
            abc_ic_search_api_material = 2131165222,
            abc_ic_star_black_16dp = 2131165223,
            abc_ic_star_black_36dp = 2131165224,
            abc_ic_star_black_48dp = 2131165225,
            abc_ic_star_half_black_16dp = 2131165226,
            abc_ic_star_half_black_36dp = 2131165227,
            abc_ic_star_half_black_48dp = 2131165228,
            abc_ic_voice_search_api_material = 2131165229,
            abc_item_background_holo_dark = 2131165230,
            abc_item_background_holo_light = 2131165231,
            abc_list_divider_material = 2131165232,
            abc_list_divider_mtrl_alpha,
            abc_list_focused_holo = 2131165234,
            abc_list_longpressed_holo = 2131165235,
            abc_list_pressed_holo_dark = 2131165236,
            abc_list_pressed_holo_light = 2131165237,
            abc_list_selector_background_transition_holo_dark = 2131165238,
            abc_list_selector_background_transition_holo_light = 2131165239,
            abc_list_selector_disabled_holo_dark = 2131165240,
            abc_list_selector_disabled_holo_light = 2131165241,
            abc_list_selector_holo_dark = 2131165242,
            abc_list_selector_holo_light = 2131165243,
            abc_menu_hardkey_panel_mtrl_mult,
            abc_popup_background_mtrl_mult,
            abc_ratingbar_indicator_material,
            abc_ratingbar_material,
            abc_ratingbar_small_material,
            abc_scrubber_control_off_mtrl_alpha = 2131165249,
            abc_scrubber_control_to_pressed_mtrl_000 = 2131165250,
            abc_scrubber_control_to_pressed_mtrl_005 = 2131165251,
            abc_scrubber_primary_mtrl_alpha = 2131165252,
            abc_scrubber_track_mtrl_alpha = 2131165253,
            abc_seekbar_thumb_material,
            abc_seekbar_tick_mark_material,
            abc_seekbar_track_material,
            abc_spinner_mtrl_am_alpha,
            abc_spinner_textfield_background_material,
            abc_switch_thumb_material,
            abc_switch_track_mtrl_alpha,
            abc_tab_indicator_material,
            abc_tab_indicator_mtrl_alpha = 2131165262,
            abc_text_cursor_material,
            abc_text_select_handle_left_mtrl_dark,
            abc_text_select_handle_left_mtrl_light,
            abc_text_select_handle_middle_mtrl_dark,
            abc_text_select_handle_middle_mtrl_light,
            abc_text_select_handle_right_mtrl_dark,
            abc_text_select_handle_right_mtrl_light,
            abc_textfield_activated_mtrl_alpha,
            abc_textfield_default_mtrl_alpha,
            abc_textfield_search_activated_mtrl_alpha,
            abc_textfield_search_default_mtrl_alpha,
            abc_textfield_search_material,
            abc_vector_test = 2131165275,
            btn_checkbox_checked_mtrl = 2131165287,
            btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165288,
            btn_checkbox_unchecked_mtrl = 2131165289,
            btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165290,
            btn_radio_off_mtrl = 2131165293,
            btn_radio_off_to_on_mtrl_animation = 2131165294,
            btn_radio_on_mtrl = 2131165295,
            btn_radio_on_to_off_mtrl_animation = 2131165296,
            notification_action_background = 2131165343,
            notification_bg = 2131165344,
            notification_bg_low = 2131165345,
            notification_bg_low_normal = 2131165346,
            notification_bg_low_pressed = 2131165347,
            notification_bg_normal = 2131165348,
            notification_bg_normal_pressed = 2131165349,
            notification_icon_background = 2131165350,
            notification_template_icon_bg = 2131165351,
            notification_template_icon_low_bg = 2131165352,
            notification_tile_bg = 2131165353,
            notify_panel_notification_icon_bg = 2131165354,
            tooltip_frame_dark = 2131165364,
            tooltip_frame_light = 2131165365;

    // Assigned here, so these are not compile-time constants.
    static {
        // Each assignment fills one blank final from the declaration exactly once; a missing or
        // repeated one is a compile error. These fields cannot be switch case labels, and reading
        // one first runs this class's initialization. The first, 2131165190, is the smallest
        // number here, one below item_background_material (2131165191).
        abc_ab_share_pack_mtrl_alpha = 2131165190;
        abc_btn_borderless_material = 2131165192;
        abc_btn_check_material = 2131165193;
        abc_btn_check_material_anim = 2131165194;
        // 2131165197 and 2131165198 come after the two check_to_on frames (2131165195,
        // 2131165196), and the radio pair follows at 2131165199 and 2131165200.
        abc_btn_colored_material = 2131165197;
        abc_btn_default_mtrl_shape = 2131165198;
        abc_btn_radio_material = 2131165199;
        abc_btn_radio_material_anim = 2131165200;
        // Three consecutive values, 2131165205 to 2131165207, fill the slot between the
        // switch_to_on frames (up to 2131165204) and control_background (2131165208).
        abc_cab_background_internal_bg = 2131165205;
        abc_cab_background_top_material = 2131165206;
        abc_cab_background_top_mtrl_alpha = 2131165207;
        // 2131165209 and 2131165210 sit between control_background (2131165208) and ic_ab_back
        // (2131165211).
        abc_dialog_material_background = 2131165209;
        abc_edit_text_material = 2131165210;
        // The menu icons interleave with inline ones: 2131165214 precedes go_search (2131165215),
        // and 2131165216 to 2131165217 precede menu_overflow (2131165218).
        abc_ic_commit_search_api_mtrl_alpha = 2131165214;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
        abc_ic_menu_cut_mtrl_alpha = 2131165217;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
        abc_ic_menu_selectall_mtrl_alpha = 2131165220;
        abc_ic_menu_share_mtrl_alpha = 2131165221;
        // 2131165233 falls between list_divider_material (2131165232) and list_focused_holo
        // (2131165234).
        abc_list_divider_mtrl_alpha = 2131165233;
        // 2131165244 to 2131165248 follow the last list selector (2131165243) and end just below
        // scrubber_control_off (2131165249).
        abc_menu_hardkey_panel_mtrl_mult = 2131165244;
        abc_popup_background_mtrl_mult = 2131165245;
        abc_ratingbar_indicator_material = 2131165246;
        abc_ratingbar_material = 2131165247;
        abc_ratingbar_small_material = 2131165248;
        // 2131165254 to 2131165261 follow scrubber_track (2131165253) and stop below
        // tab_indicator_mtrl_alpha (2131165262).
        abc_seekbar_thumb_material = 2131165254;
        abc_seekbar_tick_mark_material = 2131165255;
        abc_seekbar_track_material = 2131165256;
        abc_spinner_mtrl_am_alpha = 2131165257;
        abc_spinner_textfield_background_material = 2131165258;
        abc_switch_thumb_material = 2131165259;
        abc_switch_track_mtrl_alpha = 2131165260;
        abc_tab_indicator_material = 2131165261;
        // 2131165263 to 2131165274 form the longest run without inline values. It ends just below
        // abc_vector_test (2131165275).
        abc_text_cursor_material = 2131165263;
        abc_text_select_handle_left_mtrl_dark = 2131165264;
        abc_text_select_handle_left_mtrl_light = 2131165265;
        abc_text_select_handle_middle_mtrl_dark = 2131165266;
        abc_text_select_handle_middle_mtrl_light = 2131165267;
        abc_text_select_handle_right_mtrl_dark = 2131165268;
        abc_text_select_handle_right_mtrl_light = 2131165269;
        // The last assignment, 2131165274, completes the block, so every number from 2131165190 to
        // 2131165275 belongs to exactly one field.
        abc_textfield_activated_mtrl_alpha = 2131165270;
        abc_textfield_default_mtrl_alpha = 2131165271;
        abc_textfield_search_activated_mtrl_alpha = 2131165272;
        abc_textfield_search_default_mtrl_alpha = 2131165273;
        abc_textfield_search_material = 2131165274;
    }
}
