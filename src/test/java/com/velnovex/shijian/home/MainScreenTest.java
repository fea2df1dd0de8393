/*
 * Robolectric tests of MainActivity's main screen. They cover bottom navigation between the home
 * and me fragments, the double back press that exits, and the home clock's time zone, font and
 * colour read from saved preferences. Each test starts the activity through HomeTestBase and idles
 * the main looper after every action, so fragment transactions and clock messages run.
 */
package com.velnovex.shijian.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.fragment.HomeFragment;
import com.velnovex.shijian.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends HomeTestBase {

    /**
     * The fragment on screen is the navigation host's primary navigation fragment, read from its
     * child fragment manager.
     */
    private static Fragment shown(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void bottomNavigationSwitchesBetweenHomeAndMe() {
        MainActivity main = startMain().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // Home is the selected item and fragment right after start-up.
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        assertTrue(shown(main) instanceof HomeFragment);

        nav.setSelectedItemId(R.id.navigation_me);
        idle();
        assertTrue(shown(main) instanceof MineFragment);
        nav.setSelectedItemId(R.id.navigation_home);
        idle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = startMain().get();
        // One back press alone leaves the activity running. No looper time is advanced between the
        // two presses, so the second falls well inside the two-second window and finishes the
        // activity.
        main.onBackPressed();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeClockShowsTheChosenZoneWithTheSavedFontAndColour() {
        // The preferences are stored before the activity starts so the home screen reads them when
        // it builds the clock.
        SPUtils.getInstance().put("sp_time_zone_id", "America/New_York");
        SPUtils.getInstance().put("sp_time_style_font_assets", "Digit.TTF");
        SPUtils.getInstance().put("sp_time_style_font_color", "#FF0000");
        MainActivity main = startMain().get();
        TextView hms = main.findViewById(R.id.tv_time_hms);
        TextView hundredths = main.findViewById(R.id.tv_time_ss);

        // The minute is read both before and after the 10 ms idle, so a minute boundary between
        // the two still matches, e.g. 11:59 or 12:00.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        String before = format.format(new Date());
        idleFor(10);
        String after = format.format(new Date());
        String shown = hms.getText().toString();
        // The main text is hours, minutes and seconds followed by a dot, and the hundredths sit in
        // their own TextView.
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d:\\d\\d\\.")
                && (shown.startsWith(before) || shown.startsWith(after)));
        assertTrue(hundredths.getText().toString().matches("\\d\\d"));
        // The saved #FF0000 equals Color.RED, and it is applied to both parts of the clock.
        assertEquals(Color.RED, hms.getCurrentTextColor());
        assertEquals(Color.RED, hundredths.getCurrentTextColor());
        assertNotNull(hms.getTypeface());
        // A typeface other than the default shows that the saved asset font was loaded.
        assertNotEquals(Typeface.DEFAULT, hms.getTypeface());

        // the clock keeps ticking: idle() returns, and message 100 comes back 10 ms later
        hundredths.setText("");
        idleFor(10);
        assertTrue(hundredths.getText().toString().matches("\\d\\d"));
    }
}
