/*
 * Abstract binding base for a color picker item that keeps no view fields, only forwarding
 * constructor arguments.
 */
package com.velnovex.shijian.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemColorPickerBinding extends ViewDataBinding {

  public ItemColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
