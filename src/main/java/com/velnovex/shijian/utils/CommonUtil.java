/*
 * Builds the shared key-value parameters for user requests, with or without a device id, and
 * generates the random alphanumeric codes put into them. Both map builders read the stored user id
 * from the login preferences and add it only when it is non-empty, so callers must not assume that
 * key is present.
 */
package com.velnovex.shijian.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 工具类
 */
public class CommonUtil {
    /**
     * 获取通用用户信息key-value
     *
     * @return the common user map
     */
    public static Map<String, String> getCommonUserMap() {
        // A new map is built on each call, so each one carries its own randomCode.
        Map<String, String> userMap = new HashMap<>();
        userMap.put("AppPackage", "com.pelsarex.shijian");
        userMap.put("packages", "com.pelsarex.shijian");
        userMap.put("randomCode", CommonUtil.getRandomStrings(32, ""));
        userMap.put("deviceUUID", DeviceUtils.getUniqueDeviceId());
        String userUUID = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
        if (!TextUtils.isEmpty(userUUID)) {
            userMap.put("userUUID", userUUID);
        }
        userMap.put("appVersion", "1.6.0");
        return userMap;
    }

    /**
     * 获取不包含设备的key-value
     *
     * @return the common user map no device
     */
    public static Map<String, String> getCommonUserMapNoDevice() {
        Map<String, String> userMap = new HashMap<>();
        userMap.put("AppPackage", "com.pelsarex.shijian");
        userMap.put("packages", "com.pelsarex.shijian");
        userMap.put("randomCode", CommonUtil.getRandomStrings(32, ""));
        String userUUID = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
        if (!TextUtils.isEmpty(userUUID)) {
            userMap.put("userUUID", userUUID);
        }
        userMap.put("appVersion", "1.6.0");
        return userMap;
    }

    /**
     * 生成随机码
     *
     * @param strlenght your need length of the return string
     * @param sign      the prefix of the return string
     * @return the random strings
     */
    public static String getRandomStrings(int strlenght, String sign) {
        String my = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789";
        int listlength = my.length();
        StringBuilder builder = new StringBuilder();
        // Only the part after the prefix is random: length 32 with sign "ab" gives "ab" plus 30
        // random characters, and a sign at least as long as strlenght comes back unchanged.
        for (int i = 0; i < (strlenght - sign.length()); i++) {
            // Each pick is uniform over the 62 letters and digits.
            int key = new Random().nextInt(listlength);
            char rand = my.charAt(key);
            builder.append(rand);
        }
        sign = sign + builder;
        return sign;
    }

}
