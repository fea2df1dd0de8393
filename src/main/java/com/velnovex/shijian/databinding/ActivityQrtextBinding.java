/*
 * Holds four non-null view references for one layout, set once in the constructor.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the text input screen: back, input, length counter and the create button.
 */
public abstract class ActivityQrtextBinding extends ViewDataBinding {
  /**
   * The only editable view here; it comes from slot 2 of the mapped array.
   */
  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCreateCode;

  /**
   * Parameters come in alphabetical field order, and ActivityQrtextBindingImpl matches it by
   * passing slot 2 first for etText and slot 1 second for ivBack.
   */
  public ActivityQrtextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etText,
      ImageView ivBack,
      TextView tvCount,
      TextView tvCreateCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.ivBack = ivBack;
    this.tvCount = tvCount;
    this.tvCreateCode = tvCreateCode;
  }
}
