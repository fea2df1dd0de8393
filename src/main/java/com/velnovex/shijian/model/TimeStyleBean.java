/*
 * Clock font item naming an assets file, with a factory for the four available styles.
 */
package com.velnovex.shijian.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 时钟字体样式：fontAssets 为 assets 下的字体文件，null 表示系统字体
 */
public class TimeStyleBean {
    private final String fontAssets;

    public TimeStyleBean(String fontAssets) {
        this.fontAssets = fontAssets;
    }

    /**
     * 系统字体和 assets 中自带的字体
     */
    public static List<TimeStyleBean> getTimeStyleList() {
        List<TimeStyleBean> list = new ArrayList<>();
        // Index 0 is the null entry and indexes 1–3 are the bundled files; a new list is made per
        // call.
        list.add(new TimeStyleBean(null));
        list.add(new TimeStyleBean("Digit.TTF"));
        list.add(new TimeStyleBean("tt1.ttf"));
        list.add(new TimeStyleBean("tt2.ttf"));
        return list;
    }

    public String getFontAssets() {
        return fontAssets;
    }
}
