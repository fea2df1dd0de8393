/*
 * Fixes the slicer at two rows by two columns, four pieces.
 */
package com.velnovex.shijian.utils.slicer;

/**
 * 四宫格：2 行 2 列，裁剪比例 1:1
 */
public class FourPicBitmapSlicer extends BitmapSlicer {

    public FourPicBitmapSlicer() {
        super(2, 2);
    }
}
