/*
 * Checks the rules the QR screens depend on, mostly by calling QrCodeUtils.createCodeBitmap
 * directly and reading the result back with zxing. It covers decoding of varied text with and
 * without a logo, where the code and background colours fall, QrInfoBean keeping every field
 * through a Parcel, and the colour editor left by back leaving the result screen untouched.
 */
package com.velnovex.shijian.qr;

import static com.velnovex.shijian.qr.QrTestSupport.colours;
import static com.velnovex.shijian.qr.QrTestSupport.decode;
import static com.velnovex.shijian.qr.QrTestSupport.launch;
import static com.velnovex.shijian.qr.QrTestSupport.open;
import static com.velnovex.shijian.qr.QrTestSupport.result;
import static com.velnovex.shijian.qr.QrTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.qrcode.QRColorActivity;
import com.velnovex.shijian.activities.qrcode.QRResultActivity;
import com.velnovex.shijian.model.QrInfoBean;
import com.velnovex.shijian.utils.QrCodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;

/** What the QR screens rest on: the code reads back, colours land where they should, the bean travels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrRulesTest {

    /**
     * The application context is enough for createCodeBitmap, which needs no activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void codeDecodesBackToTheInput() throws Exception {
        StringBuilder longest = new StringBuilder();
        while (longest.length() < 400) {
            longest.append("二维码");
        }
        // 134 repeats of the three-character word make 402 chars, and setLength trims them to
        // exactly the 400 limit.
        longest.setLength(400); // the most the text screen takes
        // The inputs cover plain ASCII, a URL with a query and CJK, an embedded newline and the
        // maximum length.
        for (String text : Arrays.asList("hello", "https://example.com/a?b=1&c=二", "第一行\n第二行 ✓", longest.toString())) {
            assertEquals(text, decode(QrCodeUtils.createCodeBitmap(context, new QrInfoBean(1, text))));
        }
        QrInfoBean withLogo = new QrInfoBean(1, "logo on top");
        // A resource logo with a null path must still leave the code readable.
        withLogo.setLogo(R.mipmap.qr_logo_alipay, null);
        assertEquals("logo on top", decode(QrCodeUtils.createCodeBitmap(context, withLogo)));
    }

    @Test
    public void coloursLandOnTheModulesAndTheBackground() throws Exception {
        QrInfoBean bean = new QrInfoBean(1, "colours");
        bean.setCodeColor("#3D7BF7");
        bean.setBgColor("#FFEB3B");
        Bitmap code = QrCodeUtils.createCodeBitmap(context, bean);

        // Exactly two colours means every pixel is either code or background, with no blended edge
        // shades.
        assertEquals(new HashSet<>(Arrays.asList(0xFF3D7BF7, 0xFFFFEB3B)), colours(code));
        assertEquals("quiet zone", 0xFFFFEB3B, code.getPixel(0, 0));
        // Walks the diagonal from the corner until the first non-background pixel, which is the
        // top-left corner of the finder pattern.
        int corner = 0; // first dark pixel on the diagonal: the top-left finder pattern
        while (code.getPixel(corner, corner) == 0xFFFFEB3B) {
            corner++;
        }
        // Two pixels further inward must still be code-coloured, which holds while modules are
        // more than two pixels wide.
        assertEquals(0xFF3D7BF7, code.getPixel(corner + 2, corner + 2));
        assertEquals("colours", decode(code));
    }

    @Test
    public void beanSurvivesAParcelRoundTrip() {
        QrInfoBean bean = new QrInfoBean(2, "https://example.com");
        bean.setCodeColor("#46BB36");
        bean.setBgColor("#1D1E22");
        bean.setLogo(0, "/tmp/logo.png");
        bean.setBgPath("/tmp/bg.png");
        bean.setCodeText("说明");
        bean.setCodeTextSize(22);
        bean.setCodeTextColor("#FF9800");

        // Every field set above is then checked on the copy, including a zero logo resource
        // alongside a logo path.
        QrInfoBean copy = copyOf(bean);

        assertEquals("https://example.com", copy.getContents());
        assertEquals("#46BB36", copy.getCodeColor());
        assertEquals("#1D1E22", copy.getBgColor());
        assertEquals(0, copy.getLogoRes());
        assertEquals("/tmp/logo.png", copy.getLogoPath());
        assertEquals("/tmp/bg.png", copy.getBgPath());
        assertEquals("说明", copy.getCodeText());
        // A delta of 0 demands the exact float.
        assertEquals(22, copy.getCodeTextSize(), 0);
        assertEquals("#FF9800", copy.getCodeTextColor());
    }

    @Test
    public void editorLeftByBackReturnsNothingAndTheCodeStays() {
        QRResultActivity result = result("stays");
        Bitmap before = shown(result.binding.ivQrCode);
        ShadowActivity.IntentForResult sent = open(result, result.binding.tvColor, 101);

        QRColorActivity editor = launch(QRColorActivity.class, sent.intent);
        editor.binding.ivBack.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        // Back must return no data at all, not an empty intent.
        assertNull(shadowOf(editor).getResultIntent());
        shadowOf(result).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        // assertSame checks for the same Bitmap object, so the result screen must not redraw at
        // all on a cancelled result, not merely produce an equal image.
        assertSame(before, shown(result.binding.ivQrCode));
    }

    private static QrInfoBean copyOf(QrInfoBean bean) {
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinds to the start, since reading from the write position would find no data.
        parcel.setDataPosition(0);
        QrInfoBean copy = QrInfoBean.CREATOR.createFromParcel(parcel);
        // Recycling returns the parcel to Android's pool; the copy is fully built before this
        // point.
        parcel.recycle();
        return copy;
    }
}
