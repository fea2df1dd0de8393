/*
 * Offers three independent status bar helpers: reading its height from the system dimension,
 * making it transparent with content laid out beneath it, and switching its icons between dark and
 * light.
 */
package com.velnovex.shijian.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：高度、透明状态栏、亮色图标
 */
public class StatusBarUtils {

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Activity activity) {
        // The height is looked up by resource name in the "android" package, and 0 is returned
        // when the system defines no such dimension.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 内容延伸到透明的状态栏下
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would overlay a system scrim, and setStatusBarColor only takes
        // effect with DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both are adjusted before the color is
        // applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORing into the current flags keeps any UI flags already set. LAYOUT_STABLE keeps the
        // insets from changing when bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param isLight true 为浅色背景上的深色图标
     */
    public static void setLightStatusBar(Activity activity, boolean isLight) {
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write changes only the light-status-bar bit and leaves the others as they
        // were.
        int flags = decor.getSystemUiVisibility();
        if (isLight) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
