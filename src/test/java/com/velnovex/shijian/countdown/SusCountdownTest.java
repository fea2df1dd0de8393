/*
 * Tests the floating countdown on SusCountdownActivity: choosing a target hour, end-tip seconds,
 * font and colour, and opening and closing the EasyFloat window. It also checks the static
 * getEndTime arithmetic across midnight and time zones. The overlay that counts down the last
 * seconds is covered too, as is the single free use before a logged-in non-VIP user gets the VIP
 * dialog. Overlay permission is granted before each test. Expected times are computed in GMT+8,
 * the zone the screen uses for "Local", unless sp_time_zone_id names another.
 */
package com.velnovex.shijian.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.lzf.easyfloat.EasyFloat;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.activities.common.SusCountdownActivity;
import com.velnovex.shijian.home.HomeTestBase;
import com.velnovex.shijian.model.TimeStyleBean;
import com.velnovex.shijian.utils.TimeCalculatorUtils;
import com.velnovex.shijian.utils.VipUtils;
import com.velnovex.shijian.widget.CenterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.ZonedDateTime;
import java.time.ZoneId;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SusCountdownTest extends HomeTestBase {

    @Before
    public void allowOverlays() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    private static SusCountdownActivity openScreen() {
        // Built without an intent, unlike the first test, which follows the one home started.
        SusCountdownActivity act = Robolectric.buildActivity(SusCountdownActivity.class).setup().get();
        idle();
        return act;
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that is not
     * laid out.
     */
    private static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A whole hour one to two hours ahead of now ("Local" is GMT+8): no end tip, no day turn while a test runs. */
    private static int hourAhead() {
        // The % 24 keeps the result in 0..23. At 22:10 in GMT+8 it gives (22 + 2) % 24 = 0, and
        // midnight is then 1 hour 50 minutes away, always between one and two hours ahead.
        return (ZonedDateTime.now(ZoneId.of("GMT+8")).getHour() + 2) % 24;
    }

    private static long at(int hour, int minute, int second, String zone) {
        // A fixed day, so the expected gaps do not depend on today's date.
        return ZonedDateTime.of(2024, 3, 1, hour, minute, second, 0, ZoneId.of(zone)).toInstant().toEpochMilli();
    }

    @Test
    public void homeRowLeadsToAFloatingCountdownToTheChosenHour() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.rl_suspension_countdown).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SusCountdownActivity.class.getName(), intent.getComponent().getClassName());
        SusCountdownActivity act = Robolectric.buildActivity(SusCountdownActivity.class, intent).setup().get();
        idle();

        RecyclerView rvHours = act.findViewById(R.id.rv_countdown_time);
        int hour = hourAhead();
        // Hour rows are indexed by hour, so row n is labelled with n and the whole-hour suffix.
        assertEquals(hour + "点整倒计时", ((TextView) item(rvHours, hour).findViewById(R.id.tv_time)).getText().toString());
        item(rvHours, hour).performClick();
        idle();
        assertTrue(item(rvHours, hour).isSelected());

        act.binding.sliderEndTipTime.setValue(6);
        assertEquals("6", ((TextView) act.findViewById(R.id.tv_end_time_value)).getText().toString());
        // Moving the slider updates its label and saves the value under
        // sp_float_windows_end_time_value at once.
        assertEquals(6, SPUtils.getInstance().getInt("sp_float_windows_end_time_value"));

        List<TimeStyleBean> styles = TimeStyleBean.getTimeStyleList();
        int fontPos = 0;
        while (styles.get(fontPos).getFontAssets() == null) fontPos++;
        TextView preview = act.findViewById(R.id.tv_sel_style);
        assertNull(preview.getTypeface());
        item(act.findViewById(R.id.rv_time_style), fontPos).performClick();
        assertNotNull(preview.getTypeface());

        act.findViewById(R.id.tv_set_color).performClick();
        idle();
        assertTrue(act.commonPopupWindow.isShowing());
        RecyclerView rvColor = act.commonPopupWindow.getContentView().findViewById(R.id.rv_color);
        // The popup's colour list gets no layout pass here, so it is measured and laid out by hand
        // at 1080 pixels wide; without this item() would find no bound row.
        rvColor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rvColor.layout(0, 0, 1080, rvColor.getMeasuredHeight());
        // Colour row 2 is #F26659; picking a colour closes the popup and recolours the preview.
        item(rvColor, 2).performClick();
        int red = Color.parseColor("#F26659");
        assertFalse(act.commonPopupWindow.isShowing());
        assertEquals(red, preview.getCurrentTextColor());

        TextView tvOpen = act.findViewById(R.id.tv_open_float);
        tvOpen.performClick();
        idle();
        assertTrue(EasyFloat.isShow());
        assertEquals("关闭倒计时悬浮窗", tvOpen.getText().toString());
        TextView endTip = act.floatTvEndTip;
        assertEquals(View.VISIBLE, endTip.getVisibility());
        assertEquals(red, endTip.getCurrentTextColor());
        long now = TimeCalculatorUtils.getCurTime();
        // left is the whole seconds until the chosen hour; the float shows it as h:m:s, so 1:30:05
        // parses to 3600 + 1800 + 5 = 5405.
        long left = (SusCountdownActivity.getEndTime(hour, now) - now) / 1000;
        String[] hms = endTip.getText().toString().split(":");
        long shown = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        // One second of slack covers the clock moving between the float's update and this read.
        assertTrue(shown + " vs " + left, Math.abs(shown - left) <= 1);

        tvOpen.performClick();
        assertFalse(EasyFloat.isShow());
        assertEquals("开启倒计时悬浮窗", tvOpen.getText().toString());
    }

    @Test
    public void timeLeftRunsToTheNextChosenHourEvenAcrossMidnight() {
        // the app shows "Local" time in GMT+8
        long now = at(7, 30, 0, "GMT+8");
        // From 7:30, the next 8:00 is 30 minutes away.
        assertEquals(30 * 60_000L, SusCountdownActivity.getEndTime(8, now) - now);
        // 7:00 has already passed at 7:30, so the target is 7:00 the next day, 23 hours 30 minutes
        // away.
        assertEquals((23 * 60 + 30) * 60_000L, SusCountdownActivity.getEndTime(7, now) - now);
        long eight = at(8, 0, 0, "GMT+8");
        // Exactly at the target hour, the result is a full day, not zero.
        assertEquals(24 * 3600_000L, SusCountdownActivity.getEndTime(8, eight) - eight);
        long late = at(23, 59, 59, "GMT+8");
        assertEquals(1000L, SusCountdownActivity.getEndTime(0, late) - late);
        // 23:59:59 is 1 second from midnight and 8 hours 1 second from 8:00.
        assertEquals(8 * 3600_000L + 1000L, SusCountdownActivity.getEndTime(8, late) - late);

        // A saved zone id replaces GMT+8: 8:30 in Tokyo is 30 minutes before 9:00 there.
        SPUtils.getInstance().put("sp_time_zone_id", "Asia/Tokyo");
        long tokyo = at(8, 30, 0, "Asia/Tokyo");
        assertEquals(30 * 60_000L, SusCountdownActivity.getEndTime(9, tokyo) - tokyo);
    }

    @Test
    public void endTipCountsFromTheSavedSecondsAndRemovesItsOverlay() {
        SPUtils.getInstance().put("sp_float_windows_end_time_value", 4);
        SusCountdownActivity act = openScreen();
        item(act.findViewById(R.id.rv_countdown_time), hourAhead()).performClick();
        act.findViewById(R.id.tv_open_float).performClick();
        idle();
        // The chosen hour is one to two hours away, so no end-tip overlay exists yet.
        assertNull(overlay());

        // Moving endTime to 3 seconds ahead starts the final countdown; the first number shown is
        // the saved 4, not the 3 seconds left.
        act.endTime = TimeCalculatorUtils.getCurTime() + 3_000;
        idleFor(150);
        TextView number = overlay().findViewById(R.id.countdown_text);
        assertEquals("4", number.getText().toString());
        // One simulated second later, the number has dropped by one.
        idleFor(1000);
        assertEquals("3", number.getText().toString());
        // the last number stays a second; the looper's clock steps add a little
        idleFor(3500);
        // After the remaining numbers run out, the RotateLayout overlay is removed from the window
        // manager.
        assertNull(overlay());
        // It stays removed: no new overlay appears in the next two seconds.
        idleFor(2000);
        assertNull(overlay());
    }

    /**
     * Returns the first RotateLayout among all views added through the window manager, or null
     * when none is attached.
     */
    private static RotateLayout overlay() {
        Application app = RuntimeEnvironment.getApplication();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            if (view instanceof RotateLayout) return (RotateLayout) view;
        }
        return null;
    }

    @Test
    public void nonVipGetsOneTrialThenTheVipDialog() {
        // A stored user id with no VIP level is treated as a logged-in non-VIP user.
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "user-1");
        SusCountdownActivity act = openScreen();
        View tvOpen = act.findViewById(R.id.tv_open_float);
        tvOpen.performClick();
        // With no hour chosen yet, opening does nothing.
        assertFalse(EasyFloat.isShow());

        item(act.findViewById(R.id.rv_countdown_time), 2).performClick();
        tvOpen.performClick();
        idle();
        assertTrue(EasyFloat.isShow());
        // The first opening uses up the free trial and records it.
        assertTrue(VipUtils.isUseCountTime());
        tvOpen.performClick();
        assertFalse(EasyFloat.isShow());

        tvOpen.performClick();
        idle();
        assertFalse(EasyFloat.isShow());
        // The second opening is refused with a CenterDialog that has an OK button.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CenterDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));

        // A VIP level of 1 lifts the limit, so the same click opens the float again.
        SPUtils.getInstance("sp_name_login").put("key_user_vip_level", 1);
        tvOpen.performClick();
        idle();
        assertTrue(EasyFloat.isShow());
    }
}
