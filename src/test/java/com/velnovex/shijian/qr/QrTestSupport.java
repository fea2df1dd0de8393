package com.velnovex.shijian.qr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velnovex.shijian.activities.qrcode.QRResultActivity;

import org.robolectric.shadows.ShadowActivity;

import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Reading QR bitmaps back with zxing, and driving screens the way a user does. */
final class QrTestSupport {

    private QrTestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text zxing reads from the bitmap. Like zxing's own apps it tries the local binarizer
     * first and the global one next: the local one misreads large flat areas of light code colours.
     */
    static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            return new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
        }
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Starts the activity an intent names, as the system would. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void clickItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The result screen for the contents, opened as the text and URL screens open it. */
    static QRResultActivity result(String contents) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QRResultActivity.start(host, 2, contents);
        return launch(QRResultActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** Taps a restyle button of the result screen: it opens its editor for a result. */
    static ShadowActivity.IntentForResult open(QRResultActivity result, View button, int requestCode) {
        button.performClick();
        ShadowActivity.IntentForResult sent = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(requestCode, sent.requestCode);
        return sent;
    }

    /** Every colour in the bitmap. */
    static Set<Integer> colours(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Set<Integer> set = new HashSet<>();
        for (int pixel : pixels) {
            set.add(pixel);
        }
        return set;
    }
}
