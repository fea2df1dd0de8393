/*
 * Base binding for the QR caption screen. It exposes the QR preview image, the caption input, a
 * Material slider with its size label, the colour list, an info text and the save and back
 * controls, so screen code can read input and redraw the preview.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

/**
 * Views of the QR caption editor: preview, text, size slider and colour list.
 */
public abstract class ActivityQraddTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final Slider sliderSize;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSize;

  /**
   * Views arrive in alphabetical field order. A subclass must pass the EditText first and the size
   * label last, matching these parameters.
   */
  public ActivityQraddTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etText,
      ImageView ivBack,
      ImageView ivQrCode,
      RecyclerView rvColor,
      Slider sliderSize,
      TextView tvInfo,
      TextView tvSave,
      TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.rvColor = rvColor;
    this.sliderSize = sliderSize;
    this.tvInfo = tvInfo;
    this.tvSave = tvSave;
    this.tvSize = tvSize;
  }
}
