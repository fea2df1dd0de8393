/*
 * Base binding for a plan row that exposes four text views. They are set once by the constructor,
 * which a subclass calls with views already found in the row.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVipMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivNew;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order fixes which view lands in which field.
   */
  public ItemVipMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivNew,
      TextView tvPrice,
      TextView tvPrice1,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNew = ivNew;
    this.tvPrice = tvPrice;
    this.tvPrice1 = tvPrice1;
    this.tvTitle = tvTitle;
  }
}
