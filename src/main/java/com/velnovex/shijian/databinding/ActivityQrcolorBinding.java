/*
 * Holds five non-null view references for one layout, among them two RecyclerViews, each assigned
 * once in the constructor.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the QR colour editor: preview and the two colour lists.
 */
public abstract class ActivityQrcolorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * The layout maps this list to slot 5, after rvCodeColor in slot 4.
   */
  @NonNull
  public final RecyclerView rvBgColor;

  @NonNull
  public final RecyclerView rvCodeColor;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters come in field-name order, which callers must match: rvBgColor comes before
   * rvCodeColor, whatever their slots in the layout.
   */
  public ActivityQrcolorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView ivQrCode,
      RecyclerView rvBgColor,
      RecyclerView rvCodeColor,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.rvBgColor = rvBgColor;
    this.rvCodeColor = rvCodeColor;
    this.tvSave = tvSave;
  }
}
