/*
 * Holds final references to the btnBack and tvTitle TextViews, a ProgressBar and a WebView. Each
 * is set once by the constructor from what ActivityUserAgreementBindingImpl maps.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserAgreementBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * btnBack and tvTitle are both TextViews, so swapping their positions would compile but wire the
   * wrong view.
   */
  public ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack,
      ProgressBar progress,
      TextView tvTitle,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.progress = progress;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }
}
