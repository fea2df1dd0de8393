package com.velnovex.shijian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One slice in the 2-column grid. CropImgAdapter finds its views itself, so no field is kept.
 */
public abstract class ItemCropImgTwoBinding extends ViewDataBinding {
  public ItemCropImgTwoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
