/*
 * Holds ten non-null view references for one layout: two ImageViews, one LinearLayout and seven
 * TextViews, each assigned once by the constructor.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the QR result screen. llTest holds ivQrCode and tvInfo, so it draws the code with its caption.
 */
public abstract class ActivityQrresultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Sits in slot 2 of the mapped array, between ivBack at 1 and ivQrCode at 3.
   */
  @NonNull
  public final LinearLayout llTest;

  @NonNull
  public final TextView tvAddText;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvSavePic;

  /**
   * The seven TextView parameters share a type, so only their position ties each one to its field.
   * ActivityQrresultBindingImpl passes slots 7, 9, 6, 5, 4, 8, 10 for tvAddText through tvSavePic.
   */
  public ActivityQrresultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView ivQrCode,
      LinearLayout llTest,
      TextView tvAddText,
      TextView tvBg,
      TextView tvColor,
      TextView tvContent,
      TextView tvInfo,
      TextView tvLogo,
      TextView tvSavePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.llTest = llTest;
    this.tvAddText = tvAddText;
    this.tvBg = tvBg;
    this.tvColor = tvColor;
    this.tvContent = tvContent;
    this.tvInfo = tvInfo;
    this.tvLogo = tvLogo;
    this.tvSavePic = tvSavePic;
  }
}
