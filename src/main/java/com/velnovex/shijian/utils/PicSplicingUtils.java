/*
 * Takes a list of image paths and draws the images one after another into a single bitmap, then
 * writes it as a JPEG. The public draw methods snapshot the list and run splice on a new thread.
 * splice reads every image's size first to fix the output size, then decodes and draws one image
 * at a time. The path, or null on any failure, is posted back to the main thread and delivered to
 * the listener. The listener must be set before a result arrives.
 */
package com.velnovex.shijian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 长图拼接：按列表顺序把图片竖着（统一成最窄那张的宽度）或横着（统一成最矮那张的高度）画进
 * 一张图，存为 Pictures/长图拼接/ 下的 JPEG。在后台线程绘制，结果回到主线程。
 */
public class PicSplicingUtils {

    public static final String SAVE_DIR = "长图拼接";
    // 与页面共用同一个列表
    public List<String> picPathList;
    public Listener listener;

    public PicSplicingUtils(Context context, List<String> picPathList) {
        this.picPathList = picPathList;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void drawVerticalSplicing() {
        draw(false);
    }

    public void drawHorizontalSplicing() {
        draw(true);
    }

    private void draw(boolean horizontal) {
        // Copying the shared list means later edits by the page don't change what the running
        // thread draws.
        List<String> paths = new ArrayList<>(picPathList);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String path = null;
            try {
                path = splice(paths, horizontal);
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
            // The lambda needs an effectively final variable, and path is reassigned inside the
            // try.
            String result = path;
            // Both callbacks run on the main thread, so the listener can touch views.
            mainHandler.post(() -> {
                if (result == null) {
                    listener.onFail();
                } else {
                    listener.onSuccess(result);
                }
            });
        }).start();
    }

    /**
     * Returns the saved file path, or null if any image can't be read or the file can't be
     * written. An empty list leaves side at MAX_VALUE and total at 0, so createBitmap throws and
     * the caller reports failure.
     */
    private static String splice(List<String> paths, boolean horizontal) throws Exception {
        int count = paths.size();
        int[] widths = new int[count];
        int[] heights = new int[count];
        // 竖拼时是统一的宽，横拼时是统一的高
        int side = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads width and height without allocating pixels, so all sizes
            // are known before anything large is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths.get(i), options);
            // A file BitmapFactory can't read reports non-positive bounds, and the whole splice
            // fails.
            if (options.outWidth <= 0 || options.outHeight <= 0) return null;
            widths[i] = options.outWidth;
            heights[i] = options.outHeight;
            side = Math.min(side, horizontal ? heights[i] : widths[i]);
        }
        int[] lengths = new int[count];
        int total = 0;
        for (int i = 0; i < count; i++) {
            // Each image is scaled so its shared side equals side. For a vertical splice of
            // 1000x500 and 800x1600, side is 800, lengths are 400 and 1600, and the result is
            // 800x2000.
            lengths[i] = horizontal ? Math.round(widths[i] * side / (float) heights[i])
                    : Math.round(heights[i] * side / (float) widths[i]);
            total += lengths[i];
        }
        Bitmap result = horizontal ? Bitmap.createBitmap(total, side, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(side, total, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            // JPEG has no alpha, so transparent parts of the sources come out white instead of
            // black.
            canvas.drawColor(Color.WHITE);
            // Bitmap filtering smooths the down-scaling done in drawBitmap.
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            int offset = 0;
            for (int i = 0; i < count; i++) {
                // Sources are decoded at full size one at a time and recycled right after drawing,
                // so at most one source sits in memory beside the result.
                Bitmap bitmap = BitmapFactory.decodeFile(paths.get(i));
                if (bitmap == null) return null;
                Rect dst = horizontal ? new Rect(offset, 0, offset + lengths[i], side)
                        : new Rect(0, offset, side, offset + lengths[i]);
                // A null source rect draws the whole bitmap, scaled into dst.
                canvas.drawBitmap(bitmap, null, dst, paint);
                bitmap.recycle();
                offset += lengths[i];
            }
            String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + SAVE_DIR;
            if (!FileUtils.createOrExistsDir(dir)) return null;
            // A millisecond timestamp in the name keeps successive splices from overwriting each
            // other.
            File file = new File(dir, "splicing_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                if (!result.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) return null;
            }
            return file.getAbsolutePath();
        } finally {
            // Runs on every path, including success, since by then the pixels are already in the
            // file.
            result.recycle();
        }
    }

    public interface Listener {
        void onSuccess(String picFilePath);

        void onFail();
    }
}
