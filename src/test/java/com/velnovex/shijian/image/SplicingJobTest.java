/*
 * Drives the splicing screen end to end. It opens from the home tile, goes through the storage
 * permission request with the app's notice over it, picks and adds pictures through
 * PictureSelector's result listener, and removes one. It then chooses a direction in the popup,
 * splices into a JPEG whose size and colours are checked, and clears the list through a confirm
 * dialog. The permission request is answered by granting on the shadow application and returning a
 * result to the started request intent. The success toast starts with DONE and ends with the saved
 * file's path, which is how the output is found.
 */
package com.velnovex.shijian.image;

import static com.velnovex.shijian.image.ImageTestSupport.click;
import static com.velnovex.shijian.image.ImageTestSupport.near;
import static com.velnovex.shijian.image.ImageTestSupport.pickInAlbum;
import static com.velnovex.shijian.image.ImageTestSupport.png;
import static com.velnovex.shijian.image.ImageTestSupport.solid;
import static com.velnovex.shijian.image.ImageTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.hjq.permissions.Permission;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.splicing.SplicingActivity;
import com.velnovex.shijian.utils.VipUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplicingJobTest {

    /**
     * Shared with SplicingRulesTest, which waits for the same toast.
     */
    static final String DONE = "图片制作成功，已保存至：";

    @Before
    public void setUp() {
        ImageTestSupport.fresh();
    }

    /** Home tile → storage permission → pick two → add one → remove one → pick a direction, which the reopened popup keeps → splice vertically (at the narrowest width) into a JPEG → clear all. */
    @Test
    public void splicesPickedPicturesIntoOneLongPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Red 100 x 50, green 100 x 100, blue 200 x 400; green is removed later, so the splice
        // uses red and blue only.
        File red = png(new File(app.getCacheDir(), "red.png"), solid(Color.RED, 100, 50));
        File green = png(new File(app.getCacheDir(), "green.png"), solid(Color.GREEN, 100, 100));
        File blue = png(new File(app.getCacheDir(), "blue.png"), solid(Color.BLUE, 200, 400));

        Intent start = ImageTestSupport.openFromHome(R.id.ll_pic_splicing);
        assertEquals(SplicingActivity.class.getName(), start.getComponent().getClassName());
        SplicingActivity activity = Robolectric.buildActivity(SplicingActivity.class, start).setup().get();
        View root = activity.binding.getRoot();

        // No storage permission yet: the system asks, with the app's notice shown over it.
        ImageTestSupport.openAlbum(root, R.id.ll_select_pic);
        // The notice stays up while the system request is pending and is hidden once it is
        // answered.
        assertTrue(activity.popNotification.isShow());
        Intent ask = shadowOf(activity).getNextStartedActivity();
        // Read and write are asked for together, in that order.
        assertEquals(Arrays.asList(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        shadowOf(app).grantPermissions(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent());
        ImageTestSupport.idle();
        assertFalse(activity.popNotification.isShow());
        // With permission granted, the album activity starts without a second tap.
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The picks go straight to the listener the app gave PictureSelector; the add button then
        // appends blue, making three items.
        pickInAlbum(red, green);
        ImageTestSupport.openAlbum(root, R.id.iv_add_pic);
        pickInAlbum(blue);
        assertEquals(View.VISIBLE, activity.binding.rvPic.getVisibility());
        assertEquals(View.GONE, activity.binding.llSelectPic.getVisibility());
        assertEquals(3, activity.binding.rvPic.getAdapter().getItemCount());

        // Removing position 1 takes out green and keeps the order of the rest.
        click(activity.binding.rvPic.findViewHolderForAdapterPosition(1).itemView, R.id.iv_clear);
        assertEquals(Arrays.asList(red.getPath(), blue.getPath()), activity.picPathList);

        // The direction popup reopens on the direction picked last.
        click(root, R.id.tv_splicing);
        click(activity.commonPopupWindow.getContentView(), R.id.radio_btn_horizontal);
        // Dismissing and reopening shows whether the popup remembers horizontal.
        activity.commonPopupWindow.dismiss();
        click(root, R.id.tv_splicing);
        View popup = activity.commonPopupWindow.getContentView();
        assertTrue(((RadioButton) popup.findViewById(R.id.radio_btn_horizontal)).isChecked());
        click(popup, R.id.radio_btn_vertical);
        click(popup, R.id.tv_start_splicing);
        waitFor(() -> String.valueOf(ImageTestSupport.toast()).startsWith(DONE));
        // The rest of the toast after the prefix is the saved file's path.
        String path = ImageTestSupport.toast().substring(DONE.length());
        assertTrue(path.endsWith(".jpg"));
        // The free splice sets the trial-used flag, which SplicingRulesTest's gate check relies
        // on.
        assertTrue(VipUtils.isUsePicSplicing());
        Bitmap spliced = BitmapFactory.decodeFile(path);
        // Worked numbers: the narrowest width is red's 100; blue 200 x 400 scales by 0.5 to 100 x
        // 200, so the height is 50 + 200 = 250.
        assertEquals(100, spliced.getWidth());
        assertEquals(250, spliced.getHeight());
        // Red fills rows 0 to 50 and blue rows 50 to 250, so y 25 and y 150 fall in each.
        assertTrue(near(Color.RED, spliced.getPixel(50, 25)));
        assertTrue(near(Color.BLUE, spliced.getPixel(50, 150)));

        // Clearing all asks first; only the positive button empties the list and brings back the
        // picker.
        click(root, R.id.iv_clear);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ImageTestSupport.idle();
        assertTrue(activity.picPathList.isEmpty());
        assertEquals(View.VISIBLE, activity.binding.llSelectPic.getVisibility());
        assertEquals(View.GONE, activity.binding.rvPic.getVisibility());
    }
}
