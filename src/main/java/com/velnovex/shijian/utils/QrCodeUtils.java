/*
 * Builds styled QR code bitmaps and supports the QR editing pages. createCodeBitmap encodes a
 * QrInfoBean's contents with ZXing and then layers, in order, a background color, an optional
 * background image, the code modules and an optional logo. Other helpers capture a laid-out view
 * as a bitmap and save a bitmap to the gallery as PNG. They also set up the color grid, return the
 * edited bean, and pick and crop an image into a fixed file.
 */
package com.velnovex.shijian.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.shijian.adapter.ColorPickerAdapter;
import com.velnovex.shijian.model.QrColorBean;
import com.velnovex.shijian.model.QrInfoBean;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成和二维码图片相关工具
 */
public class QrCodeUtils {

    /**
     * Requested side in pixels for the encoded matrix, and so for the generated bitmap.
     */
    public static final int CODE_SIZE = 800;

    /**
     * 按 bean 生成二维码：背景色、背景图、码颜色、中间 logo。内容无法编码时返回 null
     */
    public static Bitmap createCodeBitmap(Context context, QrInfoBean bean) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Without an explicit charset, non-ASCII contents such as Chinese text may not encode
        // correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        //最高纠错等级，中间盖上 logo 仍可识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(bean.getContents(), BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE, hints);
        } catch (WriterException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // Color.parseColor throws IllegalArgumentException on an unparsable string, so bean colors
        // must be valid color strings.
        int codeColor = Color.parseColor(bean.getCodeColor());
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Light modules become transparent, so the background color or image shows through
                // between the dark modules.
                pixels[y * w + x] = matrix.get(x, y) ? codeColor : Color.TRANSPARENT;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Layer order is background color, then the stretched background image, then the code,
        // then the logo; each layer covers the ones before it.
        canvas.drawColor(Color.parseColor(bean.getBgColor()));
        Bitmap bg = decodeFile(bean.getBgPath());
        if (bg != null) {
            canvas.drawBitmap(bg, null, new Rect(0, 0, w, h), null);
        }
        canvas.drawBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888), 0, 0, null);
        // A non-zero logo resource takes precedence over logoPath.
        Bitmap logo = bean.getLogoRes() != 0
                ? BitmapFactory.decodeResource(context.getResources(), bean.getLogoRes())
                : decodeFile(bean.getLogoPath());
        if (logo != null) {
            // The logo fills the middle fifth of each side. With w at 800, left is 320 and the
            // logo spans 320 to 480, a 160-pixel square.
            int left = w * 2 / 5;
            canvas.drawBitmap(logo, null, new Rect(left, left, w - left, h - left), null);
        }
        return bitmap;
    }

    private static Bitmap decodeFile(String path) {
        // Null or empty paths return null without touching the file system.
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * 把已完成布局的 view 画成图片
     */
    public static Bitmap getViewBitmap(View view) {
        // Width and height are read directly, so the view must already be measured and laid out; a
        // zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 存为 PNG 到相册（Pictures）。ImageUtils.save2Album 在 Android 10 起以 MIME "image/*" 插入
     * MediaStore，会被拒绝（Unsupported MIME type），所以这里写明 image/png
     */
    public static void save2Album(Context context, Bitmap bitmap) {
        // RELATIVE_PATH exists only from Android 10 (Q), so older versions go through ImageUtils
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        // When insert returns null, nothing is written and the caller isn't told.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.w(e);
        }
    }

    /**
     * 编辑页的颜色网格（6 列），点选一项回调 listener
     */
    public static void initColorList(RecyclerView recyclerView, ColorPickerAdapter.OnItemClickListener listener) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 6));
        ColorPickerAdapter adapter = new ColorPickerAdapter(QrColorBean.getQrColorList());
        // 监听要在绑定前设置，否则条目没有点击事件
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 编辑页完成：把编辑后的 bean 交回结果页
     */
    public static void finishWithBean(Activity activity, QrInfoBean bean) {
        // The receiving page must read the same extra key. putExtra needs the bean to be
        // Parcelable or Serializable.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("intent_result_qr_bean", bean));
        activity.finish();
    }

    /**
     * 从相册选一张图，居中裁成 size 见方存为 PNG 到 destPath，存好后回调 onSaved
     */
    public static void selectPic(AppCompatActivity activity, String destPath, int size, Runnable onSaved) {
        // Single-image gallery pick with no camera entry, so result holds exactly one item when
        // onResult fires.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // getBitmap samples the image down near size by size, and extractThumbnail
                        // then center-crops it to exactly size by size.
                        Bitmap src = ImageUtils.getBitmap(result.get(0).getRealPath(), size, size);
                        // ImageUtils.save 会先建好上级目录（tempPic/ 此前没有代码创建）
                        if (src != null && ImageUtils.save(ThumbnailUtils.extractThumbnail(src, size, size), destPath, Bitmap.CompressFormat.PNG)) {
                            onSaved.run();
                        } else {
                            ToastUtils.showShort("图片读取失败");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
