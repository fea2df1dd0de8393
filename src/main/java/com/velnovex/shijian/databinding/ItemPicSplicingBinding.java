package com.velnovex.shijian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One picture to splice. PicSplicingAdapter finds its views itself, so no field is kept.
 */
public abstract class ItemPicSplicingBinding extends ViewDataBinding {
  public ItemPicSplicingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
