/*
 * Integer ids for views and other named ids, all with type byte 0x07, used as keys in Android
 * calls such as View.findViewById, Activity.findViewById or View.setId. An id names a place in a
 * layout rather than a single view object. The same id can appear in several layouts, and a lookup
 * returns whichever view in the searched hierarchy carries it, or null when none does. Values rise
 * down the list in name order, and every value here is distinct.
 */
package com.velnovex.shijian;

public final class R$id {
  /**
   * Example: agree is 0x7f070047, so its entry index is 0x47, or 71, under type 0x07.
   */
  public static final int agree = 0x7f070047;

  /**
   * btn_back and iv_back, 0x7f070077 and 0x7f070138, are distinct keys. A handler that checks
   * getId against one will not match a view carrying the other.
   */
  public static final int btn_back = 0x7f070077;

  public static final int btn_close = 0x7f070079;

  public static final int btn_login = 0x7f07007b;

  public static final int btn_ok = 0x7f07007c;

  public static final int btn_pay = 0x7f07007d;

  public static final int btn_privacy2 = 0x7f07007e;

  public static final int btn_privacy4 = 0x7f07007f;

  /**
   * cb_agree and agree are separate ids, 0x7f070088 and 0x7f070047; the layouts, not this class,
   * decide which views carry them.
   */
  public static final int cb_agree = 0x7f070088;

  public static final int cb_ali_pay = 0x7f070089;

  public static final int cb_wx_pay = 0x7f07008b;

  public static final int cl_vip_feature = 0x7f07009c;

  public static final int condstext = 0x7f0700a4;

  /**
   * Because these are static final int constants, a switch on a clicked view's getId can list them
   * directly as case labels.
   */
  public static final int container = 0x7f0700a7;

  public static final int countdown_text = 0x7f0700b1;

  public static final int day = 0x7f0700b9;

  public static final int dialog_bt_dis = 0x7f0700c5;

  public static final int dialog_bt_ok = 0x7f0700c6;

  /**
   * dialog_loading_view and loading_view are different ids, 0x7f0700c8 and 0x7f07019e, so a lookup
   * has to use the one the inflated layout declares.
   */
  public static final int dialog_loading_view = 0x7f0700c8;

  public static final int dialog_tv_text = 0x7f0700c9;

  public static final int dialog_tv_title = 0x7f0700ca;

  public static final int disagree = 0x7f0700d1;

  public static final int et_company = 0x7f0700e6;

  public static final int et_contents = 0x7f0700e7;

  public static final int et_email = 0x7f0700e8;

  public static final int et_name = 0x7f0700e9;

  public static final int et_phone = 0x7f0700ea;

  public static final int et_post = 0x7f0700eb;

  public static final int et_set_hourly = 0x7f0700ec;

  public static final int et_show_text = 0x7f0700ed;

  public static final int et_text = 0x7f0700ee;

  /**
   * fl_ad is listed by name alone; the value 0x7f0700fa says nothing about the kind of view that
   * will carry it.
   */
  public static final int fl_ad = 0x7f0700fa;

  public static final int frame_time = 0x7f070101;

  /**
   * guideline is only an id, and the layout that assigns it decides what kind of view carries it.
   */
  public static final int guideline = 0x7f07010c;

  /**
   * horizontal at 0x7f070112 and vertical at 0x7f070375 are plain ids like the rest, with values
   * distinct from the framework's orientation constants.
   */
  public static final int horizontal = 0x7f070112;

  /**
   * hour, min, second, day, month and year each get their own id. Their values follow name order,
   * not time order, so hour at 0x7f070114 is smaller than min at 0x7f0701ba.
   */
  public static final int hour = 0x7f070114;

  public static final int iv1 = 0x7f070130;

  public static final int iv_add_pic = 0x7f070136;

  public static final int iv_avatar = 0x7f070137;

  public static final int iv_back = 0x7f070138;

  public static final int iv_bg = 0x7f070139;

  public static final int iv_check = 0x7f07013a;

  public static final int iv_choice = 0x7f07013b;

  public static final int iv_clear = 0x7f07013c;

  public static final int iv_close = 0x7f07013d;

  public static final int iv_color = 0x7f07013e;

  public static final int iv_info = 0x7f070140;

  public static final int iv_logo = 0x7f070141;

  public static final int iv_new = 0x7f070142;

  public static final int iv_pic = 0x7f070143;

  public static final int iv_qr_code = 0x7f070147;

  public static final int iv_round = 0x7f070148;

  public static final int iv_sel_bei_jing = 0x7f070149;

  public static final int iv_sel_color = 0x7f07014a;

  public static final int iv_tip = 0x7f07014b;

  public static final int iv_tip_1 = 0x7f07014c;

  public static final int iv_tip_2 = 0x7f07014d;

  public static final int iv_vip_status = 0x7f07014e;

  public static final int iv_wx = 0x7f07014f;

  /**
   * llShareContainer sorts before ll_about_us because capital S, code 0x53, comes before the
   * underscore, 0x5f. This matches its lower value, 0x7f070167 against 0x7f070168.
   */
  public static final int llShareContainer = 0x7f070167;

  public static final int ll_about_us = 0x7f070168;

  public static final int ll_add_alarm_clock = 0x7f070169;

  public static final int ll_alarm_clock = 0x7f07016a;

  public static final int ll_ali_pay = 0x7f07016b;

  public static final int ll_connect_us = 0x7f07016c;

  public static final int ll_countdown_time = 0x7f07016d;

  public static final int ll_end_time_tip = 0x7f07016e;

  public static final int ll_end_time_tip_value = 0x7f07016f;

  public static final int ll_loading = 0x7f070170;

  public static final int ll_login = 0x7f070171;

  public static final int ll_logoff = 0x7f070172;

  public static final int ll_member_center = 0x7f070173;

  public static final int ll_navigation = 0x7f070174;

  public static final int ll_pay = 0x7f070175;

  public static final int ll_pic_crop = 0x7f070176;

  public static final int ll_pic_splicing = 0x7f070177;

  /**
   * ll_placeholder and ll_placeholder_pic differ only by a suffix but are unrelated ids; the
   * longer name is not nested under the shorter one.
   */
  public static final int ll_placeholder = 0x7f070178;

  public static final int ll_placeholder_pic = 0x7f070179;

  public static final int ll_privacy = 0x7f07017b;

  public static final int ll_privacy_cancel = 0x7f07017c;

  public static final int ll_qr_coder = 0x7f07017d;

  public static final int ll_recording_history = 0x7f07017e;

  public static final int ll_sel_alipay = 0x7f07017f;

  public static final int ll_sel_custom = 0x7f070180;

  public static final int ll_sel_none = 0x7f070181;

  public static final int ll_sel_qq = 0x7f070182;

  public static final int ll_sel_rule = 0x7f070183;

  public static final int ll_sel_sina = 0x7f070184;

  public static final int ll_sel_taobao = 0x7f070185;

  public static final int ll_sel_wechat = 0x7f070186;

  public static final int ll_select_pic = 0x7f070187;

  public static final int ll_setting = 0x7f070188;

  public static final int ll_setting_alpha = 0x7f070189;

  public static final int ll_setting_page = 0x7f07018a;

  public static final int ll_setting_proof = 0x7f07018b;

  public static final int ll_share_app = 0x7f07018c;

  public static final int ll_share_link = 0x7f07018d;

  public static final int ll_share_moment = 0x7f07018e;

  public static final int ll_share_wx = 0x7f07018f;

  public static final int ll_style = 0x7f070190;

  public static final int ll_style_page = 0x7f070191;

  public static final int ll_test = 0x7f070192;

  public static final int ll_text_page = 0x7f070193;

  public static final int ll_time = 0x7f070194;

  public static final int ll_time_proof = 0x7f070195;

  public static final int ll_time_style = 0x7f070196;

  public static final int ll_timekeeper = 0x7f070197;

  public static final int ll_toolbar = 0x7f070198;

  public static final int ll_user_agreement = 0x7f070199;

  public static final int ll_version_info = 0x7f07019a;

  public static final int ll_world_time = 0x7f07019b;

  public static final int ll_wx_pay = 0x7f07019c;

  public static final int loading_view = 0x7f07019e;

  public static final int min = 0x7f0701ba;

  /**
   * This mobile_navigation, 0x7f0701bc, is a view id, while R$navigation.mobile_navigation,
   * 0x7f0d0000, names the navigation resource. The two values are not interchangeable.
   */
  public static final int mobile_navigation = 0x7f0701bc;

  public static final int month = 0x7f0701bd;

  /**
   * findViewById with nav_host_fragment_activity_main finds a view only in a hierarchy whose
   * layout declares this id; in any other hierarchy it returns null.
   */
  public static final int nav_host_fragment_activity_main = 0x7f0701df;

  public static final int nav_view = 0x7f0701e1;

  public static final int navigation = 0x7f0701e2;

  /**
   * navigation_home and navigation_me sit next to each other at 0x7f0701ea and 0x7f0701eb, and
   * comparing a reported id against them is plain integer equality.
   */
  public static final int navigation_home = 0x7f0701ea;

  public static final int navigation_me = 0x7f0701eb;

  public static final int progress = 0x7f070216;

  public static final int progressBar1 = 0x7f070217;

  /**
   * radio_btn_horizontal, radio_btn_vertical and radio_group_type are consecutive, 0x7f07022c to
   * 0x7f07022e. RadioGroup.getCheckedRadioButtonId returns -1 when no button is checked, and -1
   * equals none of these ids.
   */
  public static final int radio_btn_horizontal = 0x7f07022c;

  public static final int radio_btn_vertical = 0x7f07022d;

  public static final int radio_group_type = 0x7f07022e;

  public static final int range_value = 0x7f070230;

  public static final int rl_float = 0x7f07023a;

  public static final int rl_float_setting = 0x7f07023b;

  public static final int rl_show_setting = 0x7f07023c;

  public static final int rl_splicing = 0x7f07023d;

  public static final int rl_suspension_countdown = 0x7f07023e;

  public static final int rv_alarm_clock = 0x7f070246;

  public static final int rv_color = 0x7f070247;

  public static final int rv_countdown_time = 0x7f070248;

  public static final int rv_crop_img = 0x7f070249;

  public static final int rv_menu = 0x7f07024a;

  public static final int rv_pic = 0x7f07024b;

  public static final int rv_sel_color = 0x7f07024c;

  public static final int rv_time_style = 0x7f07024d;

  /**
   * An id only locates a view; it carries no adapter, data or state of its own.
   */
  public static final int rv_timekeeper = 0x7f07024e;

  public static final int rv_world_time = 0x7f070250;

  public static final int scrollView = 0x7f07025a;

  public static final int second = 0x7f070266;

  /**
   * The five slider_ ids run consecutively from 0x7f070277 to 0x7f07027b, and the five switch_ ids
   * run from 0x7f0702a1 to 0x7f0702a5. Nothing in the class ties their meaning to that run.
   */
  public static final int slider_bg_alpha = 0x7f070277;

  public static final int slider_end_tip_time = 0x7f070278;

  public static final int slider_float_size = 0x7f070279;

  public static final int slider_size = 0x7f07027a;

  public static final int slider_text_alpha = 0x7f07027b;

  public static final int switch_adsorption = 0x7f0702a1;

  public static final int switch_enable = 0x7f0702a2;

  public static final int switch_end_time_tip = 0x7f0702a3;

  public static final int switch_overlay_window = 0x7f0702a4;

  public static final int switch_text_show = 0x7f0702a5;

  public static final int timepicker = 0x7f0702cd;

  public static final int tipTextView = 0x7f0702ce;

  public static final int tv1 = 0x7f0702e4;

  public static final int tv2 = 0x7f0702e5;

  public static final int tv3 = 0x7f0702e6;

  public static final int tv_add_second = 0x7f0702eb;

  public static final int tv_add_text = 0x7f0702ec;

  /**
   * tv_add_zero_point_one_second is a plain id; the name carries no number into the value, which
   * is 0x7f0702ed.
   */
  public static final int tv_add_zero_point_one_second = 0x7f0702ed;

  public static final int tv_agree = 0x7f0702ee;

  public static final int tv_bg = 0x7f0702f0;

  public static final int tv_bg_alpha = 0x7f0702f1;

  public static final int tv_bg_select = 0x7f0702f2;

  public static final int tv_cancel = 0x7f0702f3;

  public static final int tv_card = 0x7f0702f4;

  public static final int tv_clean = 0x7f0702f5;

  public static final int tv_close = 0x7f0702f6;

  public static final int tv_code_bg_select = 0x7f0702f7;

  public static final int tv_color = 0x7f0702f8;

  public static final int tv_confirm = 0x7f0702f9;

  public static final int tv_confirm_calibration = 0x7f0702fa;

  public static final int tv_content = 0x7f0702fb;

  public static final int tv_count = 0x7f0702fc;

  public static final int tv_create_code = 0x7f0702fd;

  /**
   * tv_cur_date and tv_cur_time are neighbours at 0x7f0702fe and 0x7f0702ff and share nothing
   * beyond their prefix.
   */
  public static final int tv_cur_date = 0x7f0702fe;

  public static final int tv_cur_time = 0x7f0702ff;

  public static final int tv_del = 0x7f070303;

  public static final int tv_end_time = 0x7f070306;

  public static final int tv_end_time_value = 0x7f070307;

  public static final int tv_end_tip = 0x7f070308;

  public static final int tv_every_day = 0x7f070309;

  public static final int tv_exit = 0x7f07030a;

  public static final int tv_float_size = 0x7f07030b;

  public static final int tv_four = 0x7f07030d;

  public static final int tv_i_know = 0x7f07030e;

  public static final int tv_info = 0x7f07030f;

  /**
   * tv_info, tv_info_end and tv_info_start follow name order, so tv_info_end, 0x7f070310, comes
   * before tv_info_start, 0x7f070311.
   */
  public static final int tv_info_end = 0x7f070310;

  public static final int tv_info_start = 0x7f070311;

  public static final int tv_login_status = 0x7f070313;

  public static final int tv_logo = 0x7f070314;

  public static final int tv_monday_to_friday = 0x7f070316;

  public static final int tv_nine = 0x7f070317;

  public static final int tv_no_data = 0x7f070318;

  public static final int tv_only = 0x7f070319;

  public static final int tv_open_float = 0x7f07031a;

  public static final int tv_price = 0x7f07031b;

  public static final int tv_price1 = 0x7f07031c;

  public static final int tv_privacy1 = 0x7f07031d;

  public static final int tv_privacy3 = 0x7f07031e;

  public static final int tv_proof_time = 0x7f07031f;

  public static final int tv_proof_value = 0x7f070320;

  public static final int tv_re_rules = 0x7f070321;

  public static final int tv_reduce_second = 0x7f070322;

  public static final int tv_reduce_zero_point_one_second = 0x7f070323;

  public static final int tv_refuse = 0x7f070324;

  public static final int tv_remainder = 0x7f070325;

  public static final int tv_reset = 0x7f070326;

  public static final int tv_reset_time = 0x7f070327;

  public static final int tv_retract = 0x7f070328;

  public static final int tv_rules = 0x7f070329;

  public static final int tv_save = 0x7f07032a;

  public static final int tv_save_pic = 0x7f07032b;

  public static final int tv_sel_style = 0x7f07032c;

  public static final int tv_select_pic = 0x7f07032d;

  public static final int tv_set_color = 0x7f07032f;

  public static final int tv_set_hourly = 0x7f070330;

  public static final int tv_set_text_complete = 0x7f070331;

  public static final int tv_set_time = 0x7f070332;

  public static final int tv_setting = 0x7f070333;

  public static final int tv_setting_complete = 0x7f070334;

  public static final int tv_show_content = 0x7f070335;

  public static final int tv_show_date = 0x7f070336;

  public static final int tv_show_ms = 0x7f070337;

  public static final int tv_show_proof_value = 0x7f070338;

  public static final int tv_six = 0x7f070339;

  public static final int tv_size = 0x7f07033a;

  public static final int tv_splicing = 0x7f07033b;

  public static final int tv_start_splicing = 0x7f07033c;

  public static final int tv_style_complete = 0x7f07033d;

  public static final int tv_tab_alpha = 0x7f07033e;

  public static final int tv_tab_size = 0x7f07033f;

  public static final int tv_text = 0x7f070340;

  public static final int tv_text_alpha = 0x7f070341;

  public static final int tv_three = 0x7f070342;

  public static final int tv_time = 0x7f070343;

  public static final int tv_time_city = 0x7f070344;

  public static final int tv_time_end = 0x7f070345;

  public static final int tv_time_hms = 0x7f070346;

  public static final int tv_time_proof = 0x7f070347;

  public static final int tv_time_ss = 0x7f070348;

  /**
   * tv_time_zone, 0x7f070349, and tv_timezone, 0x7f07034a, differ by only one underscore yet are
   * separate ids. Using the wrong one finds a different view or none.
   */
  public static final int tv_time_zone = 0x7f070349;

  public static final int tv_timezone = 0x7f07034a;

  public static final int tv_title = 0x7f07034b;

  /**
   * tv_title1 through tv_title6 occupy 0x7f07034c through 0x7f070351 in a row. The class links
   * them only as six separate constants.
   */
  public static final int tv_title1 = 0x7f07034c;

  public static final int tv_title2 = 0x7f07034d;

  public static final int tv_title3 = 0x7f07034e;

  public static final int tv_title4 = 0x7f07034f;

  public static final int tv_title5 = 0x7f070350;

  public static final int tv_title6 = 0x7f070351;

  public static final int tv_two = 0x7f070353;

  public static final int tv_url = 0x7f070354;

  /**
   * tv_url_1 to tv_url_5 are view ids, 0x7f070355 to 0x7f070359, while R$string.qr_url_1 to
   * qr_url_5 are text ids with type byte 0x10; one cannot stand in for the other.
   */
  public static final int tv_url_1 = 0x7f070355;

  public static final int tv_url_2 = 0x7f070356;

  public static final int tv_url_3 = 0x7f070357;

  public static final int tv_url_4 = 0x7f070358;

  public static final int tv_url_5 = 0x7f070359;

  public static final int tv_username = 0x7f07035a;

  public static final int tv_version = 0x7f07035b;

  public static final int tv_vip_agreement = 0x7f07035c;

  public static final int tv_vip_info = 0x7f07035d;

  public static final int tv_vip_time = 0x7f07035e;

  public static final int tv_yuan = 0x7f07035f;

  public static final int vertical = 0x7f070375;

  public static final int view_divide = 0x7f070379;

  /**
   * webView keeps its mixed case, and resource names are matched exactly, so web_view would be a
   * different name.
   */
  public static final int webView = 0x7f070382;

  /**
   * year, 0x7f07038f, has the highest value in this class, matching its last place in name order.
   */
  public static final int year = 0x7f07038f;

  /**
   * The private constructor leaves the class as a holder of static constants only.
   */
  private R$id() {}
}
