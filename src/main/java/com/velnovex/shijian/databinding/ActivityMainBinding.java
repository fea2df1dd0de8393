package com.velnovex.shijian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the main screen's bottom navigation bar; the nav host fragment above it is found by id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView navView;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navView = navView;
  }
}
