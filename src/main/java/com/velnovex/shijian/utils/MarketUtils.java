package com.velnovex.shijian.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 打开应用商店
 */
public class MarketUtils {
    /**
     * The Tools.
     */
    public static MarketUtils tools;

    /**
     * Gets tools.
     *
     * @return the tools
     */
    public static MarketUtils getTools() {
        // Lazy creation is unsynchronized, so two threads can each build an instance; the object
        // has no state, so either one works.
        if (tools == null) {
            tools = new MarketUtils();
        }
        return tools;
    }

    /**
     * Start application market.
     *
     * @param mContext    the context
     * @param packageName the package name
     * @return boolean true/false - open market successfully or not
     */
    public boolean startMarket(Context mContext, String packageName) {

        boolean mIsOpenSuccess;

        try {
            // Build.BRAND is upper-cased so that a brand such as "Xiaomi" matches the upper-case
            // keys in getBrandName.
            String mDeviceBrand = getDeviceBrand().toUpperCase();//获取设备制造商
            if (TextUtils.isEmpty(mDeviceBrand)) {
                return false;
            }
            //判断当前设备制造商是否和应用商店有适配关系
            String marketApp = getBrandName(mDeviceBrand);
            //如果没有适配关系，查看是否有应用宝或百度商店
            if (marketApp == null || "".equals(marketApp)) {
                //获取应用宝商店的包名
                String tencentMarketApp = "com.tencent.android.qqdownloader";
                //获取百度商店的包名
                String baiduMarketApp = "com.baidu.appsearch";
                // With no brand mapping, Baidu is tried before Tencent, and each is chosen only if
                // that store is installed.
                if (isCheckBaiduOrYYB(mContext, baiduMarketApp)) {
                    //百度市场的包名
                    marketApp = baiduMarketApp;
                    return startMarket(mContext, packageName, marketApp);
                }
                if (isCheckBaiduOrYYB(mContext, tencentMarketApp)) {
                    //应用宝市场的包名
                    marketApp = tencentMarketApp;
                    return startMarket(mContext, packageName, marketApp);
                }
            }
            //如果在有在应用商店内则直接调到应用市场
            return startMarket(mContext, packageName, marketApp);
        } catch (ActivityNotFoundException anfe) {
            mIsOpenSuccess = false;
        } catch (Exception e) {
            mIsOpenSuccess = false;
            // The error text is built and thrown away, so a failure only shows up as a false
            // return.
            new StringBuilder().append("其他错误：").append(e.getMessage());
        }

        return mIsOpenSuccess;
    }

    /**
     * Start application market.
     *
     * @param mContext           the context
     * @param packageName        your app's package name
     * @param marketPackageName: market's package name
     * @return boolean true/false - open market successfully or not
     */
    public boolean startMarket(Context mContext, String packageName, String marketPackageName) {
        try {
            return openMarket(mContext, packageName, marketPackageName);
        } catch (ActivityNotFoundException anfe) {
            return false;
        } catch (Exception e) {
            new StringBuilder().append("其他错误：").append(e.getMessage());
            return false;
        }
    }

    /**
     * 打开软件商店
     *
     * @param mContext          the context
     * @param packageName       the package name
     * @param marketPackageName the market package name
     * @return boolean true/false - open market successfully or not
     */
// 调到应用商店处
    public final boolean openMarket(Context mContext, String packageName, String marketPackageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketPackageName);
            // NEW_TASK is required because mContext may be a non-Activity context, such as the
            // Application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException anfe) {
            return false;
        } catch (Exception e) {
            new StringBuilder().append("其他错误：").append(e.getMessage());
            return false;
        }
    }


    /**
     * 判断如果是百度商店或者应用宝是否安装
     *
     * @param mContext    the context
     * @param packageName the package name
     * @return boolean boolean mCheckBaiduOrYYB
     */
    public final boolean isCheckBaiduOrYYB(Context mContext, String packageName) {
        return isInstalled(packageName, mContext);
    }

    /**
     * 判断软件是否安装
     *
     * @param packagename: validate package name
     * @param mContext     the context
     * @return boolean mInstalled
     */
    public final boolean isInstalled(@NonNull String packagename, Context mContext) {
        boolean mInstalled = false;
        // An empty name skips the lookup and returns false.
        if (!"".equals(packagename) && packagename.length() > 0) {
            PackageInfo packageInfo = null;
            try {
                // Flags 0 is enough because only the presence of the package matters;
                // NameNotFoundException means it is not installed.
                packageInfo = mContext.getPackageManager().getPackageInfo(packagename, 0);
            } catch (PackageManager.NameNotFoundException mE) {
            }
            if (packageInfo == null) {
                mInstalled = false;
            } else {
                mInstalled = true;
            }
        }
        return mInstalled;
    }


    /**
     * 获取应用市场的包名
     *
     * @param mDeviceBrand the device brand
     * @return string
     */
    public final String getBrandName(String mDeviceBrand) {
        String marketApp;
        // Matching is exact and case-sensitive on the upper-cased brand; any brand not listed
        // returns "", never null.
        if ("HUAWEI".equals(mDeviceBrand)) {
            marketApp = "com.huawei.appmarket";
        } else if ("OPPO".equals(mDeviceBrand)) {
            marketApp = "com.oppo.market";
        } else if ("VIVO".equals(mDeviceBrand)) {
            marketApp = "com.bbk.appstore";
        } else if ("XIAOMI".equals(mDeviceBrand)) {
            marketApp = "com.xiaomi.market";
        } else if ("LENOVO".equals(mDeviceBrand)) {
            marketApp = "com.lenovo.leos.appstore";
        } else if ("360".equals(mDeviceBrand)) {
            marketApp = "com.qihoo.appstore";
        } else if ("MEIZU".equals(mDeviceBrand)) {
            marketApp = "com.meizu.mstore";
        } else if ("HONOR".equals(mDeviceBrand)) {
            marketApp = "com.huawei.appmarket";
        } else if ("XIAOLAJIAO".equals(mDeviceBrand)) {
            marketApp = "com.zhuoyi.market";
        } else if ("ZTE".equals(mDeviceBrand)) {
            marketApp = "zte.com.market";
        } else if ("NUBIA".equals(mDeviceBrand)) {
            marketApp = "com.nubia.neostore";
        } else if ("ONEPLUS".equals(mDeviceBrand)) {
            marketApp = "com.oppo.market";
        } else if ("MEITU".equals(mDeviceBrand)) {
            marketApp = "com.android.mobile.appstore";
        } else if ("SONY".equals(mDeviceBrand)) {
            marketApp = "com.android.vending";
        } else if ("GOOGLE".equals(mDeviceBrand)) {
            marketApp = "com.android.vending";
        } else {
            marketApp = "";
        }
        return marketApp;
    }

    /**
     * 获取厂商品牌
     *
     * @return the device brand
     */
    public final String getDeviceBrand() {
        return Build.BRAND;
    }
}
