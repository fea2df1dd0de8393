/*
 * Fixes the slicer at two rows by three columns, six pieces.
 */
package com.velnovex.shijian.utils.slicer;

/**
 * 六宫格：2 行 3 列，裁剪比例 3:2
 */
public class SixPicBitmapSlicer extends BitmapSlicer {

    public SixPicBitmapSlicer() {
        super(2, 3);
    }
}
