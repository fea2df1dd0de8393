/*
 * Fixes the slicer at three rows by three columns, nine pieces.
 */
package com.velnovex.shijian.utils.slicer;

/**
 * 九宫格：3 行 3 列，裁剪比例 1:1
 */
public class NinePicBitmapSlicer extends BitmapSlicer {

    public NinePicBitmapSlicer() {
        super(3, 3);
    }
}
