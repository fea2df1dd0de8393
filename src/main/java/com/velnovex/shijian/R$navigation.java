/*
 * Navigation-graph resource handle, type byte 0x0d, unlike view id R$id.mobile_navigation.
 */
package com.velnovex.shijian;

public final class R$navigation {
  public static final int mobile_navigation = 0x7f0d0000;

  private R$navigation() {}
}
