/*
 * Checks the five grid slicers apart from any screen, covering each slicer's aspect, the crop size
 * it asks for, and a slice of a colour grid. That slice must give one callback with columns * rows
 * new bitmaps in row-by-row order. A null source must end in the failure callback, and the crop
 * screen's save must meet the login and VIP gate once the free save is used. Slicing answers
 * asynchronously, so each check waits with waitFor, which sleeps and idles the main looper until
 * the result lands.
 */
package com.velnovex.shijian.image;

import static com.velnovex.shijian.image.ImageTestSupport.click;
import static com.velnovex.shijian.image.ImageTestSupport.grid;
import static com.velnovex.shijian.image.ImageTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.view.View;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.crop.ImgCropActivity;
import com.velnovex.shijian.utils.VipUtils;
import com.velnovex.shijian.utils.slicer.BitmapSlicer;
import com.velnovex.shijian.utils.slicer.FourPicBitmapSlicer;
import com.velnovex.shijian.utils.slicer.NinePicBitmapSlicer;
import com.velnovex.shijian.utils.slicer.SixPicBitmapSlicer;
import com.velnovex.shijian.utils.slicer.ThreePicBitmapSlicer;
import com.velnovex.shijian.utils.slicer.TowPicBitmapSlicer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridCutRulesTest {

    @Before
    public void setUp() {
        ImageTestSupport.fresh();
    }

    @Test
    public void eachGridCutsRowByRowIntoEqualNewPiecesAtItsAspect() throws Exception {
        // Aspect X is the column count and aspect Y the row count of each slicer's grid.
        check(new TowPicBitmapSlicer(), 2, 1);
        check(new ThreePicBitmapSlicer(), 3, 1);
        check(new FourPicBitmapSlicer(), 2, 2);
        check(new SixPicBitmapSlicer(), 3, 2);
        check(new NinePicBitmapSlicer(), 3, 3);
    }

    private void check(BitmapSlicer slicer, int columns, int rows) throws Exception {
        assertEquals(columns, slicer.getAspectX(), 0);
        assertEquals(rows, slicer.getAspectY(), 0);
        // The crop's maximum size: the largest columns:rows frame inside a 1000 x 600 source.
        int side = Math.min(1000 / columns, 600 / rows);
        // Worked numbers: for 3 x 2, side = min(333, 300) = 300, giving 900 x 600; for 2 x 1, side
        // = min(500, 600) = 500, giving 1000 x 500.
        assertEquals(side * columns, slicer.calculateOutputX(1000, 600));
        assertEquals(side * rows, slicer.calculateOutputY(1000, 600));

        // Cells of 30 x 20, so each piece must come out exactly 30 x 20.
        Bitmap src = grid(columns, rows, 30, 20);
        List<List<Bitmap>> results = new ArrayList<>();
        // Registering again replaces the listener: one slice, one callback.
        slicer.setSrcBitmap(src).registerListener(recorder(src, results)).registerListener(recorder(src, results)).slice();
        waitFor(() -> !results.isEmpty());
        // A further idle after the first result lets a stray second callback land before the count
        // is checked.
        ImageTestSupport.idle();
        assertEquals(1, results.size());
        List<Bitmap> pieces = results.get(0);
        assertEquals(columns * rows, pieces.size());
        // With the source recycled first, the pixel reads below depend only on the pieces.
        src.recycle();
        for (int i = 0; i < pieces.size(); i++) {
            Bitmap piece = pieces.get(i);
            assertNotSame(src, piece);
            assertEquals(30, piece.getWidth());
            assertEquals(20, piece.getHeight());
            // PNG-free, in-memory pixels, so the centre colour must match exactly, unlike the JPEG
            // checks elsewhere.
            assertEquals("piece " + i, ImageTestSupport.COLORS[i], piece.getPixel(15, 10));
        }
    }

    /**
     * Each success is checked to carry the same source bitmap and then recorded; any failure
     * callback fails the test.
     */
    private static BitmapSlicer.BitmapSliceListener recorder(Bitmap src, List<List<Bitmap>> results) {
        return new BitmapSlicer.BitmapSliceListener() {
            @Override
            public void onSliceSuccess(Bitmap srcBitmap, List<Bitmap> desBitmaps) {
                assertSame(src, srcBitmap);
                results.add(desBitmaps);
            }

            @Override
            public void onSliceFailed() {
                fail();
            }
        };
    }

    /** The crop could not be decoded: the slicer gets no picture. */
    @Test
    public void noPictureFails() throws Exception {
        // A one-element array lets the anonymous listener set the flag.
        boolean[] failed = new boolean[1];
        new NinePicBitmapSlicer().setSrcBitmap(null).registerListener(new BitmapSlicer.BitmapSliceListener() {
            @Override
            public void onSliceSuccess(Bitmap srcBitmap, List<Bitmap> desBitmaps) {
                fail();
            }

            @Override
            public void onSliceFailed() {
                failed[0] = true;
            }
        }).slice();
        // If onSliceFailed never arrives, waitFor gives up after 500 rounds of 10 ms with "timed
        // out".
        waitFor(() -> failed[0]);
    }

    /**
     * With the free save used (GridCutJobTest uses it): the login prompt, or the VIP dialog once
     * logged in; a VIP saves.
     */
    @Test
    public void aNonVipWithTheTrialUsedMeetsTheVipGate() throws Exception {
        // Built without an intent and fed a 3 x 3 grid through the screen's own slicer and
        // listener; isSave turns true once the pieces are ready.
        ImgCropActivity activity = Robolectric.buildActivity(ImgCropActivity.class).setup().get();
        activity.bitmapSlicer.setSrcBitmap(grid(3, 3, 10, 10)).registerListener(activity.bitmapSliceListener).slice();
        waitFor(() -> activity.isSave);
        View root = activity.binding.getRoot();
        // Marks the free save as used, so the next save meets the gate.
        VipUtils.setSpIsUsePicCrop();

        ImageTestSupport.assertTrialUsedUp(() -> click(root, R.id.tv_save_pic));
        // No scan broadcasts prove nothing was saved by either gated tap.
        assertEquals(0, ImageTestSupport.scans());

        ImageTestSupport.loginAs(true);
        // Clears earlier toasts so only the VIP save's toast can satisfy the wait.
        ShadowToast.reset();
        click(root, R.id.tv_save_pic);
        waitFor(() -> "保存成功！".equals(ImageTestSupport.toast()));
        // Nine pieces of the 3 x 3 grid, each announced to the media scanner.
        assertEquals(9, ImageTestSupport.scans());
    }
}
