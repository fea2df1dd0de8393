/*
 * Stores four final view references, set once in the constructor. ActivityTimeStyleBindingImpl
 * fills them from its mapped slots.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the clock style screen: back, the font grid, the colour strip and confirm.
 */
public abstract class ActivityTimeStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSelColor;

  @NonNull
  public final RecyclerView rvTimeStyle;

  @NonNull
  public final TextView tvConfirm;

  /**
   * rvSelColor and rvTimeStyle are both RecyclerViews. The caller must pass them in this order, or
   * the two lists swap places without any error.
   */
  public ActivityTimeStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView rvSelColor, RecyclerView rvTimeStyle, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvSelColor = rvSelColor;
    this.rvTimeStyle = rvTimeStyle;
    this.tvConfirm = tvConfirm;
  }
}
