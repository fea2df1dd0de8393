/*
 * Holds three non-null view references for one layout, assigned once in the constructor.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the QR hub: back and the text / URL entries.
 */
public abstract class ActivityQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUrl;

  /**
   * Each view is stored as passed, after the parent has taken the component, root and local field
   * count.
   */
  public ActivityQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView tvText,
      TextView tvUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvText = tvText;
    this.tvUrl = tvUrl;
  }
}
