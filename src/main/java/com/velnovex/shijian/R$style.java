/*
 * Style and theme resource handles, type byte 0x11, passed where a style id is expected, such as
 * Activity.setTheme.
 */
package com.velnovex.shijian;

public final class R$style {
  public static final int BottomInAndOutStyle = 0x7f110117;

  public static final int LaunchTheme = 0x7f110121;

  public static final int MyDialogStyle = 0x7f110135;

  public static final int MyEdiText = 0x7f110136;

  public static final int PopInAnimal = 0x7f11014c;

  public static final int Theme_SuspensionTime = 0x7f110254;

  private R$style() {}
}
