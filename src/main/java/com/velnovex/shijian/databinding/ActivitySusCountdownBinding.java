/*
 * Keeps final references to the nine views of one screen layout: two ImageViews, two
 * RecyclerViews, a Material Slider and four TextViews. Callers reach these views through the
 * binding instead of looking them up. ActivitySusCountdownBindingImpl supplies every view from its
 * mapped slot array.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

public abstract class ActivitySusCountdownBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelColor;

  @NonNull
  public final RecyclerView rvCountdownTime;

  @NonNull
  public final RecyclerView rvTimeStyle;

  @NonNull
  public final Slider sliderEndTipTime;

  @NonNull
  public final TextView tvEndTimeValue;

  @NonNull
  public final TextView tvOpenFloat;

  @NonNull
  public final TextView tvSelStyle;

  @NonNull
  public final TextView tvSetColor;

  /**
   * Parameters run in alphabetical order by field name, not layout order. Four of them are
   * TextViews and two are RecyclerViews, so a swapped argument still compiles but wires the wrong
   * view.
   */
  public ActivitySusCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivSelColor, RecyclerView rvCountdownTime,
      RecyclerView rvTimeStyle, Slider sliderEndTipTime, TextView tvEndTimeValue,
      TextView tvOpenFloat, TextView tvSelStyle, TextView tvSetColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSelColor = ivSelColor;
    this.rvCountdownTime = rvCountdownTime;
    this.rvTimeStyle = rvTimeStyle;
    this.sliderEndTipTime = sliderEndTipTime;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvOpenFloat = tvOpenFloat;
    this.tvSelStyle = tvSelStyle;
    this.tvSetColor = tvSetColor;
  }
}
