/*
 * Maps drawable resource names to fixed int identifiers, as a flat table with no logic, state or
 * required call order. Every field is public static final and set from an int literal, so each is
 * a compile-time constant that javac copies into the classes that reference it. A changed value
 * here therefore reaches those callers only when they are compiled again. The fields run in
 * alphabetical order, and their values rise strictly from first to last with none repeated, though
 * the sequence skips numbers in several places.
 */
package com.lxj.xpopup;

/**
 * Because the class is final and its only constructor is private, it can be neither subclassed nor
 * instantiated from outside, so callers reach the fields through the class name alone.
 */
public final class R$drawable {
  /**
   * The empty constructor exists only to replace the default public one; nothing in the class
   * calls it.
   */
  private R$drawable() {}

  /**
   * This is the lowest value in the table. Each field after it, up to abc_vector_test, is exactly
   * one greater than the one before, a run of 79 consecutive values. Because all values in the
   * class are distinct constants, any of them can serve as case labels in one switch statement
   * without a duplicate-label compile error.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0804b5;

  public static final int abc_action_bar_item_background_material = 0x7f0804b6;

  public static final int abc_btn_borderless_material = 0x7f0804b7;

  public static final int abc_btn_check_material = 0x7f0804b8;

  public static final int abc_btn_check_material_anim = 0x7f0804b9;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0804ba;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0804bb;

  public static final int abc_btn_colored_material = 0x7f0804bc;

  public static final int abc_btn_default_mtrl_shape = 0x7f0804bd;

  public static final int abc_btn_radio_material = 0x7f0804be;

  public static final int abc_btn_radio_material_anim = 0x7f0804bf;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0804c0;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0804c1;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0804c2;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0804c3;

  public static final int abc_cab_background_internal_bg = 0x7f0804c4;

  public static final int abc_cab_background_top_material = 0x7f0804c5;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0804c6;

  public static final int abc_control_background_material = 0x7f0804c7;

  public static final int abc_dialog_material_background = 0x7f0804c8;

  public static final int abc_edit_text_material = 0x7f0804c9;

  public static final int abc_ic_ab_back_material = 0x7f0804ca;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0804cb;

  public static final int abc_ic_clear_material = 0x7f0804cc;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0804cd;

  public static final int abc_ic_go_search_api_material = 0x7f0804ce;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0804cf;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0804d0;

  public static final int abc_ic_menu_overflow_material = 0x7f0804d1;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0804d2;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0804d3;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0804d4;

  public static final int abc_ic_search_api_material = 0x7f0804d5;

  public static final int abc_ic_voice_search_api_material = 0x7f0804d6;

  public static final int abc_item_background_holo_dark = 0x7f0804d7;

  public static final int abc_item_background_holo_light = 0x7f0804d8;

  public static final int abc_list_divider_material = 0x7f0804d9;

  public static final int abc_list_divider_mtrl_alpha = 0x7f0804da;

  public static final int abc_list_focused_holo = 0x7f0804db;

  public static final int abc_list_longpressed_holo = 0x7f0804dc;

  public static final int abc_list_pressed_holo_dark = 0x7f0804dd;

  public static final int abc_list_pressed_holo_light = 0x7f0804de;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0804df;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f0804e0;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f0804e1;

  public static final int abc_list_selector_disabled_holo_light = 0x7f0804e2;

  public static final int abc_list_selector_holo_dark = 0x7f0804e3;

  public static final int abc_list_selector_holo_light = 0x7f0804e4;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0804e5;

  public static final int abc_popup_background_mtrl_mult = 0x7f0804e6;

  public static final int abc_ratingbar_indicator_material = 0x7f0804e7;

  public static final int abc_ratingbar_material = 0x7f0804e8;

  public static final int abc_ratingbar_small_material = 0x7f0804e9;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0804ea;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0804eb;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0804ec;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0804ed;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0804ee;

  public static final int abc_seekbar_thumb_material = 0x7f0804ef;

  public static final int abc_seekbar_tick_mark_material = 0x7f0804f0;

  public static final int abc_seekbar_track_material = 0x7f0804f1;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0804f2;

  public static final int abc_spinner_textfield_background_material = 0x7f0804f3;

  public static final int abc_star_black_48dp = 0x7f0804f4;

  public static final int abc_star_half_black_48dp = 0x7f0804f5;

  public static final int abc_switch_thumb_material = 0x7f0804f6;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0804f7;

  public static final int abc_tab_indicator_material = 0x7f0804f8;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0804f9;

  public static final int abc_text_cursor_material = 0x7f0804fa;

  public static final int abc_text_select_handle_left_mtrl = 0x7f0804fb;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f0804fc;

  public static final int abc_text_select_handle_right_mtrl = 0x7f0804fd;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0804fe;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0804ff;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080500;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080501;

  public static final int abc_textfield_search_material = 0x7f080502;

  public static final int abc_vector_test = 0x7f080503;

  /**
   * The first run breaks here: abc_vector_test holds 0x7f080503 and this field jumps to
   * 0x7f080507. Code must therefore name each drawable by its own field rather than add an offset
   * to a neighbouring one.
   */
  public static final int avd_hide_password = 0x7f080507;

  public static final int avd_show_password = 0x7f080508;

  /**
   * The sequence jumps again, from 0x7f080508 to 0x7f080522. The four checkbox entries from here
   * are consecutive among themselves.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080522;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080523;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080524;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080525;

  /**
   * After 0x7f080525 the next value is 0x7f080531, and the four radio entries run consecutively to
   * 0x7f080534.
   */
  public static final int btn_radio_off_mtrl = 0x7f080531;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080532;

  public static final int btn_radio_on_mtrl = 0x7f080533;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080534;

  /**
   * This jumps from 0x7f080534 to 0x7f080558. The five design entries then run consecutively to
   * 0x7f08055c.
   */
  public static final int design_fab_background = 0x7f080558;

  public static final int design_ic_visibility = 0x7f080559;

  public static final int design_ic_visibility_off = 0x7f08055a;

  public static final int design_password_eye = 0x7f08055b;

  public static final int design_snackbar_background = 0x7f08055c;

  /**
   * This stands alone at 0x7f08056d, with gaps on both sides.
   */
  public static final int ic_arrow_back_black_24 = 0x7f08056d;

  /**
   * The six call entries occupy 0x7f08057b through 0x7f080580 without a gap.
   */
  public static final int ic_call_answer = 0x7f08057b;

  public static final int ic_call_answer_low = 0x7f08057c;

  public static final int ic_call_answer_video = 0x7f08057d;

  public static final int ic_call_answer_video_low = 0x7f08057e;

  public static final int ic_call_decline = 0x7f08057f;

  public static final int ic_call_decline_low = 0x7f080580;

  /**
   * These two entries are 0x7f080585 and 0x7f080587, so they differ by two rather than one.
   */
  public static final int ic_clear_black_24 = 0x7f080585;

  public static final int ic_clock_black_24dp = 0x7f080587;

  public static final int ic_keyboard_black_24dp = 0x7f0805ab;

  /**
   * The three m3 chip entries run 0x7f0805af to 0x7f0805b1. The four mtrl chip entries below start
   * at 0x7f0805b7 rather than continuing directly.
   */
  public static final int ic_m3_chip_check = 0x7f0805af;

  public static final int ic_m3_chip_checked_circle = 0x7f0805b0;

  public static final int ic_m3_chip_close = 0x7f0805b1;

  public static final int ic_mtrl_checked_circle = 0x7f0805b7;

  public static final int ic_mtrl_chip_checked_black = 0x7f0805b8;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0805b9;

  public static final int ic_mtrl_chip_close_circle = 0x7f0805ba;

  public static final int ic_search_black_24 = 0x7f0805cf;

  /**
   * This jumps from 0x7f0805cf to 0x7f08062b, the largest gap so far.
   */
  public static final int m3_avd_hide_password = 0x7f08062b;

  public static final int m3_avd_show_password = 0x7f08062c;

  /**
   * This skips 0x7f08062d. From here the values stay consecutive through the material icon
   * entries, ending at 0x7f08063f.
   */
  public static final int m3_password_eye = 0x7f08062e;

  public static final int m3_popupmenu_background_overlay = 0x7f08062f;

  public static final int m3_radiobutton_ripple = 0x7f080630;

  public static final int m3_selection_control_ripple = 0x7f080631;

  public static final int m3_tabs_background = 0x7f080632;

  public static final int m3_tabs_line_indicator = 0x7f080633;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080634;

  public static final int m3_tabs_transparent_background = 0x7f080635;

  /**
   * This continues directly from m3_tabs_transparent_background at 0x7f080635, so the m3 and
   * material groups share one unbroken run.
   */
  public static final int material_cursor_drawable = 0x7f080636;

  public static final int material_ic_calendar_black_24dp = 0x7f080637;

  public static final int material_ic_clear_black_24dp = 0x7f080638;

  public static final int material_ic_edit_black_24dp = 0x7f080639;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08063a;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08063b;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08063c;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08063d;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08063e;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08063f;

  /**
   * A new run begins at 0x7f080652 and continues one step at a time for 37 fields, through
   * mtrl_tabs_default_indicator at 0x7f080676. It is the longest run after the first.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f080652;

  public static final int mtrl_checkbox_button = 0x7f080653;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080654;

  public static final int mtrl_checkbox_button_icon = 0x7f080655;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080656;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080657;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080658;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080659;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08065a;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08065b;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f08065c;

  public static final int mtrl_dialog_background = 0x7f08065d;

  public static final int mtrl_dropdown_arrow = 0x7f08065e;

  public static final int mtrl_ic_arrow_drop_down = 0x7f08065f;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080660;

  public static final int mtrl_ic_cancel = 0x7f080661;

  public static final int mtrl_ic_check_mark = 0x7f080662;

  public static final int mtrl_ic_checkbox_checked = 0x7f080663;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f080664;

  public static final int mtrl_ic_error = 0x7f080665;

  public static final int mtrl_ic_indeterminate = 0x7f080666;

  public static final int mtrl_navigation_bar_item_background = 0x7f080667;

  public static final int mtrl_popupmenu_background = 0x7f080668;

  public static final int mtrl_popupmenu_background_overlay = 0x7f080669;

  public static final int mtrl_switch_thumb = 0x7f08066a;

  public static final int mtrl_switch_thumb_checked = 0x7f08066b;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f08066c;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f08066d;

  public static final int mtrl_switch_thumb_pressed = 0x7f08066e;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f08066f;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080670;

  public static final int mtrl_switch_thumb_unchecked = 0x7f080671;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080672;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080673;

  public static final int mtrl_switch_track = 0x7f080674;

  public static final int mtrl_switch_track_decoration = 0x7f080675;

  public static final int mtrl_tabs_default_indicator = 0x7f080676;

  /**
   * Starting at 0x7f080679, the values rise by one through notification_icon_background at
   * 0x7f080681.
   */
  public static final int navigation_empty_icon = 0x7f080679;

  public static final int notification_action_background = 0x7f08067a;

  public static final int notification_bg = 0x7f08067b;

  public static final int notification_bg_low = 0x7f08067c;

  public static final int notification_bg_low_normal = 0x7f08067d;

  public static final int notification_bg_low_pressed = 0x7f08067e;

  public static final int notification_bg_normal = 0x7f08067f;

  public static final int notification_bg_normal_pressed = 0x7f080680;

  public static final int notification_icon_background = 0x7f080681;

  /**
   * This skips 0x7f080682. The four entries from here then run consecutively to 0x7f080686.
   */
  public static final int notification_template_icon_bg = 0x7f080683;

  public static final int notification_template_icon_low_bg = 0x7f080684;

  public static final int notification_tile_bg = 0x7f080685;

  public static final int notify_panel_notification_icon_bg = 0x7f080686;

  /**
   * This jumps from 0x7f080686 to 0x7f0806f5.
   */
  public static final int test_level_drawable = 0x7f0806f5;

  /**
   * After a gap from 0x7f0806f5, the two tooltip entries hold 0x7f0806f9 and 0x7f0806fa. The
   * second is the highest value in the table.
   */
  public static final int tooltip_frame_dark = 0x7f0806f9;

  public static final int tooltip_frame_light = 0x7f0806fa;
}
