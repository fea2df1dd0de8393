/*
 * Integer handles for layout resources, all with type byte 0x0a, passed to Activity.setContentView
 * or LayoutInflater.inflate to build a view tree from the named layout. The ids inside a layout
 * come from R$id; this class only names the layouts themselves.
 */
package com.velnovex.shijian;

public final class R$layout {
  /**
   * Example: activity_about_us is 0x7f0a001c, which is entry index 0x1c, or 28, under type 0x0a.
   */
  public static final int activity_about_us = 0x7f0a001c;

  public static final int activity_alarm_clock = 0x7f0a001d;

  public static final int activity_edit_alarm_clock = 0x7f0a001e;

  public static final int activity_img_crop = 0x7f0a001f;

  public static final int activity_login = 0x7f0a0020;

  public static final int activity_main = 0x7f0a0021;

  public static final int activity_qradd_text = 0x7f0a0022;

  public static final int activity_qrbg = 0x7f0a0023;

  public static final int activity_qrcard = 0x7f0a0024;

  public static final int activity_qrcode = 0x7f0a0025;

  public static final int activity_qrcolor = 0x7f0a0026;

  public static final int activity_qrlogo = 0x7f0a0027;

  public static final int activity_qrresult = 0x7f0a0028;

  public static final int activity_qrtext = 0x7f0a0029;

  public static final int activity_qrurl = 0x7f0a002a;

  public static final int activity_splash = 0x7f0a002b;

  public static final int activity_splicing = 0x7f0a002c;

  public static final int activity_sus_countdown = 0x7f0a002d;

  public static final int activity_sus_setting = 0x7f0a002e;

  public static final int activity_sus_window_setting = 0x7f0a002f;

  public static final int activity_time_style = 0x7f0a0030;

  public static final int activity_timekeeper = 0x7f0a0031;

  public static final int activity_user_agreement = 0x7f0a0032;

  public static final int activity_vip = 0x7f0a0033;

  public static final int activity_world_time = 0x7f0a0034;

  /**
   * countdown_layout is a layout id, 0x7f0a0035, not a view id, so it cannot match R$id values,
   * which all carry type byte 0x07.
   */
  public static final int countdown_layout = 0x7f0a0035;

  /**
   * dialog_ layouts are inflated like any other, and the caller, not this id, decides which window
   * shows them.
   */
  public static final int dialog_agreement = 0x7f0a0048;

  public static final int dialog_loading = 0x7f0a0049;

  public static final int dialog_show_tip = 0x7f0a004a;

  public static final int dialog_vip = 0x7f0a004b;

  public static final int float_alarmclock_tip = 0x7f0a004c;

  public static final int float_time = 0x7f0a004d;

  public static final int float_timekeeper_tip = 0x7f0a004e;

  /**
   * With LayoutInflater.inflate(id, container, false), the new tree is not attached to container.
   * A fragment's onCreateView relies on this because the fragment system attaches the view itself.
   */
  public static final int fragment_home = 0x7f0a004f;

  public static final int fragment_mine = 0x7f0a0050;

  public static final int home_floatview = 0x7f0a0051;

  /**
   * A layout named include_ can be pulled into another through an include tag or inflated on its
   * own; the id is the same either way.
   */
  public static final int include_float_setting = 0x7f0a0052;

  public static final int include_float_style = 0x7f0a0053;

  public static final int include_float_text = 0x7f0a0054;

  public static final int item_alarm_clock = 0x7f0a0056;

  public static final int item_color_picker = 0x7f0a0057;

  public static final int item_countdown = 0x7f0a0058;

  public static final int item_crop_img_three = 0x7f0a0059;

  public static final int item_crop_img_two = 0x7f0a005a;

  public static final int item_float_time_style = 0x7f0a005d;

  public static final int item_pic_splicing = 0x7f0a005e;

  public static final int item_sel_color = 0x7f0a005f;

  public static final int item_time_style = 0x7f0a0060;

  public static final int item_timekeeper = 0x7f0a0061;

  public static final int item_vip_menu = 0x7f0a0062;

  public static final int item_world_time = 0x7f0a0063;

  public static final int layout_draw_canvas = 0x7f0a0074;

  public static final int pickerview_custom_options = 0x7f0a00a9;

  public static final int pickerview_custom_time = 0x7f0a00aa;

  /**
   * The popup_ layouts run from 0x7f0a00ad to 0x7f0a00b7 in name order, and each one is reached
   * only by its own id.
   */
  public static final int popup_bottom_share_app = 0x7f0a00ad;

  public static final int popup_color_picker = 0x7f0a00ae;

  public static final int popup_contact_us = 0x7f0a00af;

  public static final int popup_login_tip = 0x7f0a00b0;

  public static final int popup_mine_time_proof = 0x7f0a00b1;

  public static final int popup_permission_tip = 0x7f0a00b2;

  public static final int popup_sel_splicing_type = 0x7f0a00b3;

  public static final int popup_select_type = 0x7f0a00b4;

  public static final int popup_setting = 0x7f0a00b5;

  public static final int popup_show_permission_tip = 0x7f0a00b6;

  public static final int popup_timerkeeper_tip = 0x7f0a00b7;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private R$layout() {}
}
