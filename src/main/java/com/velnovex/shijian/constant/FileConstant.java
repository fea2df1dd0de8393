package com.velnovex.shijian.constant;

import com.velnovex.shijian.utils.BaseUtils;

/**
 * 文件路径相关常量定义
 */
public interface FileConstant {
    /**
     * 临时logo地址
     */
    String QR_LOGO_TEMP = BaseUtils.getContext().getCacheDir() + "/tempPic/qr_logo.png";
    /**
     * 临时背景地址
     */
    String QR_BG_TEMP = BaseUtils.getContext().getCacheDir() + "/tempPic/qr_bg.png";
}
