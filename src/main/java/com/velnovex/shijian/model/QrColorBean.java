/*
 * Palette item holding a color string, plus a factory for the fixed palette.
 */
package com.velnovex.shijian.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色选择器的一项，colorValue 为 Color.parseColor 可解析的字符串
 */
public class QrColorBean {
    private final String colorValue;

    public QrColorBean(String colorValue) {
        this.colorValue = colorValue;
    }

    /**
     * 颜色选择器的颜色列表
     */
    public static List<QrColorBean> getQrColorList() {
        // A fresh list of all twelve entries, in array order, is built per call, so callers may
        // edit it freely.
        String[] colors = {"#000000", "#FFFFFF", "#F26659", "#FF9800", "#FFEB3B", "#46BB36",
                "#87CEFA", "#3D7BF7", "#9C27B0", "#EBC999", "#999999", "#1D1E22"};
        List<QrColorBean> list = new ArrayList<>();
        for (String c : colors) {
            list.add(new QrColorBean(c));
        }
        return list;
    }

    public String getColorValue() {
        return colorValue;
    }
}
