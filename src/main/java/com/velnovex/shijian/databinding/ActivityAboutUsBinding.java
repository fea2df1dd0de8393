/*
 * Base binding for the about-us screen. It holds direct references to the back button, the version
 * text and the user-agreement and privacy rows, so screen code reaches them without lookups.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * Subclasses pass views they have already located. The local field count sizes the set of
   * observable fields the binding watches.
   */
  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack,
      LinearLayout llPrivacy,
      LinearLayout llUserAgreement,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.llPrivacy = llPrivacy;
    this.llUserAgreement = llUserAgreement;
    this.tvVersion = tvVersion;
  }
}
