/*
 * Groups attribute ids into arrays for Context.obtainStyledAttributes, whose returned TypedArray
 * is indexed by each attribute's position in the array passed in. The int fields after each array
 * are those positions, so an index constant only works with its own array.
 */
package com.velnovex.shijian;

public final class R$styleable {
  /**
   * The entries equal R$attr values in rising order; BounceScrollView_damping is 1 because
   * 0x7f030146, R$attr.damping, is second here.
   */
  public static final int[] BounceScrollView = {
    0x7f030073, 0x7f030146, 0x7f03015a, 0x7f03020c, 0x7f030315, 0x7f0303c5,
    0x7f0304bd
  };

  public static final int BounceScrollView_bounceDelay = 0;

  public static final int BounceScrollView_damping = 1;

  public static final int BounceScrollView_disableBounce = 2;

  public static final int BounceScrollView_incrementalDamping = 3;

  public static final int BounceScrollView_nestedScrollingEnabled = 4;

  public static final int BounceScrollView_scrollOrientation = 5;

  public static final int BounceScrollView_triggerOverScrollThreshold = 6;

  /**
   * Five entries, indexes 0 to 4; Custom_Round_Image_View_radius, 2, reads R$attr.radius,
   * 0x7f030363.
   */
  public static final int[] Custom_Round_Image_View = {
    0x7f03028f, 0x7f030290, 0x7f030363, 0x7f030377, 0x7f030378
  };

  public static final int Custom_Round_Image_View_left_bottom_radius = 0;

  public static final int Custom_Round_Image_View_left_top_radius = 1;

  public static final int Custom_Round_Image_View_radius = 2;

  public static final int Custom_Round_Image_View_right_bottom_radius = 3;

  public static final int Custom_Round_Image_View_right_top_radius = 4;

  /**
   * Nine entries, indexes 0 to 8, so ShapeImageView_selected_mask_color, 8, is the last valid
   * index.
   */
  public static final int[] ShapeImageView = {
    0x7f03006b, 0x7f03006c, 0x7f030132, 0x7f03021c, 0x7f03021d,
    0x7f03021e, 0x7f0303cc, 0x7f0303cd, 0x7f0303ce
  };

  public static final int ShapeImageView_border_color = 0;

  public static final int ShapeImageView_border_width = 1;

  public static final int ShapeImageView_corner_radius = 2;

  public static final int ShapeImageView_is_circle = 3;

  public static final int ShapeImageView_is_oval = 4;

  public static final int ShapeImageView_is_touch_select_mode_enabled = 5;

  public static final int ShapeImageView_selected_border_color = 6;

  public static final int ShapeImageView_selected_border_width = 7;

  public static final int ShapeImageView_selected_mask_color = 8;

  private R$styleable() {}
}
