/*
 * Stand-in for UltimateBarX (com.zackratos.ultimatebarx), which no reachable registry serves:
 * only the status-bar calls the app makes. It colours the status bar and sets light or dark icons.
 */
package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Collects fit-window, colour-resource and light-icon settings through chained setters, then
 * apply() sets the activity window's status-bar colour and switches the light-status-bar and
 * full-screen layout flags on its decor view.
 */
public final class UltimateBarX {

    public static Operator statusBarOnly(FragmentActivity activity) {
        return new Operator(activity);
    }

    public static Operator statusBarOnly(Fragment fragment) {
        return new Operator(fragment.requireActivity());
    }

    public static final class Operator {
        private final FragmentActivity activity;
        private boolean fitWindow;
        private int colorRes;
        private boolean light;

        private Operator(FragmentActivity activity) {
            this.activity = activity;
        }

        public Operator fitWindow(boolean fitWindow) {
            this.fitWindow = fitWindow;
            return this;
        }

        public Operator colorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Operator light(boolean light) {
            this.light = light;
            return this;
        }

        public void apply() {
            Window window = activity.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (!fitWindow) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
