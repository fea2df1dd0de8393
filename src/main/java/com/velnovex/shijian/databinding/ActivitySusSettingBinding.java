/*
 * Exposes eighteen views as public final fields: one ImageView, three Sliders and fourteen
 * TextViews, each assigned once in the constructor. ActivitySusSettingBindingImpl builds them from
 * its mapped slot array. The field set and the parameter order must stay in step with the casts in
 * that subclass.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

/**
 * Holds the floating clock settings page: its three sliders with their value labels, the time proofing
 * buttons and preview, and the open/close button.
 */
public abstract class ActivitySusSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Slider sliderBgAlpha;

  @NonNull
  public final Slider sliderSize;

  @NonNull
  public final Slider sliderTextAlpha;

  @NonNull
  public final TextView tvAddSecond;

  @NonNull
  public final TextView tvAddZeroPointOneSecond;

  @NonNull
  public final TextView tvBgAlpha;

  @NonNull
  public final TextView tvConfirmCalibration;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvOpenFloat;

  @NonNull
  public final TextView tvProofTime;

  @NonNull
  public final TextView tvProofValue;

  @NonNull
  public final TextView tvReduceSecond;

  @NonNull
  public final TextView tvReduceZeroPointOneSecond;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvShowProofValue;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTextAlpha;

  /**
   * Parameters run alphabetically by name, not in layout order. Fourteen of them share the
   * TextView type, so two exchanged arguments compile without complaint and leave, say,
   * tvAddSecond pointing at the reduce button's view. Only the three Slider parameters and the
   * single ImageView are guarded by their types.
   */
  public ActivitySusSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, Slider sliderBgAlpha, Slider sliderSize, Slider sliderTextAlpha,
      TextView tvAddSecond, TextView tvAddZeroPointOneSecond, TextView tvBgAlpha, TextView
      tvConfirmCalibration, TextView tvCurTime, TextView tvOpenFloat, TextView tvProofTime,
      TextView tvProofValue, TextView tvReduceSecond, TextView tvReduceZeroPointOneSecond,
      TextView tvReset, TextView tvShowProofValue, TextView tvSize, TextView tvTextAlpha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.sliderBgAlpha = sliderBgAlpha;
    this.sliderSize = sliderSize;
    this.sliderTextAlpha = sliderTextAlpha;
    this.tvAddSecond = tvAddSecond;
    this.tvAddZeroPointOneSecond = tvAddZeroPointOneSecond;
    this.tvBgAlpha = tvBgAlpha;
    this.tvConfirmCalibration = tvConfirmCalibration;
    this.tvCurTime = tvCurTime;
    this.tvOpenFloat = tvOpenFloat;
    this.tvProofTime = tvProofTime;
    this.tvProofValue = tvProofValue;
    this.tvReduceSecond = tvReduceSecond;
    this.tvReduceZeroPointOneSecond = tvReduceZeroPointOneSecond;
    this.tvReset = tvReset;
    this.tvShowProofValue = tvShowProofValue;
    this.tvSize = tvSize;
    this.tvTextAlpha = tvTextAlpha;
  }
}
