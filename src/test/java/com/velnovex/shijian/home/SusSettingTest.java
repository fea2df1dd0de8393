/*
 * Robolectric tests of the two screens that configure the floating clock: SusSettingActivity,
 * reached from the home row, and SusWindowSettingActivity, started on its own. They check time
 * proofing, the open/close button, and how slider positions map to saved SPUtils values and to the
 * window's size and alpha. SusSettingActivity is built from the Intent the home click started, so
 * each test first checks where that Intent points. Views found through floatView() confirm that
 * settings reach the live clock.
 */
package com.velnovex.shijian.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.slider.Slider;
import com.lzf.easyfloat.EasyFloat;
import com.pelsarex.shijian.R;
import com.suke.widget.SwitchButton;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.activities.common.SusSettingActivity;
import com.velnovex.shijian.activities.common.SusWindowSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SusSettingTest extends HomeTestBase {

    private static SusSettingActivity openFromHome() {
        return openFrom(startMain().get()).get();
    }

    /**
     * Clicks the home row and checks the started Intent targets SusSettingActivity. It then builds
     * that activity from the same Intent and runs it through set-up.
     */
    private static ActivityController<SusSettingActivity> openFrom(MainActivity main) {
        main.findViewById(R.id.rl_show_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SusSettingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SusSettingActivity> page = Robolectric.buildActivity(SusSettingActivity.class, intent).setup();
        idle();
        return page;
    }

    private static String text(SusSettingActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void click(SusSettingActivity page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    @Test
    public void settingsScreenProofsTheTimeAndOpensAndClosesTheClock() throws InterruptedException {
        // Thread snapshot taken first, so only threads started during this test are checked at the
        // end.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<SusSettingActivity> controller = openFrom(startMain().get());
        SusSettingActivity page = controller.get();

        // +1 then +0.1 gives a pending +1.1, which is not saved yet.
        click(page, R.id.tv_add_second);
        click(page, R.id.tv_add_zero_point_one_second);
        assertEquals("+1.1", text(page, R.id.tv_proof_value));
        assertEquals(0f, SPUtils.getInstance().getFloat("sp_time_proof_value", 0f), 0f);
        // Real sleep lets the page's tick thread post the proof time, e.g. 09:05:07.42.
        Thread.sleep(30);
        idle();
        assertTrue(text(page, R.id.tv_proof_time).matches("\\d\\d:\\d\\d:\\d\\d\\.\\d\\d"));
        // Confirm saves 1.1.
        click(page, R.id.tv_confirm_calibration);
        assertEquals(1.1f, SPUtils.getInstance().getFloat("sp_time_proof_value", 0f), 1e-5);
        click(page, R.id.tv_reset);
        // Reset writes 0, read back with a default of 1 so an absent key would fail, and both
        // labels show 0.0.
        assertEquals(0f, SPUtils.getInstance().getFloat("sp_time_proof_value", 1f), 0f);
        assertEquals("0.0", text(page, R.id.tv_show_proof_value));
        assertEquals("0.0", text(page, R.id.tv_proof_value));

        // One button both opens and closes the window, and its label switches between the two
        // asserted texts.
        click(page, R.id.tv_open_float);
        assertTrue(EasyFloat.isShow());
        assertNotNull(floatView());
        assertEquals("关闭时间悬浮窗", text(page, R.id.tv_open_float));
        ((Slider) page.findViewById(R.id.slider_bg_alpha)).setValue(100f);
        assertEquals("100", text(page, R.id.tv_bg_alpha));
        // The background slider position goes straight to the window background's drawable alpha
        // (0–255), so 100 stays 100.
        assertEquals(100, floatView().findViewById(R.id.rl_float).getBackground().getAlpha());
        click(page, R.id.tv_open_float);
        assertFalse(EasyFloat.isShow());
        assertEquals("开启时间悬浮窗", text(page, R.id.tv_open_float));
        // Destroying the page must end the tick threads that SusSettingActivity declares.
        controller.pause().stop().destroy();
        assertTickThreadsEnd(SusSettingActivity.class, before);
    }

    @Test
    public void withoutPermissionTheOpenButtonShowsThePermissionTip() {
        SusSettingActivity page = openFromHome();
        // The permission is still denied, so the open button shows the tip. Agreeing leads to the
        // overlay-permission settings screen.
        click(page, R.id.tv_open_float);
        assertFalse(EasyFloat.isShow());
        PopupWindow tip = latestPopup();
        assertTrue(tip.isShowing());
        tip.getContentView().findViewById(R.id.tv_agree).performClick();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void slidersShowSavedFractionsAsPercentAndSaveMovesAsFractions() {
        SPUtils.getInstance().put("sp_float_windows_size_values", 0.25f);
        // The saved text alpha of 1.5 is above a whole fraction, and the test expects the slider
        // to show 100 for it rather than 150.
        SPUtils.getInstance().put("sp_float_text_alpha_values", 1.5f);
        ShadowSettings.setCanDrawOverlays(true);
        SusSettingActivity page = openFromHome();
        Slider size = page.findViewById(R.id.slider_size);
        // The saved 0.25 shows as 0.25 × 100 = 25 on both the slider and its label.
        assertEquals(25f, size.getValue(), 1e-4);
        assertEquals("25", text(page, R.id.tv_size));
        assertEquals(100f, ((Slider) page.findViewById(R.id.slider_text_alpha)).getValue(), 1e-4);

        click(page, R.id.tv_open_float);
        idleFor(400);
        // Moves are saved as value/100: 60 → 0.6 and 40 → 0.4.
        size.setValue(60f);
        ((Slider) page.findViewById(R.id.slider_text_alpha)).setValue(40f);
        assertEquals(0.6f, SPUtils.getInstance().getFloat("sp_float_windows_size_values"), 1e-6);
        assertEquals(0.4f, SPUtils.getInstance().getFloat("sp_float_text_alpha_values"), 1e-6);
        View time = floatView().findViewById(R.id.tv_time);
        // The time view's width is 128 dp scaled by 1 + size. A size of 0.6 gives 128 × 1.6 =
        // 204.8 dp, converted to pixels.
        assertEquals(ConvertUtils.dp2px(128 * 1.6f), time.getLayoutParams().width);
        assertEquals(0.4f, time.getAlpha(), 1e-6);
    }

    @Test
    public void movesMadeWhileTheClockIsClosedAreSavedAndTheClockOpenedFromHomeKeepsThem() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> home = startMain();
        SusSettingActivity page = openFrom(home.get()).get();
        Slider size = page.findViewById(R.id.slider_size);
        // The window is closed here, yet the moves are still saved: 10 → 0.1, 55 → 0.55, and
        // background 230 unchanged.
        size.setValue(10f);
        ((Slider) page.findViewById(R.id.slider_text_alpha)).setValue(55f);
        ((Slider) page.findViewById(R.id.slider_bg_alpha)).setValue(230f);
        assertEquals(0.1f, SPUtils.getInstance().getFloat("sp_float_windows_size_values"), 1e-6);
        // The home screen is paused and resumed before its row is tapped, and the clock then opens
        // with the values saved elsewhere.
        home.pause().resume();
        home.get().findViewById(R.id.rl_float_setting).performClick();
        idleFor(900);
        View time = floatView().findViewById(R.id.tv_time);
        // The saved 0.1 gives a width of 128 × 1.1 dp.
        assertEquals(ConvertUtils.dp2px(128 * 1.1f), time.getLayoutParams().width);
        assertEquals(0.55f, time.getAlpha(), 1e-6);
        assertEquals(230, floatView().findViewById(R.id.rl_float).getBackground().getAlpha());
        assertEquals(0.1f, SPUtils.getInstance().getFloat("sp_float_windows_size_values"), 1e-6);
        assertEquals(0.55f, SPUtils.getInstance().getFloat("sp_float_text_alpha_values"), 1e-6);
        assertEquals(230f, SPUtils.getInstance().getFloat("sp_float_windows_alpha_values"), 0f);
    }

    @Test
    public void floatWindowSettingScreenStartsAndItsSwitchOpensTheClock() throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        SusWindowSettingActivity page = Robolectric.buildActivity(SusWindowSettingActivity.class).setup().get();
        // The tip popup appears only after a delay, so 1100 ms is idled before looking for it.
        idleFor(1100);
        PopupWindow tip = latestPopup();
        assertTrue(tip.isShowing());
        tip.dismiss();
        idleFor(500);
        // The tip image is sized to the screen width minus 20 dp.
        assertEquals(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20), page.findViewById(R.id.iv_tip_1).getLayoutParams().width);

        ShadowSettings.setCanDrawOverlays(true);
        ((SwitchButton) page.findViewById(R.id.switch_overlay_window)).setChecked(true);
        idleFor(500);
        assertTrue(EasyFloat.isShow());
        assertNotNull(floatView());
        ((SwitchButton) page.findViewById(R.id.switch_overlay_window)).setChecked(false);
        idleFor(500);
        assertFalse(EasyFloat.isShow());
        // Closing through the switch must also end the tick threads that SusWindowSettingActivity
        // declares.
        assertTickThreadsEnd(SusWindowSettingActivity.class, before);
    }
}
