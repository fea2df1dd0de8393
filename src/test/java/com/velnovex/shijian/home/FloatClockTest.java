/*
 * Robolectric tests that drive the floating clock from the home screen's row and switch, checking
 * both what the window shows and what lands in SPUtils preferences. Each test starts MainActivity
 * through HomeTestBase, whose set-up clears the preference files and denies the overlay
 * permission, so a test that wants the window must first grant it with ShadowSettings. The window
 * is found among the views the shadow WindowManager holds. Its controls are clicked and the main
 * looper is then idled so posted work runs. The clock's tick threads post from real background
 * threads, so checks of the displayed time sleep briefly before idling.
 */
package com.velnovex.shijian.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.slider.Slider;
import com.lzf.easyfloat.EasyFloat;
import com.pelsarex.shijian.R;
import com.suke.widget.SwitchButton;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.fragment.HomeFragment;
import com.velnovex.shijian.utils.VipUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FloatClockTest extends HomeTestBase {

    /** A tap on the home row of the floating clock, and time for the switch to settle. */
    private static void tapFloatRow(MainActivity main) {
        // Clicking the whole row is what flips the switch and asks for the window, as the first
        // test shows. The 500 ms idle lets the switch settle and delayed posts run before the
        // caller checks state.
        main.findViewById(R.id.rl_float_setting).performClick();
        idleFor(500);
    }

    /** The clock window's tick threads post from the background in real time. */
    private static void tick() {
        try {
            // 30 ms of real sleep gives the background tick thread time to post an update. The
            // idle afterwards runs those posts so the TextView holds the new time.
            Thread.sleep(30);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed, so a cut-short wait never
            // passes silently.
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * Clicks a view inside root by id and idles the main looper, so the click handler's effects
     * are visible to the next assertion.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    @Test
    public void homeSwitchOpensAndClosesTheClockWindowWhenOverlaysAreAllowed() throws InterruptedException {
        // Snapshot of live threads taken before anything starts, so assertTickThreadsEnd only
        // looks at threads this test creates.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Granted before MainActivity starts, because HomeTestBase resets the permission to false
        // before each test.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = startMain().get();
        SwitchButton sw = main.findViewById(R.id.switch_overlay_window);

        tapFloatRow(main);
        assertTrue(sw.isChecked());
        assertTrue(EasyFloat.isShow());
        View window = floatView();
        assertNotNull(window);
        tick();
        // With default settings the time shows hundredths, e.g. 09:05:07.42: two digits each for
        // hours, minutes, seconds and hundredths.
        assertTrue(((TextView) window.findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d\\.\\d\\d"));

        tapFloatRow(main);
        assertFalse(sw.isChecked());
        assertFalse(EasyFloat.isShow());
        assertNull(floatView());
        // Closing the window must also stop the tick threads whose classes HomeFragment declares.
        // Any still alive after about a second of polling (100 rounds of 10 ms) fails the test.
        assertTickThreadsEnd(HomeFragment.class, before);
    }

    @Test
    public void withoutPermissionTheTipLeadsToTheSettingsAndTheClockShowsOnReturn() {
        // The controller is kept so the activity can later be driven through a restart. The
        // permission stays denied from the shared set-up.
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        tapFloatRow(main);
        assertFalse(EasyFloat.isShow());
        // With no overlay permission, the tap shows a tip popup instead of the window.
        PopupWindow tip = latestPopup();
        assertTrue(tip.isShowing());

        click(tip.getContentView(), R.id.tv_agree);
        Intent settings = shadowOf(main).getNextStartedActivity();
        // Agreeing opens the system overlay-permission screen aimed at this app's own package,
        // given as a package: data URI.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        // Leaving and returning runs pause, stop, restart, start and resume. With the permission
        // now granted, the return alone is expected to show the clock without another tap.
        controller.pause().stop().restart().start().resume();
        idleFor(500);
        assertTrue(EasyFloat.isShow());
        assertNotNull(floatView());
    }

    @Test
    public void refusingThePermissionTipTurnsTheSwitchOff() {
        MainActivity main = startMain().get();
        tapFloatRow(main);
        PopupWindow tip = latestPopup();
        click(tip.getContentView(), R.id.tv_refuse);
        idleFor(500);
        // After a refusal the tip is gone, the switch is back off, no window shows and no settings
        // screen was started.
        assertFalse(latestPopup().isShowing());
        assertFalse(((SwitchButton) main.findViewById(R.id.switch_overlay_window)).isChecked());
        assertFalse(EasyFloat.isShow());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void clockWindowBarAndPagesSaveWhatTheyChange() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = startMain().get();
        tapFloatRow(main);
        View window = floatView();
        // Extra idle time lets the newly added window settle before its controls are used.
        idleFor(400);

        View bar = window.findViewById(R.id.ll_setting);
        // The setting bar starts hidden, and a tap on the time shows it.
        assertEquals(View.GONE, bar.getVisibility());
        click(window, R.id.tv_time);
        assertEquals(View.VISIBLE, bar.getVisibility());

        click(window, R.id.tv_show_ms);
        // Toggling the millisecond option switches the button to the asserted label. After the
        // next tick, the time drops its hundredths, e.g. 09:05:07.
        assertEquals("精确毫秒", ((TextView) window.findViewById(R.id.tv_show_ms)).getText().toString());
        tick();
        assertTrue(((TextView) window.findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        click(window, R.id.tv_show_date);
        assertEquals(View.GONE, window.findViewById(R.id.tv_cur_date).getVisibility());
        // The read uses a default of true, so the assertion passes only if false was actually
        // written.
        assertFalse(SPUtils.getInstance().getBoolean("sp_float_windows_is_show_date", true));

        click(window, R.id.tv_setting);
        assertEquals(View.VISIBLE, window.findViewById(R.id.ll_setting_page).getVisibility());
        click(window, R.id.tv_tab_alpha);
        assertEquals(View.VISIBLE, window.findViewById(R.id.ll_setting_alpha).getVisibility());
        ((Slider) window.findViewById(R.id.slider_float_size)).setValue(50f);
        ((Slider) window.findViewById(R.id.slider_text_alpha)).setValue(40f);
        ((Slider) window.findViewById(R.id.slider_bg_alpha)).setValue(128f);
        // Size and text-alpha slider positions are saved as value/100, so 50 becomes 0.5 and 40
        // becomes 0.4. The background-alpha slider saves its value unchanged, so 128 stays 128.
        assertEquals(0.5f, SPUtils.getInstance().getFloat("sp_float_windows_size_values"), 1e-6);
        assertEquals(0.4f, SPUtils.getInstance().getFloat("sp_float_text_alpha_values"), 1e-6);
        assertEquals(128f, SPUtils.getInstance().getFloat("sp_float_windows_alpha_values"), 1e-6);
        // The size label shows the slider position, while tv_time's alpha takes the saved
        // text-alpha fraction directly.
        assertEquals("50", ((TextView) window.findViewById(R.id.tv_float_size)).getText().toString());
        assertEquals(0.4f, window.findViewById(R.id.tv_time).getAlpha(), 1e-6);

        click(window, R.id.tv_text);
        assertEquals(View.VISIBLE, window.findViewById(R.id.ll_text_page).getVisibility());
        ((SwitchButton) window.findViewById(R.id.switch_text_show)).setChecked(false);
        // The longer idle lets the SwitchButton finish before the saved flag and the content's
        // visibility are checked.
        idleFor(500);
        assertFalse(SPUtils.getInstance().getBoolean("sp_float_windows_is_show_text", true));
        assertEquals(View.GONE, window.findViewById(R.id.tv_show_content).getVisibility());
        ((EditText) window.findViewById(R.id.et_show_text)).setText("早上好");
        // The text is saved and shown on each change, with no confirm step.
        assertEquals("早上好", SPUtils.getInstance().getString("sp_float_windows_show_text_content"));
        assertEquals("早上好", ((TextView) window.findViewById(R.id.tv_show_content)).getText().toString());
        ((EditText) window.findViewById(R.id.et_show_text)).setText("");
        // An empty entry saves the default content string resource rather than an empty string.
        assertEquals(main.getString(R.string.window_default_content), SPUtils.getInstance().getString("sp_float_windows_show_text_content"));
        click(window, R.id.tv_set_text_complete);
        assertEquals(View.GONE, window.findViewById(R.id.ll_text_page).getVisibility());

        // Retract hides the bar again, and close removes the window entirely.
        click(window, R.id.tv_retract);
        assertEquals(View.GONE, bar.getVisibility());
        click(window, R.id.tv_close);
        assertFalse(EasyFloat.isShow());
        assertNull(floatView());
    }

    @Test
    public void proofingIsSavedOnlyOnComplete() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = startMain().get();
        tapFloatRow(main);
        View window = floatView();
        click(window, R.id.tv_time);
        click(window, R.id.tv_setting);

        // Proofing steps of +1, +0.1, -0.1 and +0.1 sum to +1.1, shown with an explicit sign and
        // one decimal.
        click(window, R.id.tv_add_second);
        click(window, R.id.tv_add_zero_point_one_second);
        click(window, R.id.tv_reduce_zero_point_one_second);
        click(window, R.id.tv_add_zero_point_one_second);
        assertEquals("+1.1", ((TextView) window.findViewById(R.id.tv_proof_value)).getText().toString());
        // Nothing is saved yet: the stored value still reads 0 before the page is completed.
        assertEquals(0f, SPUtils.getInstance().getFloat("sp_time_proof_value", 0f), 0f);
        // Complete writes the pending value and hides the settings page.
        click(window, R.id.tv_setting_complete);
        assertEquals(1.1f, SPUtils.getInstance().getFloat("sp_time_proof_value", 0f), 1e-5);
        assertEquals(View.GONE, window.findViewById(R.id.ll_setting_page).getVisibility());

        click(window, R.id.tv_setting);
        // On reopening, the page starts from the saved 1.1, so three -1 steps give 1.1 - 3 = -1.9.
        click(window, R.id.tv_reduce_second);
        click(window, R.id.tv_reduce_second);
        click(window, R.id.tv_reduce_second);
        assertEquals("-1.9", ((TextView) window.findViewById(R.id.tv_proof_value)).getText().toString());
        // Reset zeroes only the shown value. Without complete, the stored 1.1 remains.
        click(window, R.id.tv_reset_time);
        assertEquals("0.0", ((TextView) window.findViewById(R.id.tv_proof_value)).getText().toString());
        assertEquals(1.1f, SPUtils.getInstance().getFloat("sp_time_proof_value", 0f), 1e-5);
    }

    @Test
    public void aNonVipGetsOneTrialThenTheVipDialog() {
        ShadowSettings.setCanDrawOverlays(true);
        // Only a user id is stored and no VIP level, so the user is not a VIP.
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "u-1");
        MainActivity main = startMain().get();
        tapFloatRow(main);
        assertTrue(EasyFloat.isShow());
        // The first opening uses up the trial, and VipUtils records it.
        assertTrue(VipUtils.isUseSusTime());
        tapFloatRow(main);
        assertFalse(EasyFloat.isShow());

        // A further attempt after closing is refused: no window appears, the switch flips back,
        // and a dialog with an OK button is showing.
        tapFloatRow(main);
        assertFalse(EasyFloat.isShow());
        assertFalse(((SwitchButton) main.findViewById(R.id.switch_overlay_window)).isChecked());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertNotNull(vip.findViewById(R.id.btn_ok));
    }

    @Test
    public void aVipOpensTheClockWindowWithoutUsingTheTrial() {
        ShadowSettings.setCanDrawOverlays(true);
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "u-1");
        SPUtils.getInstance("sp_name_login").put("key_user_vip_level", 1);
        // The trial flag is already set, so only the stored VIP level can let the window open.
        SPUtils.getInstance(VipUtils.SP_INSTANCE_IS_USE).put(VipUtils.SP_IS_USE_SUS_TIME, true);
        MainActivity main = startMain().get();
        tapFloatRow(main);
        assertTrue(EasyFloat.isShow());
        // No dialog of any kind was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
