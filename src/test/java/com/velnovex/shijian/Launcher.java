/*
 * Runs the app as a smoke run with printed output rather than assertions. A class hook starts a
 * BackendServer and publishes its base URL in the shijian.api.base system property. start() then
 * follows the chain of activities begun from the manifest's launcher intent, prints the visible
 * texts of the screen and of any showing dialog, and writes both into a PNG. The static server
 * links startBackend and stopBackend, which AppStartTest also calls. Native graphics mode makes
 * views draw real pixels into the bitmap.
 */
package com.velnovex.shijian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start command (README): starts the backend stand-in, points the app at it, starts the
 * launcher activity named by the manifest, lets the splash run, then prints the screen's and any
 * dialog's texts and saves the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Stays null until startBackend runs, so stopBackend must come after it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
        // Set before start() builds any activity, so launch code that reads this property sees the
        // server's address.
        System.setProperty("shijian.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        // Follows at most three hand-offs. Each round idles the looper for 2 simulated seconds,
        // then builds whatever activity the current one started. A round that started nothing ends
        // the loop, so a splash that starts one screen stops after the second round.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = launch(next);
        }
        System.out.println("On screen: " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen texts:" + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that is already dismissed, so only one still showing
        // is printed and drawn.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            StringBuilder dialogTexts = new StringBuilder();
            collectTexts(dialogView, dialogTexts);
            System.out.println("Dialog texts:" + dialogTexts);
        }
        // The path is relative to the working directory; FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screenshot(activity.getWindow().getDecorView(), dialogView).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Robolectric needs the concrete class, so the class named in the intent's component is
        // loaded by reflection; asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, StringBuilder out) {
        // An INVISIBLE or GONE view is skipped together with its whole subtree, so text inside a
        // hidden container never prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; each other text goes on its own line, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The activity's window with the dialog's window drawn centred over it. */
    private static Bitmap screenshot(View screen, View dialog) {
        // createBitmap throws on a zero size, and a window that was never laid out measures 0 by
        // 0, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // A dialog with zero width was never laid out, so it is not drawn and no scrim is added.
        if (dialog != null && dialog.getWidth() > 0) {
            // Alpha 128 of 255 dims the screen by about half before the dialog is drawn over it.
            canvas.drawARGB(128, 0, 0, 0);
            // Centring shift: a 1080-wide screen with a 900-wide dialog moves the canvas (1080 -
            // 900) / 2 = 90 pixels right, and the same is done vertically.
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        return bitmap;
    }
}
