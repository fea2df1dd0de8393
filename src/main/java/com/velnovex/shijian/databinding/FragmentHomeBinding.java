/*
 * Keeps final, typed references to 14 id-tagged views of a fragment layout: nine LinearLayouts,
 * two RelativeLayouts, a SwitchButton and two TextViews. A subclass finds the views in the
 * inflated tree and passes them to the constructor. The layout root is not among the fields, so
 * code that needs it goes through the binding's getRoot.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAlarmClock;

  @NonNull
  public final LinearLayout llPicCrop;

  @NonNull
  public final LinearLayout llPicSplicing;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final LinearLayout llQrCoder;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeStyle;

  @NonNull
  public final LinearLayout llTimekeeper;

  @NonNull
  public final RelativeLayout rlFloatSetting;

  @NonNull
  public final RelativeLayout rlShowSetting;

  /**
   * Typed as LinearLayout despite its rl prefix, unlike the two rl fields above it, which are
   * RelativeLayouts.
   */
  @NonNull
  public final LinearLayout rlSuspensionCountdown;

  @NonNull
  public final SwitchButton switchOverlayWindow;

  @NonNull
  public final TextView tvTimeHms;

  @NonNull
  public final TextView tvTimeSs;

  /**
   * Argument order must match the subclass's casts one for one. Swapping two LinearLayouts still
   * compiles and silently exchanges the fields.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAlarmClock, LinearLayout llPicCrop, LinearLayout llPicSplicing,
      LinearLayout llPlaceholder, LinearLayout llQrCoder, LinearLayout llTime,
      LinearLayout llTimeStyle, LinearLayout llTimekeeper, RelativeLayout rlFloatSetting,
      RelativeLayout rlShowSetting, LinearLayout rlSuspensionCountdown,
      SwitchButton switchOverlayWindow, TextView tvTimeHms, TextView tvTimeSs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAlarmClock = llAlarmClock;
    this.llPicCrop = llPicCrop;
    this.llPicSplicing = llPicSplicing;
    this.llPlaceholder = llPlaceholder;
    this.llQrCoder = llQrCoder;
    this.llTime = llTime;
    this.llTimeStyle = llTimeStyle;
    this.llTimekeeper = llTimekeeper;
    this.rlFloatSetting = rlFloatSetting;
    this.rlShowSetting = rlShowSetting;
    this.rlSuspensionCountdown = rlSuspensionCountdown;
    this.switchOverlayWindow = switchOverlayWindow;
    this.tvTimeHms = tvTimeHms;
    this.tvTimeSs = tvTimeSs;
  }
}
