package com.velnovex.shijian.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.activities.crop.ImgCropActivity;
import com.velnovex.shijian.utils.PicSplicingUtils;
import com.velnovex.shijian.utils.VipUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Pictures made by the tests, the home screen's entry tiles and waiting for background work. */
final class ImageTestSupport {

    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.BLACK, Color.WHITE, Color.GRAY};

    private ImageTestSupport() {
    }

    /** A picture of columns x rows cells, cell i (row by row) in COLORS[i]. */
    static Bitmap grid(int columns, int rows, int cellWidth, int cellHeight) {
        Bitmap bitmap = Bitmap.createBitmap(columns * cellWidth, rows * cellHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < columns * rows; i++) {
            paint.setColor(COLORS[i]);
            int left = i % columns * cellWidth, top = i / columns * cellHeight;
            canvas.drawRect(left, top, left + cellWidth, top + cellHeight, paint);
        }
        return bitmap;
    }

    static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** JPEG is lossy: each channel within 40 of the expected colour. */
    static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    static File png(File file, Bitmap bitmap) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The intent the home tile starts, tapped on the real home screen. */
    static Intent openFromHome(int tileId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(tileId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps a view that opens PictureSelector's album. */
    static void openAlbum(View root, int id) throws Exception {
        // The album ignores an open within 600 ms of the last one; the test clock barely moves
        // and restarts with each test, while a user's taps are seconds apart.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        click(root, id);
    }

    /** What the user picks in PictureSelector's album, handed to the listener the app gave it. */
    static void pickInAlbum(File... files) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setRealPath(file.getAbsolutePath());
            result.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        idle();
    }

    /** A fresh non-VIP, logged-out user (SPUtils caches across tests) and empty output folders. */
    static void fresh() {
        SPUtils.getInstance("sp_name_login").clear();
        SPUtils.getInstance(VipUtils.SP_INSTANCE_IS_USE).clear();
        FileUtils.deleteAllInDir(ImgCropActivity.baseDir);
        FileUtils.deleteAllInDir(splicingDir());
    }

    static File splicingDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PicSplicingUtils.SAVE_DIR);
    }

    /**
     * With the trial used up, tries again: logged out, the login prompt; logged in as a non-VIP,
     * the VIP dialog and its toast. Then gives work wrongly started in the background time to land.
     */
    static void assertTrialUsedUp(Runnable tryAgain) throws InterruptedException {
        tryAgain.run();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.dialog_tv_text));
        login.dismiss();
        loginAs(false);
        tryAgain.run();
        assertEquals("已无试用次数，开通VIP无限使用", toast());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Thread.sleep(200);
        idle();
    }

    /** Files announced to the media scanner. */
    static long scans() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).count();
    }

    static void loginAs(boolean vip) {
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "test-user");
        SPUtils.getInstance("sp_name_login").put("key_user_vip_level", vip ? 1 : 0);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until background work has posted what makes the condition true. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
