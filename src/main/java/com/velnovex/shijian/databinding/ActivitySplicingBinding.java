package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Holds the splicing screen's back, add and clear buttons, the large select panel shown while the
 * list is empty, the draggable picture grid and the splice button.
 */
public abstract class ActivitySplicingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddPic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llSelectPic;

  @NonNull
  public final SwipeRecyclerView rvPic;

  @NonNull
  public final TextView tvSplicing;

  public ActivitySplicingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAddPic, ImageView ivBack, ImageView ivClear, LinearLayout llSelectPic, SwipeRecyclerView rvPic, TextView tvSplicing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddPic = ivAddPic;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.llSelectPic = llSelectPic;
    this.rvPic = rvPic;
    this.tvSplicing = tvSplicing;
  }
}
