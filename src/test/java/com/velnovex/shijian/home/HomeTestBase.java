package com.velnovex.shijian.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.lzf.easyfloat.EasyFloat;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.utils.VipUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** Shared set-up of the home and countdown tests: clean preferences, no float window left over. */
public abstract class HomeTestBase {

    @Before
    public void cleanState() {
        // SPUtils caches its preference files in statics that outlive a test's application
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
        SPUtils.getInstance(VipUtils.SP_INSTANCE_IS_USE).clear();
        ShadowSettings.setCanDrawOverlays(false);
    }

    @After
    public void closeFloat() {
        EasyFloat.dismiss();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run on, e.g. for delayed posts and SwitchButton animations. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Waits, idling the main looper whose handlers stop them, until the threads that owner declares
     * and that were started since the snapshot before (Thread.getAllStackTraces().keySet()) end.
     */
    static void assertTickThreadsEnd(Class<?> owner, Set<Thread> before) throws InterruptedException {
        Set<Thread> left = new HashSet<>(Thread.getAllStackTraces().keySet());
        left.removeAll(before);
        left.removeIf(t -> t.getClass().getEnclosingClass() != owner);
        for (int i = 0; i < 100 && !left.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
            left.removeIf(t -> !t.isAlive());
        }
        assertEquals(new HashSet<Thread>(), left);
    }

    public static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The floating clock window's view, or null when none is added. */
    static View floatView() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.findViewById(R.id.rl_float) != null) {
                return view;
            }
        }
        return null;
    }
}
