/*
 * Single menu resource handle, type byte 0x0b, for MenuInflater.inflate.
 */
package com.velnovex.shijian;

public final class R$menu {
  public static final int bottom_nav_menu = 0x7f0b0000;

  private R$menu() {}
}
