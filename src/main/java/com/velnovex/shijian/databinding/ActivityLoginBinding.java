/*
 * Base binding for the login screen. It holds the back and login buttons, two privacy text links
 * and the agreement checkbox, so screen code can check the box before acting on a login tap.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnPrivacy2;

  @NonNull
  public final TextView btnPrivacy4;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * The checkbox is the last parameter even though it sits in slot 3. Subclasses must pass views
   * in this parameter order.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack,
      Button btnLogin,
      TextView btnPrivacy2,
      TextView btnPrivacy4,
      CheckBox cbAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.btnPrivacy2 = btnPrivacy2;
    this.btnPrivacy4 = btnPrivacy4;
    this.cbAgree = cbAgree;
  }
}
