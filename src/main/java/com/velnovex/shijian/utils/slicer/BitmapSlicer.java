/*
 * Cuts one bitmap into a rows-by-columns grid of equal pieces. A subclass fixes the grid in its
 * constructor. Callers set the source and listener through chained calls, then call slice. The
 * aspect and output-size methods let a cropper produce a source of matching proportions. slice
 * copies both fields, cuts on a new thread, and posts either the pieces or a failure to the main
 * thread.
 */
package com.velnovex.shijian.utils.slicer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 宫格切图：把一张图按行列切成等大的小图（新的 Bitmap，逐行从左到右）。子类给出行数和列数；
 * 每块是正方形，所以裁剪比例是 列数:行数。切图在后台线程进行，结果回到主线程。
 */
public abstract class BitmapSlicer {

    /**
     * Fixed per subclass; both counts divide the source and output sizes.
     */
    private final int rows;
    private final int columns;
    private Bitmap srcBitmap;
    private BitmapSliceListener listener;

    protected BitmapSlicer(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public BitmapSlicer setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
        return this;
    }

    /**
     * 每次切图前都会调用，只保留最新的一个监听。
     */
    public BitmapSlicer registerListener(BitmapSliceListener listener) {
        this.listener = listener;
        return this;
    }

    public float getAspectX() {
        return columns;
    }

    public float getAspectY() {
        return rows;
    }

    /**
     * 裁剪结果的最大宽度：按比例放进 width x height 的原图，每块至少 10 像素。
     */
    public int calculateOutputX(int width, int height) {
        // Example for 2 rows and 3 columns with a 1000x700 source: the piece is min(333, 350) =
        // 333, so the output is 999x666.
        return pieceSize(width, height) * columns;
    }

    public int calculateOutputY(int width, int height) {
        return pieceSize(width, height) * rows;
    }

    private int pieceSize(int width, int height) {
        // Integer division floors each piece side, and the 10-pixel minimum applies even when the
        // source is smaller.
        return Math.max(10, Math.min(width / columns, height / rows));
    }

    public void slice() {
        // Snapshots the fields, so later setSrcBitmap or registerListener calls don't affect a
        // slice already running.
        Bitmap src = srcBitmap;
        BitmapSliceListener sliceListener = listener;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Bitmap> pieces = new ArrayList<>();
            try {
                // Floor division drops any leftover pixels at the right and bottom edges.
                int pieceWidth = src.getWidth() / columns;
                int pieceHeight = src.getHeight() / rows;
                for (int row = 0; row < rows; row++) {
                    for (int column = 0; column < columns; column++) {
                        // Pieces are added row by row, left to right, which fixes the order of the
                        // result list.
                        pieces.add(Bitmap.createBitmap(src, column * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight));
                    }
                }
            } catch (RuntimeException | OutOfMemoryError e) {
                // 没有图、图太小或内存不足
                e.printStackTrace();
                // Pieces created before the failure are recycled, and the list is nulled so the
                // listener gets onSliceFailed.
                for (Bitmap piece : pieces) piece.recycle();
                pieces = null;
            }
            List<Bitmap> result = pieces;
            mainHandler.post(() -> {
                if (result == null) {
                    sliceListener.onSliceFailed();
                } else {
                    // The source is passed back alongside the pieces and is not recycled here.
                    sliceListener.onSliceSuccess(src, result);
                }
            });
        }).start();
    }

    public interface BitmapSliceListener {
        void onSliceSuccess(Bitmap srcBitmap, List<Bitmap> desBitmaps);

        void onSliceFailed();
    }
}
