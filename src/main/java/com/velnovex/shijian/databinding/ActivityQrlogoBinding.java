/*
 * Holds ten non-null view references for one layout: two ImageViews, seven LinearLayouts and one
 * TextView, each assigned once in the constructor.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the QR logo editor: preview and the logo choices.
 */
public abstract class ActivityQrlogoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * The seven LinearLayout fields share one type, so only the argument position in the constructor
   * keeps them apart.
   */
  @NonNull
  public final LinearLayout llSelAlipay;

  @NonNull
  public final LinearLayout llSelCustom;

  @NonNull
  public final LinearLayout llSelNone;

  @NonNull
  public final LinearLayout llSelQq;

  @NonNull
  public final LinearLayout llSelSina;

  @NonNull
  public final LinearLayout llSelTaobao;

  @NonNull
  public final LinearLayout llSelWechat;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters run in alphabetical field order, not layout order. ActivityQrlogoBindingImpl relies
   * on this to route slot 8 to llSelAlipay and slot 4 to llSelNone.
   */
  public ActivityQrlogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView ivQrCode,
      LinearLayout llSelAlipay,
      LinearLayout llSelCustom,
      LinearLayout llSelNone,
      LinearLayout llSelQq,
      LinearLayout llSelSina,
      LinearLayout llSelTaobao,
      LinearLayout llSelWechat,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.llSelAlipay = llSelAlipay;
    this.llSelCustom = llSelCustom;
    this.llSelNone = llSelNone;
    this.llSelQq = llSelQq;
    this.llSelSina = llSelSina;
    this.llSelTaobao = llSelTaobao;
    this.llSelWechat = llSelWechat;
    this.tvSave = tvSave;
  }
}
