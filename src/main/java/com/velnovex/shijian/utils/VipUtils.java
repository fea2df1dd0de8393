/*
 * Gates features behind login and VIP state and shows the related prompts. The login and VIP
 * checks read the sp_name_login preferences, the like prompt uses a flag in the default
 * preferences, and the per-feature used flags live in their own preferences file. Each prompt is a
 * CenterDialog whose listed button ids are routed to one click listener. isNotLogin and isShowLike
 * show their dialog whenever they return true.
 */
package com.velnovex.shijian.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.mine.LoginActivity;
import com.velnovex.shijian.activities.mine.VipActivity;
import com.velnovex.shijian.widget.CenterDialog;

/**
 * VIP工具类
 */
public class VipUtils {

    /**
     * Keys of the per-feature used flags, all stored in the file named by SP_INSTANCE_IS_USE;
     * changing a value means flags stored under the old key are no longer found.
     */
    public static String SP_IS_USE_SUS_TIME  = "sp_is_use_sus_time";
    public static String SP_IS_USE_COUNT_TIME = "sp_is_use_count_time";
    public static String SP_IS_USE_TIMEKEEPER  = "sp_is_use_timekeeper";
    public static String SP_IS_USE_PIC_CROP  = "sp_is_use_pic_crop";
    public static String SP_IS_USE_PIC_SPLICING = "sp_is_use_pic_splicing";
    public static String SP_IS_USE_QR_CODER = "sp_is_use_qr_coder";
    public static String SP_INSTANCE_IS_USE = "sp_intent_is_use";

    /**
     * 是否登陆
     */
    public static boolean isNotLogin(Activity mActivity) {
        // A null or empty uuid counts as logged out, and the login dialog is shown as a side
        // effect before true is returned.
        String userUuid = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
        if (!TextUtils.isEmpty(userUuid))
            return false;
        showLoginDialog(mActivity);
        return true;
    }

    /**
     * 是否未开通VIP
     */
    public static boolean isNotVip(Activity mActivity) {
        int vipLevel = SPUtils.getInstance("sp_name_login").getInt("key_user_vip_level");
        // Levels 0 and -1 count as not VIP; every other value, including negatives below -1,
        // counts as VIP.
        if (vipLevel != 0 && vipLevel != -1)
            return false;
        return true;
    }

    /**
     * 新用户显示喜欢
     */
    public static boolean isShowLike(Activity mActivity) {
        // The flag defaults to false, so every call shows the like dialog and returns true until
        // one of that dialog's buttons sets key_is_liked.
        if (!SPUtils.getInstance().getBoolean("key_is_liked")) {
            showLikeDialog(mActivity);
            return true;
        }
        return false;
    }

    /**
     * 登陆tips弹框
     */
    public static void showLoginDialog(Activity mActivity) {
        int[] ids = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        CenterDialog loginDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, ids, false);
        loginDialog.setOnCenterClickListener((dialog, view) -> {
            // Only the confirm button acts, opening LoginActivity with true.
            if (view.getId() == R.id.dialog_bt_ok)
                LoginActivity.start(mActivity,true);
        });
        loginDialog.show();
        loginDialog.setText(R.id.dialog_tv_text, "请先登录账号");
    }

    /**
     * 新用户喜欢弹框
     */
    public static void showLikeDialog(Activity mActivity) {
        int[] ids = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        CenterDialog noticeDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, ids, false);
        noticeDialog.setOnCenterClickListener((dialog, view) -> {
            // Both buttons set key_is_liked, so either choice stops isShowLike from showing the
            // dialog again; only the confirm button also opens the market page for the package id
            // com.pelsarex.shijian.
            if (view.getId() == R.id.dialog_bt_ok) {
                MarketUtils.getTools().startMarket(mActivity, "com.pelsarex.shijian");
                SPUtils.getInstance().put("key_is_liked", true);
            } else if (view.getId() == R.id.dialog_bt_dis) {
                SPUtils.getInstance().put("key_is_liked", true);
            }
        });
        noticeDialog.show();
        noticeDialog.setCancelable(false);
        noticeDialog.setText(R.id.dialog_tv_title, "新用户特享");
        noticeDialog.setText(R.id.dialog_tv_text, "去应用商店给好评可继续使用，您需要继续吗？");
        noticeDialog.setText(R.id.dialog_bt_dis, "不需要");
        noticeDialog.setText(R.id.dialog_bt_ok, "需要");
    }

    public static void showVipDialog(Activity mActivity) {
        int[] ids = {R.id.btn_close, R.id.btn_ok};
        CenterDialog vipDialog = new CenterDialog(mActivity, R.layout.dialog_vip, ids, false);
        vipDialog.setOnCenterClickListener((dialog, view) -> {
            // Only btn_ok has a branch here, and it opens VipActivity.
            if (view.getId() == R.id.btn_ok)
                VipActivity.start(mActivity);
        });
        vipDialog.show();
    }

    /**
     * Each setter writes only true, and nothing in this class clears a flag, so once a flag is set
     * it stays set.
     */
    public static void setSpIsUseSusTime() {
        SPUtils.getInstance(SP_INSTANCE_IS_USE).put(SP_IS_USE_SUS_TIME,true);
    }

    /**
     * getBoolean without a default gives false, so a feature reads as unused until its setter
     * runs.
     */
    public static boolean isUseSusTime() {
        return SPUtils.getInstance(SP_INSTANCE_IS_USE).getBoolean(SP_IS_USE_SUS_TIME);
    }

    public static void setSpIsUseCountTime() {
        SPUtils.getInstance(SP_INSTANCE_IS_USE).put(SP_IS_USE_COUNT_TIME,true);
    }

    public static boolean isUseCountTime() {
        return SPUtils.getInstance(SP_INSTANCE_IS_USE).getBoolean(SP_IS_USE_COUNT_TIME);
    }

    public static void setSpIsUseTimekeeper() {
        SPUtils.getInstance(SP_INSTANCE_IS_USE).put(SP_IS_USE_TIMEKEEPER,true);
    }

    public static boolean isUseTimekeeper() {
        return SPUtils.getInstance(SP_INSTANCE_IS_USE).getBoolean(SP_IS_USE_TIMEKEEPER);
    }

    public static void setSpIsUsePicCrop() {
        SPUtils.getInstance(SP_INSTANCE_IS_USE).put(SP_IS_USE_PIC_CROP,true);
    }

    public static boolean isUsePicCrop() {
        return SPUtils.getInstance(SP_INSTANCE_IS_USE).getBoolean(SP_IS_USE_PIC_CROP);
    }

    public static void setSpIsUsePicSplicing() {
        SPUtils.getInstance(SP_INSTANCE_IS_USE).put(SP_IS_USE_PIC_SPLICING,true);
    }

    public static boolean isUsePicSplicing() {
        return SPUtils.getInstance(SP_INSTANCE_IS_USE).getBoolean(SP_IS_USE_PIC_SPLICING);
    }

    public static void setSpIsUseQrCoder() {
        SPUtils.getInstance(SP_INSTANCE_IS_USE).put(SP_IS_USE_QR_CODER,true);
    }

    public static boolean isUseQrCoder() {
        return SPUtils.getInstance(SP_INSTANCE_IS_USE).getBoolean(SP_IS_USE_QR_CODER);
    }

}
