/*
 * Checks the first launch under Robolectric. The manifest's launcher intent must name
 * SplashActivity, and the splash must show an agreement dialog whose tv_content mentions the
 * quoted policy title. Clicking agree and letting the main looper run 1.5 simulated seconds must
 * start MainActivity, which opens on the home tab with the clock text shown. The class hooks reuse
 * Launcher's static startBackend and stopBackend, so the shijian.api.base property is set before
 * any activity is built.
 */
package com.velnovex.shijian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.activities.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** The app talks to the backend stand-in, as the start command sets it up. */
    @BeforeClass
    public static void startBackend() {
        Launcher.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        // Launcher's static server field is shared, so this only works after startBackend has set
        // it; a stop with no start would call stop on null.
        Launcher.stopBackend();
    }

    @Test
    public void firstStartShowsAgreementAndAgreeingOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertTrue(((TextView) agreement.findViewById(R.id.tv_content)).getText().toString().contains("《隐私政策》"));
        agreement.findViewById(R.id.agree).performClick();
        // Simulated time, not real waiting: work the agree click posts with a delay of up to 1.5
        // seconds runs here, and only then is the started activity recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // Robolectric only records a started intent; it returns null if nothing was started, and
        // the next line would then fail with a NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is used to build MainActivity by hand, because Robolectric does not
        // start the next activity by itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        assertTrue(main.findViewById(R.id.tv_time_hms).isShown());
    }
}
