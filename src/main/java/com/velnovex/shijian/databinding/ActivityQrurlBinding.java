/*
 * Holds nine non-null view references for one layout: one EditText, one ImageView and seven
 * TextViews, each assigned once by the constructor.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the URL input screen: as the text screen, plus the five shortcut buttons.
 */
public abstract class ActivityQrurlBinding extends ViewDataBinding {
  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCreateCode;

  @NonNull
  public final TextView tvUrl1;

  @NonNull
  public final TextView tvUrl2;

  @NonNull
  public final TextView tvUrl3;

  @NonNull
  public final TextView tvUrl4;

  @NonNull
  public final TextView tvUrl5;

  /**
   * Parameters are in alphabetical field order, which puts tvCreateCode ahead of tvUrl1 to tvUrl5
   * even though its slot, 9, comes after theirs, 4 to 8. Seven TextView parameters in a row make
   * position the only check.
   */
  public ActivityQrurlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etText,
      ImageView ivBack,
      TextView tvCount,
      TextView tvCreateCode,
      TextView tvUrl1,
      TextView tvUrl2,
      TextView tvUrl3,
      TextView tvUrl4,
      TextView tvUrl5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.ivBack = ivBack;
    this.tvCount = tvCount;
    this.tvCreateCode = tvCreateCode;
    this.tvUrl1 = tvUrl1;
    this.tvUrl2 = tvUrl2;
    this.tvUrl3 = tvUrl3;
    this.tvUrl4 = tvUrl4;
    this.tvUrl5 = tvUrl5;
  }
}
