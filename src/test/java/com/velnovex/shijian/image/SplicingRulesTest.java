/*
 * Covers splicing rules outside the full flow: PicSplicingUtils' horizontal layout and its failure
 * on a missing file, removing list items after a drag and on a double tap, and the VIP gate once
 * the free splice is used. setUp grants both storage permissions up front, so opening the album
 * skips the permission step. It also writes three solid PNGs of different sizes to the cache.
 * splice runs PicSplicingUtils directly with a listener that records the saved path or "fail",
 * waiting until one arrives.
 */
package com.velnovex.shijian.image;

import static com.velnovex.shijian.image.ImageTestSupport.click;
import static com.velnovex.shijian.image.ImageTestSupport.near;
import static com.velnovex.shijian.image.ImageTestSupport.pickInAlbum;
import static com.velnovex.shijian.image.ImageTestSupport.png;
import static com.velnovex.shijian.image.ImageTestSupport.solid;
import static com.velnovex.shijian.image.ImageTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.hjq.permissions.Permission;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.splicing.SplicingActivity;
import com.velnovex.shijian.utils.PicSplicingUtils;
import com.velnovex.shijian.utils.VipUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplicingRulesTest {

    private Application app;
    private File red;
    private File green;
    private File blue;

    @Before
    public void setUp() throws Exception {
        ImageTestSupport.fresh();
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so open() goes straight to the album with no notice or
        // request.
        shadowOf(app).grantPermissions(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        red = png(new File(app.getCacheDir(), "red.png"), solid(Color.RED, 100, 50));
        // Green 50 x 100 and blue 60 x 60 differ in shape from red, so scaling shows in the output
        // size.
        green = png(new File(app.getCacheDir(), "green.png"), solid(Color.GREEN, 50, 100));
        blue = png(new File(app.getCacheDir(), "blue.png"), solid(Color.BLUE, 60, 60));
    }

    /** Horizontal: every picture at the lowest height, in list order (vertical: SplicingJobTest). */
    @Test
    public void splicesHorizontallyAtTheLowestHeight() throws Exception {
        // Worked numbers: the lowest height is red's 50; green 50 x 100 scales by 0.5 to 25 x 50,
        // so the width is 100 + 25 = 125.
        Bitmap horizontal = BitmapFactory.decodeFile(splice(true, red.getPath(), green.getPath()));
        assertEquals(100 + 25, horizontal.getWidth());
        assertEquals(50, horizontal.getHeight());
        assertTrue(near(Color.RED, horizontal.getPixel(50, 25)));
        // x 112 lies in green's span, 100 to 125, after red's 100 columns.
        assertTrue(near(Color.GREEN, horizontal.getPixel(112, 25)));
        assertTrue(ImageTestSupport.splicingDir().isDirectory());

        // A path that was never written makes the vertical splice report onFail.
        assertEquals("fail", splice(false, red.getPath(), new File(app.getCacheDir(), "gone.png").getPath()));
    }

    /**
     * Returns the first result the listener records, a file path or "fail".
     */
    private String splice(boolean horizontal, String... paths) throws Exception {
        List<String> result = new ArrayList<>();
        PicSplicingUtils utils = new PicSplicingUtils(app, Arrays.asList(paths));
        utils.setListener(new PicSplicingUtils.Listener() {
            @Override
            public void onSuccess(String picFilePath) {
                result.add(picFilePath);
            }

            @Override
            public void onFail() {
                result.add("fail");
            }
        });
        if (horizontal) {
            utils.drawHorizontalSplicing();
        } else {
            utils.drawVerticalSplicing();
        }
        waitFor(() -> !result.isEmpty());
        return result.get(0);
    }

    /** The ✕ removes the picture it sits on, after a drag, after another removal and when tapped twice. */
    @Test
    public void removeAfterADragRemovesTheTappedPicture() throws Exception {
        SplicingActivity activity = open();
        SwipeRecyclerView list = activity.binding.rvPic;
        // Holders are taken before the drag, so after the move the first holder's view shows red
        // at a new position.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder third = list.findViewHolderForAdapterPosition(2);
        // Press the first picture and drag it past the second, as a finger would.
        View item = first.itemView;
        // The drag starts from the centre of the first item.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twelve moves of a tenth of the item width each, 1.2 widths right in total, idling
        // between steps so the list can follow.
        for (int step = 1; step <= 12; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, x + item.getWidth() * step / 10f, y, 0));
            ImageTestSupport.idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x + item.getWidth() * 1.2f, y, 0));
        ImageTestSupport.idle();
        // Red and green have swapped; blue stays last.
        assertEquals(Arrays.asList(green.getPath(), red.getPath(), blue.getPath()), activity.picPathList);

        // The ✕ on the view holding red removes red, not whatever now sits at red's old position.
        click(first.itemView, R.id.iv_clear);
        assertEquals(Arrays.asList(green.getPath(), blue.getPath()), activity.picPathList);
        // tapped twice quickly, before the list lays out again, it still removes one picture
        View clear = third.itemView.findViewById(R.id.iv_clear);
        clear.performClick();
        clear.performClick();
        ImageTestSupport.idle();
        assertEquals(Arrays.asList(green.getPath()), activity.picPathList);
    }

    /**
     * With the free splice used (SplicingJobTest uses it): the login prompt, or the VIP dialog once
     * logged in; a VIP splices.
     */
    @Test
    public void aNonVipWithTheTrialUsedMeetsTheVipGate() throws Exception {
        SplicingActivity activity = open();
        File out = ImageTestSupport.splicingDir();
        // Marks the free splice as used, so starting a splice meets the gate.
        VipUtils.setSpIsUsePicSplicing();

        ImageTestSupport.assertTrialUsedUp(() -> startSplicing(activity));
        // Neither gated attempt may leave a file in the output folder.
        assertEquals(0, FileUtils.listFilesInDir(out).size());

        ImageTestSupport.loginAs(true);
        ShadowToast.reset();
        startSplicing(activity);
        waitFor(() -> String.valueOf(ImageTestSupport.toast()).startsWith(SplicingJobTest.DONE));
        // The VIP splice writes exactly one file.
        assertEquals(1, out.list().length);
    }

    /**
     * Opened without an intent and filled with red, green and blue in that order; the list being
     * visible confirms the picks arrived.
     */
    private SplicingActivity open() throws Exception {
        SplicingActivity activity = Robolectric.buildActivity(SplicingActivity.class).setup().get();
        ImageTestSupport.openAlbum(activity.binding.getRoot(), R.id.ll_select_pic);
        pickInAlbum(red, green, blue);
        assertEquals(View.VISIBLE, activity.binding.rvPic.getVisibility());
        return activity;
    }

    /**
     * Opens the direction popup and starts with whatever direction it shows selected.
     */
    private static void startSplicing(SplicingActivity activity) {
        click(activity.binding.getRoot(), R.id.tv_splicing);
        click(activity.commonPopupWindow.getContentView(), R.id.tv_start_splicing);
    }
}
