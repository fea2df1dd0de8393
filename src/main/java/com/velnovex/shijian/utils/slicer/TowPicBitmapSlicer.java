/*
 * Fixes the slicer at one row by two columns, two pieces.
 */
package com.velnovex.shijian.utils.slicer;

/**
 * 二宫格：1 行 2 列，裁剪比例 2:1
 */
public class TowPicBitmapSlicer extends BitmapSlicer {

    public TowPicBitmapSlicer() {
        super(1, 2);
    }
}
