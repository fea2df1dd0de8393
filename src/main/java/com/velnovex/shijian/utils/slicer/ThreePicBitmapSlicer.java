/*
 * Fixes the slicer at one row by three columns, three pieces.
 */
package com.velnovex.shijian.utils.slicer;

/**
 * 三宫格：1 行 3 列，裁剪比例 3:1
 */
public class ThreePicBitmapSlicer extends BitmapSlicer {

    public ThreePicBitmapSlicer() {
        super(1, 3);
    }
}
