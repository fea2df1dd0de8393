/*
 * Shares a web page link to WeChat through the open SDK, with a thumbnail compressed to fit under
 * 32 KB. shareWeb builds the webpage message and request and calls the two-argument bmpToByteArray
 * with recycling on. That overload calls the quality-based overload again and again until the JPEG
 * is small enough.
 */
package com.velnovex.shijian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxShareUtils {

    public static void shareWeb(Context context, String wxAppId, String webUrl, String webTitle, String description,
                                Bitmap thumb, boolean isFriend) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        // When WeChat is not installed, only a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webUrl;

        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = webTitle;
        mediaMessage.description = description;
        // Recycling is requested, so thumb cannot be drawn after this call.
        mediaMessage.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = mediaMessage;
        // isFriend picks the timeline scene; false sends to a chat session.
        if (isFriend) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);

    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        final int MAX_SIZE = 32 * 1024;
        int qualityValue = 100;
        byte[] byteArray = bmpToByteArray(bmp, qualityValue);
        // Quality steps through 100, 90 … 10, then 9, 8 … 1, because the two post-decrements net a
        // single step. When it reaches 0 the loop stops and returns the quality-1 result, even if
        // that is still over 32 KB.
        while (byteArray.length > MAX_SIZE) {
            if (qualityValue > 10)
                qualityValue = qualityValue - 10;
            else qualityValue = qualityValue-- < 0 ? 0 : qualityValue--;
            if (qualityValue <= 0)
                break;
            byteArray = WxShareUtils.bmpToByteArray(bmp, qualityValue);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return byteArray;
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, int qualityValue) {
        int w = 0;
        int h = 0;

        // The side is the shorter dimension: a 1080x1920 bitmap yields an unscaled 1080x1080 copy
        // of its top-left region, in RGB_565, so alpha is dropped.
        if (bmp.getHeight() > bmp.getWidth()) {
            w = bmp.getWidth();
            h = bmp.getWidth();
        } else {
            w = bmp.getHeight();
            h = bmp.getHeight();
        }
        Bitmap squareBmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(squareBmp);
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, w, h), new Rect(0, 0, w, h), null);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            squareBmp.compress(Bitmap.CompressFormat.JPEG, qualityValue, output);
            // Only the temporary square is recycled here; bmp is left to the caller.
            squareBmp.recycle();
            byte[] result = output.toByteArray();

            try {
                output.close();
            } catch (Exception e) {
                w = bmp.getHeight();
                h = bmp.getHeight();
                continue;
            }
            return result;
        }
    }
}
