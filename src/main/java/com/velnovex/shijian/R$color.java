/*
 * Integer handles for color resources, all with type byte 0x04. They are keys, not colors, and
 * Android resource lookup such as ContextCompat.getColor turns them into actual color values at
 * run time.
 */
package com.velnovex.shijian;

public final class R$color {
  /**
   * Each field is a static final int set to a constant, so Java copies its value into every class
   * that reads it. A changed value here only reaches callers that are recompiled with it.
   */
  public static final int bg_btn_color = 0x7f040021;

  public static final int bg_btn_color_2 = 0x7f040022;

  public static final int bg_btn_color_3 = 0x7f040023;

  public static final int bg_color = 0x7f040024;

  public static final int bg_hint_color = 0x7f040025;

  public static final int bg_key_color = 0x7f040026;

  public static final int bg_text_color = 0x7f040027;

  public static final int bg_text_color_2 = 0x7f040028;

  public static final int bg_text_color_3 = 0x7f040029;

  public static final int black = 0x7f04002a;

  public static final int color_1D1E22 = 0x7f040047;

  public static final int color_333333 = 0x7f040048;

  /**
   * A longer name such as color_333333_30 is its own resource with its own id, 0x7f040049 against
   * 0x7f040048. It is not derived from the shorter name.
   */
  public static final int color_333333_30 = 0x7f040049;

  public static final int color_46bb36 = 0x7f04004a;

  public static final int color_666666 = 0x7f04004b;

  public static final int color_858585 = 0x7f04004c;

  public static final int color_87CEFA = 0x7f04004d;

  public static final int color_8CA9D3 = 0x7f04004e;

  public static final int color_999999 = 0x7f04004f;

  public static final int color_CCCCCC = 0x7f040050;

  public static final int color_D3D3D3 = 0x7f040051;

  public static final int color_EBC999 = 0x7f040052;

  public static final int color_EBEBEB = 0x7f040053;

  public static final int color_F0EFF4 = 0x7f040054;

  public static final int color_F3F5F7 = 0x7f040055;

  public static final int color_f26659 = 0x7f040056;

  public static final int color_f26659_30 = 0x7f040057;

  public static final int color_f26659_60 = 0x7f040058;

  public static final int color_ffffff_80 = 0x7f040059;

  public static final int main_color = 0x7f0401cc;

  public static final int main_color_30 = 0x7f0401cd;

  public static final int main_color_70 = 0x7f0401ce;

  public static final int main_color_80 = 0x7f0401cf;

  public static final int nav_color = 0x7f040267;

  public static final int purple_200 = 0x7f0402a6;

  public static final int purple_500 = 0x7f0402a7;

  public static final int purple_700 = 0x7f0402a8;

  public static final int secondary_color = 0x7f0402b0;

  public static final int sel_color_333333 = 0x7f0402b5;

  /**
   * Ids beginning with sel_ are still plain color ids, and the resource each one names decides
   * what a lookup returns.
   */
  public static final int sel_color_999999 = 0x7f0402b6;

  public static final int sel_color_white = 0x7f0402b7;

  public static final int sel_main = 0x7f0402b8;

  public static final int teal_200 = 0x7f0402bf;

  public static final int teal_700 = 0x7f0402c0;

  public static final int white = 0x7f0402d6;

  /**
   * The private constructor keeps this constant holder from being instantiated.
   */
  private R$color() {}
}
