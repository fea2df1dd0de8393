/*
 * Integer handles for animation resources; each value carries type byte 0x01 after the 0x7f
 * package byte.
 */
package com.velnovex.shijian;

public final class R$anim {
  public static final int popup_anim_enter = 0x7f010036;

  public static final int popup_anim_exit = 0x7f010037;

  public static final int popup_bottom_in = 0x7f010038;

  public static final int popup_bottom_out = 0x7f010039;

  private R$anim() {}
}
