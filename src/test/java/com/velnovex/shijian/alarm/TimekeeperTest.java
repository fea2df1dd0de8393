/*
 * Checks the hourly chime screen. Starting home fills the chime table with 24 rows, and the hours
 * chosen are saved as selected TimekeeperBean rows. A later save by a logged-in user with no VIP
 * level shows the VIP dialog and leaves the stored choice unchanged. The tip popup's button asks
 * to ignore battery optimisation, and a chosen 24:00 chimes when the clock reads 0:00. Grid
 * positions are one below the hour they show.
 */
package com.velnovex.shijian.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.activities.common.TimekeeperActivity;
import com.velnovex.shijian.database.TimekeeperBean;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class TimekeeperTest extends AlarmTestBase {

    @Test
    public void chosenHoursAreSavedOnceForFreeThenTheVipDialogShows() {
        ActivityController<MainActivity> main = startMain();
        // The fresh database gets its 24 chime rows during home startup.
        assertEquals(24, db().timekeeperBeanDao().getBeanList().size());

        TimekeeperActivity chimes = open(main.get(), R.id.ll_timekeeper, TimekeeperActivity.class).get();
        View eight = hour(chimes, 8);
        eight.performClick();
        idle();
        // The cell is fetched again after idle, because a rebind may have replaced the view held
        // in eight.
        assertTrue(hour(chimes, 8).findViewById(R.id.ll_time).isSelected());
        hour(chimes, 24).performClick();
        chimes.binding.tvSave.performClick();
        assertTrue(chimes.isFinishing());
        // selected() reads the rows in stored order, so the saved hours come out as 8 then 24.
        assertEquals("[8, 24]", selected().toString());

        // the trial is used up: a logged-in non-VIP user gets the VIP dialog and nothing is saved
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "user-1");
        TimekeeperActivity again = open(main.get(), R.id.ll_timekeeper, TimekeeperActivity.class).get();
        hour(again, 9).performClick();
        again.binding.tvSave.performClick();
        idle();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertNotNull(vip.findViewById(R.id.btn_ok));
        // The blocked save leaves the stored selection exactly as before, so hour 9 is not added.
        assertEquals("[8, 24]", selected().toString());
    }

    @Test
    public void tipButtonAsksToIgnoreBatteryOptimisation() {
        TimekeeperActivity chimes = open(startMain().get(), R.id.ll_timekeeper, TimekeeperActivity.class).get();
        chimes.binding.ivInfo.performClick();
        View tip = chimes.commonPopupWindow.getContentView();
        assertEquals(chimes.getString(R.string.timekeeper_tip), ((TextView) tip.findViewById(R.id.tv_info)).getText().toString());
        tip.findViewById(R.id.tv_i_know).performClick();
        Intent intent = shadowOf(chimes).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, intent.getAction());
        // The request targets this app through a package: URI built from its own package name.
        assertEquals("package:" + chimes.getPackageName(), intent.getDataString());
    }

    /** "24:00" chimes at midnight; an hour not chosen stays silent. */
    @Test
    public void midnightChimesFor24() {
        ActivityController<MainActivity> main = startMain();
        // Home is paused while the chime screen is open and resumed after the save, as in the
        // alarm tests.
        main.pause();
        TimekeeperActivity chimes = open(main.get(), R.id.ll_timekeeper, TimekeeperActivity.class).get();
        hour(chimes, 24).performClick();
        chimes.binding.tvSave.performClick();
        main.resume();
        idle();

        // 23:00 was not chosen, so its tick must stay silent.
        clockAt(23, 0);
        tick();
        assertNull(floatTip());
        clockAt(0, 0);
        tick();
        // At 0:00 the chosen 24:00 hour chimes, and the tip shows "24", not "0".
        assertEquals("24", floatTip());
    }

    private static List<Integer> selected() {
        List<Integer> hours = new ArrayList<>();
        for (TimekeeperBean bean : db().timekeeperBeanDao().getBeanList()) {
            if (bean.isSelect()) hours.add(bean.getTimeValue());
        }
        return hours;
    }

    /** The grid cell of "HH:00" (1..24). */
    private static View hour(TimekeeperActivity act, int hour) {
        // Hour 1 sits at position 0, so 24:00 is position 23.
        return item(act.binding.rvTimekeeper, hour - 1);
    }
}
