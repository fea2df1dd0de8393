/*
 * Holds final references to a layout's ImageView, LinearLayout and RecyclerView. A subclass sets
 * them once through the constructor, after ViewDataBinding has taken the root, the binding
 * component and the observed-field count.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityWorldTimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final RecyclerView rvWorldTime;

  public ActivityWorldTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llNavigation, RecyclerView rvWorldTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llNavigation = llNavigation;
    this.rvWorldTime = rvWorldTime;
  }
}
