/*
 * Stores four final view references, assigned once in the constructor.
 * ActivityTimekeeperBindingImpl passes them in from its slot array.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the chime screen: back, the tip button, the hour grid and save.
 */
public abstract class ActivityTimekeeperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RecyclerView rvTimekeeper;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters run alphabetically. ivBack and ivInfo share the ImageView type, so swapping them
   * compiles but wires each field to the other's view.
   */
  public ActivityTimekeeperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivInfo, RecyclerView rvTimekeeper, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.rvTimekeeper = rvTimekeeper;
    this.tvSave = tvSave;
  }
}
