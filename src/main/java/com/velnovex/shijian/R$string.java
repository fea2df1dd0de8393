/*
 * Integer handles for string resources, all with type byte 0x10. Context.getString or
 * Resources.getString turns one into text for the current locale, and TextView.setText accepts the
 * id directly.
 */
package com.velnovex.shijian;

public final class R$string {
  /**
   * Example: app_name is 0x7f10001d, which is entry index 0x1d, or 29, under type 0x10.
   */
  public static final int app_name = 0x7f10001d;

  public static final int crop_clean = 0x7f100026;

  public static final int crop_pic_none = 0x7f100027;

  public static final int crop_save_pic = 0x7f100028;

  public static final int crop_select_pic = 0x7f100029;

  public static final int crop_title = 0x7f10002a;

  /**
   * Every field is a constant variable, so its value is copied into reading classes at compile
   * time. The text itself is read only at run time and can change without touching this class.
   */
  public static final int hello_blank_fragment = 0x7f100030;

  public static final int interceptor_read_permission_tip = 0x7f100033;

  public static final int me_about_us = 0x7f100065;

  public static final int me_audio_works = 0x7f100066;

  public static final int me_contact_us = 0x7f100067;

  public static final int me_login_in = 0x7f100068;

  public static final int me_login_out = 0x7f100069;

  public static final int me_member = 0x7f10006a;

  public static final int me_privacy = 0x7f10006b;

  public static final int me_share_app = 0x7f10006c;

  public static final int me_time_proof = 0x7f10006d;

  public static final int me_user_agreement = 0x7f10006e;

  public static final int me_video_works = 0x7f10006f;

  public static final int me_works = 0x7f100070;

  public static final int me_world_time = 0x7f100071;

  public static final int mine_title = 0x7f100072;

  public static final int nav_home = 0x7f100099;

  public static final int nav_mine = 0x7f10009a;

  public static final int overlay_permission_tip = 0x7f10009b;

  public static final int qr_add_text_color = 0x7f1000f5;

  public static final int qr_add_text_size = 0x7f1000f6;

  public static final int qr_add_text_title = 0x7f1000f7;

  public static final int qr_bg_title = 0x7f1000f8;

  public static final int qr_card = 0x7f1000f9;

  public static final int qr_color_bg_color = 0x7f1000fa;

  public static final int qr_color_code_color = 0x7f1000fb;

  public static final int qr_color_title = 0x7f1000fc;

  public static final int qr_create_code = 0x7f1000fd;

  public static final int qr_hint_text = 0x7f1000fe;

  public static final int qr_hint_url = 0x7f1000ff;

  public static final int qr_logo_title = 0x7f100100;

  public static final int qr_result = 0x7f100101;

  public static final int qr_text = 0x7f100102;

  public static final int qr_title = 0x7f100103;

  public static final int qr_url = 0x7f100104;

  /**
   * qr_url_1 to qr_url_5 are text ids, 0x7f100105 to 0x7f100109, and differ in type from the view
   * ids R$id.tv_url_1 to tv_url_5.
   */
  public static final int qr_url_1 = 0x7f100105;

  public static final int qr_url_2 = 0x7f100106;

  public static final int qr_url_3 = 0x7f100107;

  public static final int qr_url_4 = 0x7f100108;

  public static final int qr_url_5 = 0x7f100109;

  public static final int share_app_name = 0x7f10010b;

  public static final int timekeeper_tip = 0x7f10010d;

  /**
   * tip_info_1 and tip_info_2 are text ids of type 0x10, while R$mipmap.tip_1 and tip_2 are images
   * of type 0x0c.
   */
  public static final int tip_info_1 = 0x7f10010e;

  public static final int tip_info_2 = 0x7f10010f;

  public static final int title_sign_out = 0x7f100110;

  public static final int window_default_content = 0x7f100119;

  /**
   * Private constructor, so the class is never instantiated.
   */
  private R$string() {}
}
