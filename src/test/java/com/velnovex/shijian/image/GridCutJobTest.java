/*
 * Drives the picture-cutting screen end to end under Robolectric with native graphics. It starts
 * at the home screen tile, goes through the storage notice, the all-files settings page, the album
 * pick and the uCrop hand-off, and ends with six saved JPEG pieces and the clear button. No
 * outside activity actually runs. For each one, the test takes the next started intent from the
 * shadow activity, checks it, feeds a result back with receiveResult and idles the main looper.
 * The cropped image is a known 3 x 2 colour grid, so each saved piece's size and centre colour can
 * be matched to its cell.
 */
package com.velnovex.shijian.image;

import static com.velnovex.shijian.image.ImageTestSupport.click;
import static com.velnovex.shijian.image.ImageTestSupport.grid;
import static com.velnovex.shijian.image.ImageTestSupport.idle;
import static com.velnovex.shijian.image.ImageTestSupport.near;
import static com.velnovex.shijian.image.ImageTestSupport.png;
import static com.velnovex.shijian.image.ImageTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.crop.ImgCropActivity;
import com.velnovex.shijian.utils.VipUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridCutJobTest {

    /**
     * Starts from empty preferences and output folders; the trial-flag check and the single save
     * folder counted later both depend on this.
     */
    @Before
    public void setUp() {
        ImageTestSupport.fresh();
    }

    /** Home tile → six grid → storage tip → all-files access → album → uCrop → 6 pieces → saved → clear. */
    @Test
    public void cutsAPictureIntoSixPiecesAndSavesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppOpsManager appOps = shadowOf(app.getSystemService(AppOpsManager.class));
        int uid = app.getApplicationInfo().uid;
        ShadowEnvironment.addExternalDir("sdcard");
        // All-files access begins in its default mode, not allowed, so the six grid has to go
        // through the explanation popup and the settings page before the album.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // The tile is tapped on a real MainActivity, and the intent it starts is used to launch
        // the crop screen, so a wrong tile target fails here.
        Intent start = ImageTestSupport.openFromHome(R.id.ll_pic_crop);
        assertEquals(ImgCropActivity.class.getName(), start.getComponent().getClassName());
        ImgCropActivity activity = Robolectric.buildActivity(ImgCropActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        click(activity.binding.getRoot(), R.id.tv_select_pic);
        // Choosing the six grid here is what makes uCrop's 3:2 ratio, the six pieces and the
        // three-column list expected below.
        click(activity.commonPopupWindow.getContentView(), R.id.tv_six);
        // No all-files access yet: the explanation comes first, then the system settings page,
        // where the user allows it.
        click(activity.commonPopupWindow.getContentView(), R.id.tv_agree);
        // Access is still not allowed, so the next started activity must be the settings page
        // rather than the album.
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The op is allowed before returning, as the user would do on that page; the result code
        // is RESULT_CANCELED, yet the album opens next, so the screen goes by the op mode rather
        // than the result code.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();

        Intent album = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The 400 x 300 photo's size sets the maximum crop size checked below.
        File photo = png(new File(app.getCacheDir(), "photo.png"), ImageTestSupport.solid(Color.GRAY, 400, 300));
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();

        // uCrop at the six grid's 3:2, as large as the 400 x 300 photo allows.
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Bundle extras = crop.getExtras();
        assertEquals(3f, extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X), 0);
        assertEquals(2f, extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y), 0);
        // The largest 3:2 frame in whole cells: side = min(400 / 3, 300 / 2) = min(133, 150) =
        // 133, so 133 * 3 = 399 wide and 133 * 2 = 266 high, as in GridCutRulesTest.
        assertEquals(399, extras.getInt(UCrop.EXTRA_MAX_SIZE_X));
        assertEquals(266, extras.getInt(UCrop.EXTRA_MAX_SIZE_Y));
        // uCrop does not run here; the test writes a 150 x 100 grid of six 50 x 50 cells to the
        // output path the screen gave uCrop, then returns that Uri as uCrop's result.
        Uri output = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        png(new File(output.getPath()), grid(3, 2, 50, 50));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        RecyclerView pieces = activity.binding.rvCropImg;
        // Slicing finishes in the background, so waitFor sleeps and idles the main looper until
        // the piece list is shown.
        waitFor(() -> pieces.getVisibility() == View.VISIBLE);
        assertEquals(6, pieces.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) pieces.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.binding.llPlaceholderPic.getVisibility());

        // The first save is the free trial; it must succeed and set the trial-used flag.
        click(activity.binding.getRoot(), R.id.tv_save_pic);
        waitFor(() -> "保存成功！".equals(ImageTestSupport.toast()));
        assertTrue(VipUtils.isUsePicCrop());
        // Each save goes into its own folder under baseDir; its name prefixes the pieces, numbered
        // 1 to 6, and sorting puts names[i] on piece i + 1.
        File[] saves = new File(ImgCropActivity.baseDir).listFiles(File::isDirectory);
        assertEquals(1, saves.length);
        String[] names = saves[0].list();
        Arrays.sort(names);
        String stamp = saves[0].getName();
        assertEquals(Arrays.asList(stamp + "_1.jpg", stamp + "_2.jpg", stamp + "_3.jpg", stamp + "_4.jpg",
                stamp + "_5.jpg", stamp + "_6.jpg"), Arrays.asList(names));
        for (int i = 0; i < 6; i++) {
            // Each piece must be one 50 x 50 cell; its centre pixel is compared within JPEG
            // tolerance to that cell's colour, with the file name as the failure message.
            Bitmap piece = BitmapFactory.decodeFile(new File(saves[0], names[i]).getPath());
            assertEquals(50, piece.getWidth());
            assertEquals(50, piece.getHeight());
            assertTrue(names[i], near(ImageTestSupport.COLORS[i], piece.getPixel(25, 25)));
        }
        // One media-scanner broadcast per saved piece.
        assertEquals(6, ImageTestSupport.scans());

        // Clearing brings back the placeholder; saving with no picture then only shows the prompt
        // toast.
        click(activity.binding.getRoot(), R.id.tv_clean);
        assertEquals(View.VISIBLE, activity.binding.llPlaceholderPic.getVisibility());
        assertEquals(View.GONE, pieces.getVisibility());
        click(activity.binding.getRoot(), R.id.tv_save_pic);
        assertEquals("请先选择图片", ImageTestSupport.toast());
    }
}
