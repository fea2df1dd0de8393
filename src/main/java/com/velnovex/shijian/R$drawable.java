/*
 * Integer handles for drawable resources, each in the form 0x7f06xxxx with type byte 0x06. The low
 * 16 bits are the entry index, so ic_about_us_info_24 at 0x7f06006e is entry 0x6e, or 110. Callers
 * hand these to Android calls that take a drawable id, such as ContextCompat.getDrawable,
 * ImageView.setImageResource or View.setBackgroundResource, which resolve the resource when
 * called.
 */
package com.velnovex.shijian;

public final class R$drawable {
  /**
   * Values rise down the list in the same order as the names, so within this class each name has a
   * larger id than the one listed before it.
   */
  public static final int circle_main_color_70_200 = 0x7f060063;

  public static final int edit_bg = 0x7f060069;

  public static final int horizontal_progress_drawable = 0x7f06006a;

  public static final int ic_about_us_account_circle_24 = 0x7f06006b;

  public static final int ic_about_us_content_paste_24 = 0x7f06006c;

  public static final int ic_about_us_free_cancellation_24 = 0x7f06006d;

  public static final int ic_about_us_info_24 = 0x7f06006e;

  public static final int ic_about_us_text_snippet_24 = 0x7f06006f;

  public static final int ic_about_us_warning_24 = 0x7f060070;

  /**
   * Fields are static final int constant variables. They can serve as case labels in a switch, and
   * reading classes compile the value in directly instead of reading this field.
   */
  public static final int ic_float_av_timer_24 = 0x7f060072;

  public static final int ic_float_close_24 = 0x7f060073;

  public static final int ic_float_format_color_text_24 = 0x7f060074;

  public static final int ic_float_hide_calendar_today_24 = 0x7f060075;

  public static final int ic_float_keyboard_arrow_right_24 = 0x7f060076;

  public static final int ic_float_settings_24 = 0x7f060077;

  public static final int ic_float_show_calendar_month_24 = 0x7f060078;

  public static final int ic_float_style_24 = 0x7f060079;

  public static final int ic_float_timer_24 = 0x7f06007a;

  /**
   * Example of how a value breaks down: ic_home_assignment_turned_in_24 is 0x7f06007b, with
   * package byte 0x7f, type byte 0x06 and entry 0x007b.
   */
  public static final int ic_home_assignment_turned_in_24 = 0x7f06007b;

  public static final int ic_item_check_24 = 0x7f06007c;

  public static final int ic_item_chevron_right_24 = 0x7f06007d;

  public static final int ic_item_close_24 = 0x7f06007e;

  public static final int ic_me_av_timer_24 = 0x7f060083;

  public static final int ic_me_contact_page_24 = 0x7f060084;

  public static final int ic_me_insert_emoticon_24 = 0x7f060085;

  public static final int ic_me_perm_device_information_24 = 0x7f060086;

  public static final int ic_me_share_24 = 0x7f060087;

  public static final int ic_me_work_save_24 = 0x7f060088;

  public static final int ic_mine_access_time_24 = 0x7f060089;

  public static final int ic_mine_switch_access_shortcut_24 = 0x7f06008a;

  public static final int ic_nav_home_24 = 0x7f06008f;

  public static final int ic_nav_person_outline_24 = 0x7f060090;

  public static final int ic_pic_sel_close_24 = 0x7f060091;

  public static final int ic_qr_color_photo_size_select_actual_24 = 0x7f060092;

  public static final int ic_qr_color_photo_size_select_large_24 = 0x7f060093;

  public static final int ic_qr_logo_photo_library_36 = 0x7f060094;

  public static final int ic_qr_logo_replay_36 = 0x7f060095;

  public static final int ic_qr_result_color_lens_24 = 0x7f060096;

  public static final int ic_qr_result_emoji_emotions_24 = 0x7f060097;

  public static final int ic_qr_result_flip_to_back_24 = 0x7f060098;

  public static final int ic_qr_result_text_fields_24 = 0x7f060099;

  public static final int ic_qr_result_text_format_24 = 0x7f06009a;

  public static final int ic_setting_add_24 = 0x7f06009b;

  public static final int ic_setting_drag_handle_24 = 0x7f06009c;

  /**
   * Ids from this class and from R$mipmap both name images but never collide, because type byte
   * 0x06 here differs from 0x0c there.
   */
  public static final int rect_333333_12 = 0x7f060106;

  public static final int rect_333333_4 = 0x7f060107;

  public static final int rect_333333_8 = 0x7f060108;

  public static final int rect_333333_8_stork = 0x7f060109;

  public static final int rect_46bb36_25 = 0x7f06010a;

  public static final int rect_4d333333_4 = 0x7f06010b;

  public static final int rect_858585_4 = 0x7f06010c;

  public static final int rect_99f26659_12 = 0x7f06010d;

  public static final int rect_a_8 = 0x7f06010e;

  public static final int rect_b_8 = 0x7f06010f;

  public static final int rect_btn_color_12 = 0x7f060110;

  public static final int rect_btn_color_2_8 = 0x7f060111;

  public static final int rect_btn_color_3_12 = 0x7f060112;

  public static final int rect_btn_color_8 = 0x7f060113;

  public static final int rect_cccccc_12 = 0x7f060114;

  public static final int rect_cccccc_8 = 0x7f060115;

  /**
   * rect_f26659_12 and rect_stork_f26659_12 are distinct entries, 0x7f060128 and 0x7f060135; a
   * similar name does not make two drawables interchangeable.
   */
  public static final int rect_f26659_12 = 0x7f060128;

  public static final int rect_ffffff_16 = 0x7f060129;

  public static final int rect_ffffff_4 = 0x7f06012a;

  public static final int rect_ffffff_8 = 0x7f06012b;

  public static final int rect_ffffff_80_4 = 0x7f06012c;

  public static final int rect_ffffff_80_8 = 0x7f06012d;

  public static final int rect_main_color_2 = 0x7f06012e;

  public static final int rect_main_color_4 = 0x7f06012f;

  public static final int rect_main_color_70_8 = 0x7f060130;

  public static final int rect_main_color_8 = 0x7f060131;

  public static final int rect_main_color_80_8 = 0x7f060132;

  public static final int rect_stork_333333_4 = 0x7f060133;

  public static final int rect_stork_bg_text_color_4 = 0x7f060134;

  public static final int rect_stork_f26659_12 = 0x7f060135;

  public static final int rect_stork_f26659_4 = 0x7f060136;

  public static final int rect_stork_ffffff_4 = 0x7f060137;

  public static final int rect_stork_main_color_8 = 0x7f060138;

  /**
   * A drawable id passed where a color id is expected, or the reverse, is still just an int, so
   * the Java type check cannot tell this class from R$color.
   */
  public static final int sel_checkbox = 0x7f06013a;

  public static final int sel_countdown_bg = 0x7f06013b;

  public static final int sel_countdown_text_color = 0x7f06013c;

  public static final int sel_style_bg = 0x7f06013d;

  public static final int sel_timekeeper_bg = 0x7f06013e;

  /**
   * shape_bg_corner_25 at 0x7f060140 follows sel_timekeeper_bg at 0x7f06013e. Because every value
   * in the class is distinct, two equal ids mean the same drawable.
   */
  public static final int shape_bg_corner_25 = 0x7f060140;

  public static final int shape_edittext_bg_4 = 0x7f060141;

  public static final int shape_ver_line = 0x7f060142;

  public static final int shape_vip_menu_nor = 0x7f060143;

  public static final int shape_vip_menu_sel = 0x7f060144;

  public static final int stork_666666_8 = 0x7f060145;

  public static final int stork_main_color_8 = 0x7f060146;

  /**
   * The private constructor stops anyone from creating an instance, so all access goes through the
   * static fields.
   */
  private R$drawable() {}
}
