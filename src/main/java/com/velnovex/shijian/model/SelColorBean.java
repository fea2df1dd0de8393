/*
 * Font color item holding a parsed color int and a selection flag, with a factory for the ten
 * choices.
 */
package com.velnovex.shijian.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体颜色选择项
 */
public class SelColorBean {
    private final int color;
    private boolean choice;

    public SelColorBean(int color) {
        this.color = color;
    }

    /**
     * 可选的字体颜色，第一项为默认的白色
     */
    public static List<SelColorBean> getSelColorList() {
        // Each string goes through Color.parseColor into an ARGB int. Every new item starts with
        // choice false, so the caller marks the selection.
        String[] colors = {"#FFFFFF", "#F26659", "#FF9800", "#FFEB3B", "#46BB36", "#87CEFA", "#3D7BF7", "#9C27B0", "#EBC999", "#999999"};
        List<SelColorBean> list = new ArrayList<>();
        for (String c : colors) {
            list.add(new SelColorBean(Color.parseColor(c)));
        }
        return list;
    }

    public int getColor() {
        return color;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
