/*
 * Holds two groups of fixed int identifiers, all in one final class that is only static fields.
 * Each name maps to a distinct number, and the numbers rise in the same order as the names are
 * declared. Most fields get their value in the declaration. Twelve are blank finals that get their
 * value in the static block below. Other code only reads these fields, and nothing here changes
 * them after class initialization.
 */
package app.resource;

/**
 * Final class with no instance state; every member is a static int, so callers read it as
 * Dimens.name and never need an object.
 */
public final class Dimens
{
    /**
     * Initialized values go up by one per name, with gaps where names are absent: 2131100385 jumps
     * to 2131100393, 2131100399 to 2131100447, 2131100460 to 2131100635, and 2131100649 to
     * 2131100651. Fields with an initializer here are constant variables, so javac copies their
     * numbers into any class that reads them. After changing one, recompile every reader, or the
     * readers keep the old number.
     */
    public static final int
            abc_action_bar_content_inset_material = 2131100308,
            abc_action_bar_content_inset_with_nav = 2131100309,
            abc_action_bar_default_height_material = 2131100310,
            abc_action_bar_default_padding_end_material = 2131100311,
            abc_action_bar_default_padding_start_material = 2131100312,
            abc_action_bar_elevation_material = 2131100313,
            abc_action_bar_icon_vertical_padding_material = 2131100314,
            abc_action_bar_overflow_padding_end_material = 2131100315,
            abc_action_bar_overflow_padding_start_material = 2131100316,
            abc_action_bar_stacked_max_height,
            abc_action_bar_stacked_tab_max_width,
            abc_action_bar_subtitle_bottom_margin_material = 2131100319,
            abc_action_bar_subtitle_top_margin_material = 2131100320,
            abc_action_button_min_height_material = 2131100321,
            abc_action_button_min_width_material = 2131100322,
            abc_action_button_min_width_overflow_material = 2131100323,
            abc_alert_dialog_button_bar_height = 2131100324,
            abc_alert_dialog_button_dimen = 2131100325,
            abc_button_inset_horizontal_material = 2131100326,
            abc_button_inset_vertical_material = 2131100327,
            abc_button_padding_horizontal_material = 2131100328,
            abc_button_padding_vertical_material = 2131100329,
            abc_cascading_menus_min_smallest_width,
            abc_config_prefDialogWidth,
            abc_control_corner_material = 2131100332,
            abc_control_inset_material = 2131100333,
            abc_control_padding_material = 2131100334,
            abc_dialog_corner_radius_material = 2131100335,
            abc_dialog_fixed_height_major = 2131100336,
            abc_dialog_fixed_height_minor = 2131100337,
            abc_dialog_fixed_width_major = 2131100338,
            abc_dialog_fixed_width_minor = 2131100339,
            abc_dialog_list_padding_bottom_no_buttons = 2131100340,
            abc_dialog_list_padding_top_no_title = 2131100341,
            abc_dialog_min_width_major = 2131100342,
            abc_dialog_min_width_minor = 2131100343,
            abc_dialog_padding_material = 2131100344,
            abc_dialog_padding_top_material = 2131100345,
            abc_dialog_title_divider_material = 2131100346,
            abc_disabled_alpha_material_dark = 2131100347,
            abc_disabled_alpha_material_light = 2131100348,
            abc_dropdownitem_icon_width,
            abc_dropdownitem_text_padding_left,
            abc_dropdownitem_text_padding_right = 2131100351,
            abc_edit_text_inset_bottom_material = 2131100352,
            abc_edit_text_inset_horizontal_material = 2131100353,
            abc_edit_text_inset_top_material = 2131100354,
            abc_floating_window_z = 2131100355,
            abc_list_item_height_large_material = 2131100356,
            abc_list_item_height_material = 2131100357,
            abc_list_item_height_small_material = 2131100358,
            abc_list_item_padding_horizontal_material = 2131100359,
            abc_panel_menu_list_width = 2131100360,
            abc_progress_bar_height_material = 2131100361,
            abc_search_view_preferred_height,
            abc_search_view_preferred_width,
            abc_seekbar_track_background_height_material = 2131100364,
            abc_seekbar_track_progress_height_material = 2131100365,
            abc_select_dialog_padding_start_material = 2131100366,
            abc_switch_padding = 2131100367,
            abc_text_size_body_1_material = 2131100368,
            abc_text_size_body_2_material = 2131100369,
            abc_text_size_button_material = 2131100370,
            abc_text_size_caption_material = 2131100371,
            abc_text_size_display_1_material = 2131100372,
            abc_text_size_display_2_material = 2131100373,
            abc_text_size_display_3_material = 2131100374,
            abc_text_size_display_4_material = 2131100375,
            abc_text_size_headline_material = 2131100376,
            abc_text_size_large_material = 2131100377,
            abc_text_size_medium_material = 2131100378,
            abc_text_size_menu_header_material = 2131100379,
            abc_text_size_menu_material = 2131100380,
            abc_text_size_small_material = 2131100381,
            abc_text_size_subhead_material = 2131100382,
            abc_text_size_subtitle_material_toolbar = 2131100383,
            abc_text_size_title_material = 2131100384,
            abc_text_size_title_material_toolbar = 2131100385,
            compat_button_inset_horizontal_material = 2131100393,
            compat_button_inset_vertical_material = 2131100394,
            compat_button_padding_horizontal_material = 2131100395,
            compat_button_padding_vertical_material = 2131100396,
            compat_control_corner_material = 2131100397,
            compat_notification_large_icon_max_height = 2131100398,
            compat_notification_large_icon_max_width = 2131100399,
            disabled_alpha_material_dark = 2131100447,
            disabled_alpha_material_light = 2131100448,
            highlight_alpha_material_colored = 2131100454,
            highlight_alpha_material_dark = 2131100455,
            highlight_alpha_material_light = 2131100456,
            hint_alpha_material_dark = 2131100457,
            hint_alpha_material_light = 2131100458,
            hint_pressed_alpha_material_dark = 2131100459,
            hint_pressed_alpha_material_light = 2131100460,
            notification_action_icon_size = 2131100635,
            notification_action_text_size = 2131100636,
            notification_big_circle_margin = 2131100637,
            notification_content_margin_start = 2131100638,
            notification_large_icon_height = 2131100639,
            notification_large_icon_width = 2131100640,
            notification_main_column_padding_top = 2131100641,
            notification_media_narrow_margin = 2131100642,
            notification_right_icon_size = 2131100643,
            notification_right_side_padding_top = 2131100644,
            notification_small_icon_background_padding = 2131100645,
            notification_small_icon_size_as_large = 2131100646,
            notification_subtext_size = 2131100647,
            notification_top_pad = 2131100648,
            notification_top_pad_large_text = 2131100649,
            tooltip_corner_radius = 2131100651,
            tooltip_horizontal_padding = 2131100652,
            tooltip_margin = 2131100653,
            tooltip_precise_anchor_extra_offset,
            tooltip_precise_anchor_threshold,
            tooltip_vertical_padding = 2131100656,
            tooltip_y_offset_non_touch,
            tooltip_y_offset_touch;

    // Assigned here, so these are not compile-time constants.
    static {
        // Every blank final in the declaration must be assigned exactly once in this block, or the
        // class does not compile. Because they are not constant expressions, they cannot be case
        // labels in a switch. Reading one also runs this class's initialization first. Here
        // 2131100317 fits between overflow_padding_start (2131100316) and subtitle_bottom_margin
        // (2131100319), so numeric order still follows declaration order.
        abc_action_bar_stacked_max_height = 2131100317;
        abc_action_bar_stacked_tab_max_width = 2131100318;
        // 2131100330 and 2131100331 fill the slot after button_padding_vertical (2131100329) and
        // before control_corner (2131100332).
        abc_cascading_menus_min_smallest_width = 2131100330;
        abc_config_prefDialogWidth = 2131100331;
        // 2131100349 and 2131100350 sit after disabled_alpha_material_light (2131100348) and
        // before text_padding_right (2131100351).
        abc_dropdownitem_icon_width = 2131100349;
        abc_dropdownitem_text_padding_left = 2131100350;
        // 2131100362 and 2131100363 sit after progress_bar_height (2131100361) and before
        // seekbar_track_background_height (2131100364).
        abc_search_view_preferred_height = 2131100362;
        abc_search_view_preferred_width = 2131100363;
        // 2131100654 and 2131100655 continue from tooltip_margin (2131100653) up to
        // tooltip_vertical_padding (2131100656).
        tooltip_precise_anchor_extra_offset = 2131100654;
        tooltip_precise_anchor_threshold = 2131100655;
        // The last two take 2131100657 and 2131100658, above every value set in the declaration,
        // so they are the largest numbers in the class.
        tooltip_y_offset_non_touch = 2131100657;
        tooltip_y_offset_touch = 2131100658;
    }
}
