/*
 * Gives the current time in milliseconds: the system clock when sp_time_zone_id is "Local",
 * otherwise the clock shifted by the stored sp_bei_jing_time minus sp_local_time.
 */
package com.velnovex.shijian.utils;

import com.blankj.utilcode.util.SPUtils;

public class TimeCalculatorUtils {

    public static long getCurTime() {
        if ("Local".equals(SPUtils.getInstance().getString("sp_time_zone_id", "Local")))
            return System.currentTimeMillis();

        return SPUtils.getInstance().getLong("sp_bei_jing_time", System.currentTimeMillis())
                - SPUtils.getInstance().getLong("sp_local_time", System.currentTimeMillis())
                + System.currentTimeMillis();
    }

}
