/*
 * Base binding for the grid-cut screen. It gives screen code direct references to the back icon,
 * the three action buttons, the placeholder row and the RecyclerView of slices. The placeholder
 * and the grid are separate views, so showing one and hiding the other is left to the screen code.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the grid-cut screen's back button, the select / save / clean buttons, the placeholder shown
 * before a slice and the grid of slices.
 */
public abstract class ActivityImgCropBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPlaceholderPic;

  @NonNull
  public final RecyclerView rvCropImg;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvSavePic;

  @NonNull
  public final TextView tvSelectPic;

  /**
   * Parameters follow alphabetical field order. A subclass maps its slot numbers onto this order,
   * which differs from the layout order.
   */
  public ActivityImgCropBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout llPlaceholderPic, RecyclerView rvCropImg, TextView tvClean, TextView tvSavePic, TextView tvSelectPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llPlaceholderPic = llPlaceholderPic;
    this.rvCropImg = rvCropImg;
    this.tvClean = tvClean;
    this.tvSavePic = tvSavePic;
    this.tvSelectPic = tvSelectPic;
  }
}
