/*
 * Holds five non-null view references for one layout; the constructor sets them once and whoever
 * owns the binding reads them.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the QR background editor: preview, picture picker and clear button.
 */
public abstract class ActivityQrbgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvSave;

  /**
   * Stores each view as given, after the parent has taken the binding component, root and local
   * field count.
   */
  public ActivityQrbgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView ivBg,
      ImageView ivQrCode,
      TextView tvClean,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivQrCode = ivQrCode;
    this.tvClean = tvClean;
    this.tvSave = tvSave;
  }
}
