/*
 * Integer handles for attribute resources under type byte 0x03; each value here also appears
 * inside an R$styleable array, where the matching index constant gives its position.
 */
package com.velnovex.shijian;

public final class R$attr {
  public static final int border_color = 0x7f03006b;

  public static final int border_width = 0x7f03006c;

  /**
   * Example: bounceDelay, 0x7f030073, is the lowest of the seven BounceScrollView ids, so it sits
   * at index 0 and matches BounceScrollView_bounceDelay.
   */
  public static final int bounceDelay = 0x7f030073;

  public static final int corner_radius = 0x7f030132;

  public static final int damping = 0x7f030146;

  public static final int disableBounce = 0x7f03015a;

  public static final int incrementalDamping = 0x7f03020c;

  public static final int is_circle = 0x7f03021c;

  public static final int is_oval = 0x7f03021d;

  public static final int is_touch_select_mode_enabled = 0x7f03021e;

  public static final int left_bottom_radius = 0x7f03028f;

  public static final int left_top_radius = 0x7f030290;

  public static final int nestedScrollingEnabled = 0x7f030315;

  /**
   * radius, 0x7f030363, falls between the left and right corner ids, which is why
   * Custom_Round_Image_View_radius is index 2.
   */
  public static final int radius = 0x7f030363;

  public static final int right_bottom_radius = 0x7f030377;

  public static final int right_top_radius = 0x7f030378;

  public static final int scrollOrientation = 0x7f0303c5;

  public static final int selected_border_color = 0x7f0303cc;

  public static final int selected_border_width = 0x7f0303cd;

  public static final int selected_mask_color = 0x7f0303ce;

  public static final int triggerOverScrollThreshold = 0x7f0304bd;

  private R$attr() {}
}
