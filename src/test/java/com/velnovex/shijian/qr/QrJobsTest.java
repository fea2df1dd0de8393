/*
 * Drives the QR feature end to end the way a user would, under Robolectric with native graphics so
 * the code bitmaps hold real pixels that zxing can read back. Robolectric only records the
 * activities a screen starts, so each test pops the recorded intent and launches it by hand,
 * walking from the home tile through the hub, the text and URL screens, the result screen and its
 * editors. Each editor is opened for a result with open(), confirmed with confirm(), and its
 * result intent is fed back to the result screen before the refreshed bitmap is checked. setUp
 * resets the login and trial preferences, so every test starts as a logged-out non-VIP who has not
 * used the free save. Saving is checked through MediaStore: rows are counted, and the newest
 * picture is decoded.
 */
package com.velnovex.shijian.qr;

import static com.velnovex.shijian.qr.QrTestSupport.clickItem;
import static com.velnovex.shijian.qr.QrTestSupport.colours;
import static com.velnovex.shijian.qr.QrTestSupport.decode;
import static com.velnovex.shijian.qr.QrTestSupport.idle;
import static com.velnovex.shijian.qr.QrTestSupport.launch;
import static com.velnovex.shijian.qr.QrTestSupport.open;
import static com.velnovex.shijian.qr.QrTestSupport.result;
import static com.velnovex.shijian.qr.QrTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.activities.qrcode.QRAddTextActivity;
import com.velnovex.shijian.activities.qrcode.QRBgActivity;
import com.velnovex.shijian.activities.qrcode.QRCodeActivity;
import com.velnovex.shijian.activities.qrcode.QRColorActivity;
import com.velnovex.shijian.activities.qrcode.QRLogoActivity;
import com.velnovex.shijian.activities.qrcode.QRResultActivity;
import com.velnovex.shijian.activities.qrcode.QRTextActivity;
import com.velnovex.shijian.activities.qrcode.QRUrlActivity;
import com.velnovex.shijian.constant.FileConstant;
import com.velnovex.shijian.model.QrInfoBean;
import com.velnovex.shijian.utils.VipUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/** The QR jobs, driven through the app's screens: hub, text, URL, the four editors and saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrJobsTest {

    /**
     * Contents of the result screen in the editor and save tests; each of them checks that the
     * restyled code still decodes to exactly this string.
     */
    private static final String URL = "https://example.com/qr";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted on the shadow application before any screen starts,
        // since the album picker and saving read and write pictures.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a logged-out non-VIP with the save trial unused, whatever ran before (SPUtils caches across tests)
        SPUtils.getInstance("sp_name_login").clear();
        // The save trial is kept in its own preference file, named by VipUtils.SP_INSTANCE_IS_USE;
        // clearing it makes the first save in saveUsesTheOneTrialThen... the free one, after which
        // isUseQrCoder() must report true.
        SPUtils.getInstance(VipUtils.SP_INSTANCE_IS_USE).clear();
    }

    @Test
    public void homeTileOpensTheHubWhichOpensTextAndUrlScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever the activity posted to the main looper during setup, so the home tile is
        // fully bound before it is clicked.
        idle();
        main.findViewById(R.id.ll_qr_coder).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // intents started after it.
        Intent hubIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), hubIntent.getComponent().getClassName());

        QRCodeActivity hub = launch(QRCodeActivity.class, hubIntent);
        hub.binding.tvText.performClick();
        // Each click queues one intent and each getNextStartedActivity call takes one, so the URL
        // assertion cannot see the text screen's intent again.
        assertEquals(QRTextActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.binding.tvUrl.performClick();
        assertEquals(QRUrlActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.binding.ivBack.performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void textScreenMakesACodeOfTheText() throws Exception {
        QRTextActivity screen = launch(QRTextActivity.class, new Intent(app, QRTextActivity.class));
        screen.binding.tvCreateCode.performClick();
        idle();
        // With the field empty, no intent may be queued at all; null here means the create button
        // did nothing.
        assertNull("empty input opens nothing", shadowOf(screen).getNextStartedActivity());

        String text = "会议室 3 / Room 3";
        screen.binding.etText.setText(text);
        // The counter shows Java char length over the 400 limit: the three CJK characters count
        // one each, plus 11 for " 3 / Room 3", which gives "14/400".
        assertEquals(text.length() + "/400", screen.binding.tvCount.getText().toString());
        screen.binding.tvCreateCode.performClick();
        idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The default of 0 makes a missing extra fail; the text screen sends type 1 and the URL
        // screen type 2.
        assertEquals(1, intent.getIntExtra("intent_qr_result_type", 0));

        QRResultActivity result = launch(QRResultActivity.class, intent);
        assertEquals(text, result.binding.tvContent.getText().toString());
        // The code actually shown on screen, not just the caption text, must decode back to the
        // mixed CJK and ASCII input.
        assertEquals(text, decode(shown(result.binding.ivQrCode)));
    }

    @Test
    public void urlShortcutsBuildTheAddressAndMakeItsCode() throws Exception {
        QRUrlActivity screen = launch(QRUrlActivity.class, new Intent(app, QRUrlActivity.class));
        screen.binding.tvUrl1.performClick();
        screen.binding.tvUrl3.performClick();
        screen.binding.etText.append("example");
        screen.binding.tvUrl4.performClick();
        assertEquals("https://www.example.com", screen.binding.etText.getText().toString());

        screen.binding.tvCreateCode.performClick();
        idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("intent_qr_result_type", 0));
        QRResultActivity result = launch(QRResultActivity.class, intent);
        assertEquals("https://www.example.com", decode(shown(result.binding.ivQrCode)));
    }

    @Test
    public void colourEditorRecoloursCodeAndBackground() throws Exception {
        QRResultActivity result = result(URL);
        // Request codes are checked by open(): 101 colour, 102 caption, 103 logo, 104 background.
        ShadowActivity.IntentForResult sent = open(result, result.binding.tvColor, 101);

        QRColorActivity editor = launch(QRColorActivity.class, sent.intent);
        clickItem(editor.binding.rvCodeColor, 7); // #3D7BF7
        clickItem(editor.binding.rvBgColor, 9); // #EBC999, in the list's second row
        // Pixel (0, 0) lies in the code's quiet zone, so the editor's own preview must already
        // show the chosen background there.
        assertEquals(0xFFEBC999, shown(editor.binding.ivQrCode).getPixel(0, 0));

        Bitmap code = confirm(editor, editor.binding.tvSave, result, sent);
        assertEquals(0xFFEBC999, code.getPixel(0, 0));
        // contains, not equality: this only proves the chosen code colour appears somewhere, while
        // decode below proves the recoloured code still reads.
        assertTrue(colours(code).contains(0xFF3D7BF7));
        assertEquals(URL, decode(code));
    }

    @Test
    public void captionEditorSetsTextSizeAndColourAndCanClearIt() {
        QRResultActivity result = result(URL);
        ShadowActivity.IntentForResult sent = open(result, result.binding.tvAddText, 102);

        QRAddTextActivity editor = launch(QRAddTextActivity.class, sent.intent);
        editor.binding.etText.setText("扫码连 Wi-Fi");
        // The slider value is in sp; the result screen must show it as 24 × scaledDensity pixels,
        // e.g. 24 px at a scaledDensity of 1.0 or 48 px at 2.0, within 0.01.
        editor.binding.sliderSize.setValue(24);
        clickItem(editor.binding.rvColor, 2); // #F26659
        assertEquals("扫码连 Wi-Fi", editor.binding.tvInfo.getText().toString());
        confirm(editor, editor.binding.tvSave, result, sent);

        float density = app.getResources().getDisplayMetrics().scaledDensity;
        assertEquals("扫码连 Wi-Fi", result.binding.tvInfo.getText().toString());
        assertEquals(24 * density, result.binding.tvInfo.getTextSize(), 0.01f);
        assertEquals(0xFFF26659, result.binding.tvInfo.getCurrentTextColor());

        sent = open(result, result.binding.tvAddText, 102);
        editor = launch(QRAddTextActivity.class, sent.intent);
        // Reopening the editor must prefill the current caption, so the caption travels to the
        // editor in the request intent.
        assertEquals("扫码连 Wi-Fi", editor.binding.etText.getText().toString());
        // Confirming an empty caption must clear the result screen's caption rather than keep the
        // old one.
        editor.binding.etText.setText("");
        confirm(editor, editor.binding.tvSave, result, sent);
        assertEquals("", result.binding.tvInfo.getText().toString());
    }

    @Test
    public void logoEditorPutsAPresetOrAnAlbumPictureInTheMiddle() throws Exception {
        QRResultActivity result = result(URL);
        ShadowActivity.IntentForResult sent = open(result, result.binding.tvLogo, 103);

        QRLogoActivity editor = launch(QRLogoActivity.class, sent.intent);
        editor.binding.llSelWechat.performClick();
        Bitmap code = confirm(editor, editor.binding.tvSave, result, sent);
        // The preset logo's colour must fill the centre pixel, and decode below requires the code
        // to stay readable with that centre covered.
        assertEquals(0xFF07C160, centre(code));
        assertEquals(URL, decode(code));

        sent = open(result, result.binding.tvLogo, 103);
        editor = launch(QRLogoActivity.class, sent.intent);
        pick(editor, editor.binding.llSelCustom, Color.MAGENTA);
        // The picked picture is expected to be copied to the logo temp file before confirming.
        assertTrue(new File(FileConstant.QR_LOGO_TEMP).isFile());
        code = confirm(editor, editor.binding.tvSave, result, sent);
        assertEquals(Color.MAGENTA, centre(code));
        assertEquals(URL, decode(code));
    }

    @Test
    public void backgroundEditorLaysAnAlbumPictureUnderTheCode() throws Exception {
        QRResultActivity result = result(URL);
        ShadowActivity.IntentForResult sent = open(result, result.binding.tvBg, 104);

        QRBgActivity editor = launch(QRBgActivity.class, sent.intent);
        // A light blue one-colour picture is picked; because pixel (0, 0) of the confirmed code is
        // in the quiet zone, it must show the picture rather than a plain background.
        pick(editor, editor.binding.ivBg, 0xFF87CEFA);
        assertTrue(new File(FileConstant.QR_BG_TEMP).isFile());
        Bitmap code = confirm(editor, editor.binding.tvSave, result, sent);
        assertEquals(0xFF87CEFA, code.getPixel(0, 0));
        assertEquals(URL, decode(code));
    }

    @Test
    public void saveUsesTheOneTrialThenAsksForVipAndKeepsTheCaption() throws Exception {
        QRResultActivity result = result(URL);
        result.binding.tvSavePic.performClick();
        idle();
        assertTrue(VipUtils.isUseQrCoder());
        // The first save is made with no user id stored, and one row must appear in MediaStore.
        assertEquals(1, savedPictures());
        assertEquals(URL, decode(lastSaved()));

        // With a user id stored but no VIP level, the next save must not write a picture and must
        // show a dialog instead.
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "qr-user");
        result.binding.tvSavePic.performClick();
        idle();
        assertEquals("no second free save", 1, savedPictures());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        SPUtils.getInstance("sp_name_login").put("key_user_vip_level", 1);
        QrInfoBean captioned = new QrInfoBean(2, URL);
        captioned.setCodeText("Caption");
        // open() is called only so Robolectric records a pending request 102; receiveResult looks
        // up the request code by the intent that was started for a result.
        Intent sent = open(result, result.binding.tvAddText, 102).intent; // as if the caption editor returned it
        shadowOf(result).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtra("intent_result_qr_bean", captioned));
        idle();
        result.binding.tvSavePic.performClick();
        idle();
        assertEquals(2, savedPictures());
        Bitmap saved = lastSaved();
        // The saved picture must be as tall as llTest, the layout holding both code and caption,
        // not as tall as the code alone.
        assertEquals("code and caption are saved together", result.binding.llTest.getHeight(), saved.getHeight());
        assertEquals(URL, decode(saved));
    }

    /** Confirms the editor, hands its result back to the result screen and returns the new code. */
    private static Bitmap confirm(Activity editor, View done, QRResultActivity result, ShadowActivity.IntentForResult sent) {
        // Clicks the editor's done control, then requires it to finish with RESULT_OK.
        done.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Passing sent.intent lets Robolectric match the editor's data to the original request
        // code and deliver it to onActivityResult.
        shadowOf(result).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Lets the result screen's posted redraw run before the shown bitmap is read.
        idle();
        return shown(result.binding.ivQrCode);
    }

    /** Taps the album control and picks a one-colour picture in PictureSelector. */
    private void pick(Activity editor, View control, int colour) throws Exception {
        // PictureSelector ignores a tap within 600 ms of the last one, and the clock restarts each test
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, hence the null target; a large negative time puts any current clock
        // value far outside the 600 ms window, even when the clock starts near zero.
        last.setLong(null, -1_000_000L);
        control.performClick();
        // The picker activity is only checked by name and never launched; the callback call below
        // stands in for the user's choice.
        assertTrue(shadowOf(editor).getNextStartedActivity().getComponent().getClassName().contains("PictureSelector"));

        // The file is named by the colour's hex, so Color.MAGENTA becomes ffff00ff.png and
        // pictures of different colours never overwrite each other.
        File file = new File(app.getCacheDir(), "album/" + Integer.toHexString(colour) + ".png");
        file.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel keeps the exact colour and the editor tests can
            // compare it exactly.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The listener is read from the selector's shared config, which the tap above filled with
        // the editor's callback; a one-item list with only a real path set is handed to it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        idle();
    }

    private int savedPictures() {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Counts every row in the external images table; the save test expects 1 and then 2,
            // so each permitted save must add exactly one row.
            return cursor.getCount();
        }
    }

    /** The picture last written to the album, read back through MediaStore. */
    private Bitmap lastSaved() throws Exception {
        // Sorting _ID descending puts the newest row first; the cursor is opened first because the
        // stream's resource expression reads the id from it, and the two close in reverse order.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media._ID + " DESC");
             InputStream in = app.getContentResolver().openInputStream(ContentUris.withAppendedId(
                     MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.moveToFirst() ? cursor.getLong(0) : -1))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static int centre(Bitmap bitmap) {
        // Integer division picks the centre pixel, e.g. (250, 250) in a 500 × 500 bitmap.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
