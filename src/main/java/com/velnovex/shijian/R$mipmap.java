/*
 * Integer handles for mipmap resources, all with type byte 0x0c. They go to the same Android calls
 * as drawable ids, such as ContextCompat.getDrawable or ImageView.setImageResource, and resolve to
 * an image at run time.
 */
package com.velnovex.shijian;

public final class R$mipmap {
  /**
   * Example: add_alarm_clock is 0x7f0c0000, the first entry under type 0x0c, so its low 16 bits
   * are zero even though the whole value is not.
   */
  public static final int add_alarm_clock = 0x7f0c0000;

  public static final int alipay = 0x7f0c0001;

  public static final int back_white = 0x7f0c0002;

  public static final int home_alarm_clock = 0x7f0c0003;

  public static final int home_banner = 0x7f0c0004;

  public static final int home_countdown_bg = 0x7f0c0005;

  public static final int home_suspension_countdown = 0x7f0c0006;

  public static final int home_time_bg = 0x7f0c0007;

  public static final int home_time_style = 0x7f0c0008;

  public static final int home_timekeeper = 0x7f0c0009;

  public static final int home_tool_cut_pic = 0x7f0c000a;

  public static final int home_tool_pic_splicing = 0x7f0c000b;

  public static final int home_tool_qr_code = 0x7f0c000c;

  public static final int ic_bg_vip = 0x7f0c000d;

  public static final int ic_cb_nor = 0x7f0c000e;

  public static final int ic_cb_sel = 0x7f0c000f;

  public static final int ic_close_circle = 0x7f0c0010;

  public static final int ic_default_avatar = 0x7f0c0011;

  public static final int ic_jiaobiao = 0x7f0c0012;

  /**
   * ic_logo, 0x7f0c0013, and icon, 0x7f0c0023, are separate images, and neither name is an alias
   * of the other.
   */
  public static final int ic_logo = 0x7f0c0013;

  public static final int ic_pay_tui = 0x7f0c0014;

  public static final int ic_share_link = 0x7f0c0015;

  public static final int ic_vip_ads = 0x7f0c0016;

  public static final int ic_vip_gcbc = 0x7f0c0017;

  public static final int ic_vip_limit = 0x7f0c0018;

  public static final int ic_vip_open = 0x7f0c0019;

  public static final int ic_vip_req = 0x7f0c001a;

  public static final int ic_vip_unlock = 0x7f0c001b;

  public static final int ic_vip_zsbz = 0x7f0c001c;

  public static final int ic_vip_zskf = 0x7f0c001d;

  public static final int ic_wx_login = 0x7f0c001e;

  public static final int ic_wx_moment = 0x7f0c001f;

  /**
   * icon through icon_crop_save form a run of five values, 0x7f0c0023 to 0x7f0c0027, following
   * name order.
   */
  public static final int icon = 0x7f0c0023;

  public static final int icon_crop_delete = 0x7f0c0024;

  public static final int icon_crop_img = 0x7f0c0025;

  public static final int icon_crop_no_img = 0x7f0c0026;

  public static final int icon_crop_save = 0x7f0c0027;

  public static final int item_right = 0x7f0c002d;

  public static final int member = 0x7f0c002e;

  public static final int nav_icon_back = 0x7f0c002f;

  public static final int non_members = 0x7f0c0030;

  public static final int permission_tip = 0x7f0c0031;

  public static final int permission_tip2 = 0x7f0c0032;

  /**
   * The five qr_logo_ images run from 0x7f0c0033 to 0x7f0c0037, and a mipmap id never shares a
   * value with an R$drawable id.
   */
  public static final int qr_logo_alipay = 0x7f0c0033;

  public static final int qr_logo_qq = 0x7f0c0034;

  public static final int qr_logo_taobao = 0x7f0c0035;

  public static final int qr_logo_wechat = 0x7f0c0036;

  public static final int qr_logo_weibo = 0x7f0c0037;

  public static final int splicing_add_pic = 0x7f0c0038;

  public static final int splicing_clear = 0x7f0c0039;

  /**
   * R$mipmap.tip_1 and R$string.tip_info_1 share a word but not a type: 0x7f0c003a is an image and
   * 0x7f10010e is text.
   */
  public static final int tip_1 = 0x7f0c003a;

  public static final int tip_2 = 0x7f0c003b;

  public static final int watermark_add_icon = 0x7f0c003c;

  public static final int window_tip_bg = 0x7f0c003d;

  /**
   * Private constructor; the class only holds constants.
   */
  private R$mipmap() {}
}
