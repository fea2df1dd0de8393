/*
 * Base binding for the alarm list screen. Its final fields give screen code the back icon, the add
 * row and the RecyclerView of alarms without lookups.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the back button, the alarm list and the add-alarm row of the alarm screen.
 */
public abstract class ActivityAlarmClockBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAddAlarmClock;

  @NonNull
  public final RecyclerView rvAlarmClock;

  /**
   * Subclasses pass the views in this parameter order. The local field count sizes the set of
   * observed fields.
   */
  public ActivityAlarmClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llAddAlarmClock, RecyclerView rvAlarmClock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llAddAlarmClock = llAddAlarmClock;
    this.rvAlarmClock = rvAlarmClock;
  }
}
