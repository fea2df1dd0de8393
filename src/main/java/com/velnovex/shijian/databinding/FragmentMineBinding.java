/*
 * Keeps final, typed references to 19 views of a fragment layout: a ShapeImageView, two
 * ImageViews, ten LinearLayouts, a SwitchButton and five TextViews. A subclass finds them in the
 * inflated tree and passes them in through the constructor, after ViewDataBinding has taken the
 * root, the binding component and the observed-field count. Each field is set once and never
 * changes afterwards.
 */
package com.velnovex.shijian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;
import com.velnovex.shijian.widget.ShapeImageView;

public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Declared with the project's ShapeImageView type, so that widget's own methods are reachable
   * without a cast.
   */
  @NonNull
  public final ShapeImageView ivAvatar;

  @NonNull
  public final ImageView ivSelBeiJing;

  @NonNull
  public final ImageView ivVipStatus;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llConnectUs;

  @NonNull
  public final LinearLayout llMemberCenter;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llRecordingHistory;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llTimeProof;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final LinearLayout llWorldTime;

  /**
   * A SwitchButton from the com.suke.widget library rather than a platform switch, so its listener
   * and checked-state calls follow that library's API.
   */
  @NonNull
  public final SwitchButton switchAdsorption;

  @NonNull
  public final TextView tvTimeProof;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipInfo;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Takes nineteen parameters in field order, and the subclass must pass the views in exactly this
   * order. Ten of them are LinearLayouts, so a swap among those compiles and runs with the fields
   * silently exchanged.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeImageView ivAvatar, ImageView ivSelBeiJing, ImageView ivVipStatus,
      LinearLayout llAboutUs, LinearLayout llConnectUs, LinearLayout llMemberCenter,
      LinearLayout llPlaceholder, LinearLayout llPrivacy, LinearLayout llRecordingHistory,
      LinearLayout llShareApp, LinearLayout llTimeProof, LinearLayout llUserAgreement,
      LinearLayout llWorldTime, SwitchButton switchAdsorption, TextView tvTimeProof,
      TextView tvTimezone, TextView tvUsername, TextView tvVipInfo, TextView tvVipTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivSelBeiJing = ivSelBeiJing;
    this.ivVipStatus = ivVipStatus;
    this.llAboutUs = llAboutUs;
    this.llConnectUs = llConnectUs;
    this.llMemberCenter = llMemberCenter;
    this.llPlaceholder = llPlaceholder;
    this.llPrivacy = llPrivacy;
    this.llRecordingHistory = llRecordingHistory;
    this.llShareApp = llShareApp;
    this.llTimeProof = llTimeProof;
    this.llUserAgreement = llUserAgreement;
    this.llWorldTime = llWorldTime;
    this.switchAdsorption = switchAdsorption;
    this.tvTimeProof = tvTimeProof;
    this.tvTimezone = tvTimezone;
    this.tvUsername = tvUsername;
    this.tvVipInfo = tvVipInfo;
    this.tvVipTime = tvVipTime;
  }
}
