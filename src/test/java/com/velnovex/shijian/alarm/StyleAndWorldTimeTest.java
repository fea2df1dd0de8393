/*
 * Checks three choices that feed the clocks. The font and colour confirmed in TimeStyleActivity
 * are saved in SPUtils preferences and applied to the home tv_time_hms when home resumes. The
 * floating countdown screen's first style row keeps the default typeface. The world-time row
 * chosen is saved as a zone id, which TimeUtils.getTimePart then formats in. All of this state
 * lives in preferences that AlarmTestBase clears before each test.
 */
package com.velnovex.shijian.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.activities.common.SusCountdownActivity;
import com.velnovex.shijian.activities.common.TimeStyleActivity;
import com.velnovex.shijian.activities.common.WorldTimeActivity;
import com.velnovex.shijian.utils.TimeUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class StyleAndWorldTimeTest extends AlarmTestBase {

    @Test
    public void confirmedClockStyleIsSavedAndUsedByTheHomeClock() {
        SPUtils.getInstance().put("key_is_liked", true);
        ActivityController<MainActivity> main = startMain();
        // Home is paused while the style screen is open and resumed later, and the test expects
        // the saved colour to be applied on that resume.
        main.pause();
        TimeStyleActivity style = open(main.get(), R.id.ll_time_style, TimeStyleActivity.class).get();
        // Style row 2 is the tt1.ttf font and colour row 1 is #F26659, as the two checks below
        // confirm.
        item(style.binding.rvTimeStyle, 2).performClick();
        item(style.binding.rvSelColor, 1).performClick();
        style.binding.tvConfirm.performClick();
        assertTrue(style.isFinishing());
        assertEquals("tt1.ttf", SPUtils.getInstance().getString("sp_time_style_font_assets"));
        assertEquals("#F26659", SPUtils.getInstance().getString("sp_time_style_font_color"));

        main.resume();
        idle();
        TextView clock = main.get().findViewById(R.id.tv_time_hms);
        assertEquals(Color.parseColor("#F26659"), clock.getCurrentTextColor());

        // choosing only a colour keeps the saved font
        main.pause();
        TimeStyleActivity colourOnly = open(main.get(), R.id.ll_time_style, TimeStyleActivity.class).get();
        // Colour row 4 replaces the colour with #46BB36 and leaves the font saved earlier
        // unchanged.
        item(colourOnly.binding.rvSelColor, 4).performClick();
        colourOnly.binding.tvConfirm.performClick();
        assertEquals("tt1.ttf", SPUtils.getInstance().getString("sp_time_style_font_assets"));
        assertEquals("#46BB36", SPUtils.getInstance().getString("sp_time_style_font_color"));
    }

    /** The floating clock's default style row shows the default font, not another row's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void floatClockDefaultStyleRowKeepsTheDefaultFont() {
        SusCountdownActivity act = open(startMain().get(), R.id.rl_suspension_countdown, SusCountdownActivity.class).get();
        // A null typeface means the TextView uses the default font.
        assertNull(((TextView) item(act.findViewById(R.id.rv_time_style), 0)).getTypeface());
    }

    @Test
    public void chosenWorldTimeIsSavedTickedAndUsedByTheClock() {
        MainActivity main = startMain().get();
        // Switches to the me tab, whose ll_world_time row is clicked next.
        main.findViewById(R.id.navigation_me).performClick();
        idle();
        WorldTimeActivity world = open(main, R.id.ll_world_time, WorldTimeActivity.class).get();
        RecyclerView rv = world.binding.rvWorldTime;
        // Row 0 is the local zone and starts checked, since no zone id is saved yet.
        assertEquals("Local", world.worldTimeBeanList.get(0).getTimezoneId());
        assertEquals(View.VISIBLE, item(rv, 0).findViewById(R.id.iv_check).getVisibility());
        View tokyo = item(rv, 4);
        assertEquals("东京/日本", ((TextView) tokyo.findViewById(R.id.tv_time_city)).getText().toString());
        tokyo.performClick();
        // Picking a row saves its zone and closes the screen at once.
        assertTrue(world.isFinishing());
        assertEquals("Asia/Tokyo", SPUtils.getInstance().getString("sp_time_zone_id"));

        // A fixed instant keeps the expected text independent of now; the pattern ends in a dot to
        // match what getTimePart(false, t) returns.
        long t = 1_700_000_000_000L;
        SimpleDateFormat tokyoTime = new SimpleDateFormat("HH:mm:ss.", Locale.US);
        tokyoTime.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        assertEquals(tokyoTime.format(t), TimeUtils.getTimePart(false, t));

        // No idle is needed: the click records its intent at once, and the first intent was
        // already taken by open.
        main.findViewById(R.id.ll_world_time).performClick();
        WorldTimeActivity again = follow(main, WorldTimeActivity.class).get();
        assertEquals(View.VISIBLE, item(again.binding.rvWorldTime, 4).findViewById(R.id.iv_check).getVisibility());
        // Only the chosen row shows the check; the local row's check turns INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, item(again.binding.rvWorldTime, 0).findViewById(R.id.iv_check).getVisibility());
    }
}
