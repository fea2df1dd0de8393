package com.velnovex.shijian.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The card layout has no id'd views.
 */
public abstract class ActivityQrcardBinding extends ViewDataBinding {

  public ActivityQrcardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
