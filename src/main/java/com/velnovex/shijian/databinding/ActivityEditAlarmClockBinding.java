/*
 * Base binding for the add/edit alarm screen. It keeps seven view references that screen code uses
 * to fill the title, react to delete and save, show the chosen rule and host the time picker
 * frame.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the add/edit alarm screen: title, delete, the frame holding the time picker, the rule row and save.
 */
public abstract class ActivityEditAlarmClockBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSelRule;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical field order, not layout order. A subclass must hand each view
   * to the matching slot, or a cast elsewhere could mistype a view.
   */
  public ActivityEditAlarmClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameTime, ImageView ivBack, LinearLayout llSelRule, TextView tvDel, TextView tvRules, TextView tvSave, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameTime = frameTime;
    this.ivBack = ivBack;
    this.llSelRule = llSelRule;
    this.tvDel = tvDel;
    this.tvRules = tvRules;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }
}
