/*
 * Keeps five final view references, four ImageViews and one SwitchButton, assigned once in the
 * constructor. ActivitySusWindowSettingBindingImpl supplies them from its slot array in
 * alphabetical parameter order.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

/**
 * Holds the float window setting page: back button, overlay switch, logo and the two tip images.
 */
public abstract class ActivitySusWindowSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTip1;

  @NonNull
  public final ImageView ivTip2;

  @NonNull
  public final SwitchButton switchOverlayWindow;

  /**
   * ivTip1 and ivTip2 share a type, so swapping these two arguments compiles but exchanges the two
   * tip images.
   */
  public ActivitySusWindowSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivLogo, ImageView ivTip1, ImageView ivTip2, SwitchButton
      switchOverlayWindow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivTip1 = ivTip1;
    this.ivTip2 = ivTip2;
    this.switchOverlayWindow = switchOverlayWindow;
  }
}
