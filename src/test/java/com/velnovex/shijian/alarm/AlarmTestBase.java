package com.velnovex.shijian.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lzf.easyfloat.EasyFloat;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.database.AppDatabase;
import com.velnovex.shijian.utils.VipUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Fresh preferences, database and clock zone for each test, and the steps the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AlarmTestBase {
    protected Application app;
    private TimeZone savedZone;

    @Before
    public void cleanState() {
        app = RuntimeEnvironment.getApplication();
        // SPUtils and AppDatabase keep statics that outlive a test's application
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
        SPUtils.getInstance(VipUtils.SP_INSTANCE_IS_USE).clear();
        AppDatabase.instance = null;
        ShadowSettings.setCanDrawOverlays(true);
        savedZone = TimeZone.getDefault();
    }

    @After
    public void restore() {
        EasyFloat.dismiss();
        idle();
        TimeZone.setDefault(savedZone);
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /** Clicks {@code id} in {@code from} and starts the activity that click asked for. */
    static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        idle();
        return follow(from, cls);
    }

    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** The row at pos, scrolled into view. */
    static View item(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A finger tap in the middle of the view, then time for its animation. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Moves the device clock zone so the wall clock now reads hour:minute:30. */
    static void clockAt(int hour, int minute) {
        long day = 24 * 3600_000L;
        long now = Calendar.getInstance().getTimeInMillis();
        long offset = Math.floorMod((hour * 60L + minute) * 60_000L + 30_000L - now, day);
        if (offset > day / 2) offset -= day;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "AlarmTestZone"));
    }

    /** Sends the minute tick the system sends to MainActivity's receivers. */
    void tick() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
    }

    /** The tv_info text of the floating tip on screen, or null when none is shown. */
    static String floatTip() {
        if (!EasyFloat.isShow()) return null;
        WindowManagerGlobal wmg = WindowManagerGlobal.getInstance();
        for (String name : wmg.getViewRootNames()) {
            TextView info = wmg.getRootView(name).findViewById(R.id.tv_info);
            if (info != null) return info.getText().toString();
        }
        return null;
    }
}
