/*
 * Holds typed references to 24 views of one screen layout, so callers reach each view as a field
 * instead of looking it up by id. The abstract class only stores the views. A subclass finds them
 * in the inflated view tree and passes them up through the constructor, which first hands the
 * root, the binding component and the observed-field count to ViewDataBinding. Every field is
 * final and set once, so the set of views is fixed for the life of the binding.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnovex.shijian.widget.BounceScrollView;

public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final AppCompatCheckBox cbAliPay;

  @NonNull
  public final AppCompatCheckBox cbWxPay;

  @NonNull
  public final ConstraintLayout clVipFeature;

  /**
   * The layout's root view. The subclass fills it from slot 0 of the mapped views, not from an
   * entry in its id table.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final ConstraintLayout navigation;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Typed as the project's own scroll widget, so callers can use that widget's methods without a
   * cast.
   */
  @NonNull
  public final BounceScrollView scrollView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTitle6;

  @NonNull
  public final TextView tvVipAgreement;

  /**
   * Parameters follow the field order, and the subclass must match it argument by argument. Many
   * of them are TextViews, so swapping two of them still compiles and runs, but each field then
   * points at the other's view.
   */
  public ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, AppCompatButton btnPay, AppCompatCheckBox cbAliPay,
      AppCompatCheckBox cbWxPay, ConstraintLayout clVipFeature, ConstraintLayout container,
      LinearLayout llAliPay, LinearLayout llPay, LinearLayout llWxPay, ConstraintLayout navigation,
      RecyclerView rvMenu, BounceScrollView scrollView, TextView tv1, TextView tv2, TextView tv3,
      TextView tvNoData, TextView tvTitle, TextView tvTitle1, TextView tvTitle2, TextView tvTitle3,
      TextView tvTitle4, TextView tvTitle5, TextView tvTitle6, TextView tvVipAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.cbAliPay = cbAliPay;
    this.cbWxPay = cbWxPay;
    this.clVipFeature = clVipFeature;
    this.container = container;
    this.llAliPay = llAliPay;
    this.llPay = llPay;
    this.llWxPay = llWxPay;
    this.navigation = navigation;
    this.rvMenu = rvMenu;
    this.scrollView = scrollView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvVipAgreement = tvVipAgreement;
  }
}
