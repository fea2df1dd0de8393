/*
 * Gives typed access to the root, progress bar and text view of the dialog_loading layout, and
 * inflates that layout through static factories. The fields are final and are set once by a
 * subclass through the constructor.
 */
package com.velnovex.shijian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelsarex.shijian.R;

public abstract class DialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogLoadingView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView tipTextView;

  public DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogLoadingView, ProgressBar progressBar1, TextView tipTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLoadingView = dialogLoadingView;
    this.progressBar1 = progressBar1;
    this.tipTextView = tipTextView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, passing the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToParent, so the returned root is detached and its
    // layout_ attributes are not resolved against any parent. The caller must add the root to a
    // window or a view itself.
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
  }
}
