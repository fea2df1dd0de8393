/*
 * Stand-in for EasyFloat (com.lzf.easyfloat), served only by JitPack: the members this app calls.
 * Like the library with no tag set, it keeps one float window (the default tag): a second show()
 * while one is up is refused, and isShow()/dismiss() act on that window.
 * show() inflates the layout, hands it to OnInvokeView and adds it as a window: an overlay window
 * for ALL_TIME (refused without the overlay permission), a window of the activity given to with()
 * for CURRENT_ACTIVITY (gone with that activity). The window can be dragged; with AUTO_SIDE it
 * snaps to the nearer side edge when the drag ends.
 */
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public final class EasyFloat {
    private static final String TAG = "EasyFloat";
    /** The window shown under the default tag, or null. */
    private static FloatWindow sFloat;

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isShow() {
        return sFloat != null;
    }

    public static void dismiss() {
        FloatWindow window = sFloat;
        if (window != null) {
            sFloat = null;
            window.windowManager.removeView(window);
        }
    }

    /**
     * Edge adsorption of the shown window: true snaps it to the nearer side now and after each drag.
     */
    public static void setValue(boolean autoSide) {
        if (sFloat != null) {
            sFloat.sidePattern = autoSide ? SidePattern.AUTO_SIDE : SidePattern.DEFAULT;
            sFloat.snapToSide();
        }
    }

    public static final class Builder {
        private final Context context;
        private int layoutId;
        private OnInvokeView invokeView;
        private int gravity = Gravity.TOP | Gravity.START;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private DefaultAnimator animator;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        /**
         * The side kept in place when the float's size changes. Every caller names the side of its
         * own gravity, which the window manager already holds in place.
         */
        public Builder setLayoutChangedGravity(int layoutChangedGravity) {
            return this;
        }

        public Builder setAnimator(DefaultAnimator animator) {
            this.animator = animator;
            return this;
        }

        public void show() {
            if (sFloat != null) {
                Log.w(TAG, "a float window is already shown");
                return;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            WindowManager windowManager;
            if (showPattern == ShowPattern.ALL_TIME) {
                if (!Settings.canDrawOverlays(context)) {
                    Log.w(TAG, "no overlay permission");
                    return;
                }
                windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                windowManager = ((Activity) context).getWindowManager();
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            }
            params.format = PixelFormat.TRANSLUCENT;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_LTR);
            if (animator != null) {
                params.windowAnimations = animator.windowAnimations();
            }
            FloatWindow window = new FloatWindow(context, windowManager, params, sidePattern);
            View view = LayoutInflater.from(context).inflate(layoutId, window, true);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            windowManager.addView(window, params);
            sFloat = window;
        }
    }

    /** The window's root: moves the window when dragged. */
    private static final class FloatWindow extends FrameLayout {
        final WindowManager windowManager;
        final WindowManager.LayoutParams params;
        SidePattern sidePattern;
        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        FloatWindow(Context context, WindowManager windowManager, WindowManager.LayoutParams params,
                    SidePattern sidePattern) {
            super(context);
            this.windowManager = windowManager;
            this.params = params;
            this.sidePattern = sidePattern;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private int horizontalGravity() {
            return params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        }

        private void update() {
            if (isAttachedToWindow()) {
                windowManager.updateViewLayout(this, params);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return track(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            track(event);
            return true;
        }

        private boolean track(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        // x counts from the edge the gravity names, so a right gravity moves the
                        // other way (no caller uses a bottom gravity)
                        params.x += (int) (event.getRawX() - lastX) * (horizontalGravity() == Gravity.RIGHT ? -1 : 1);
                        params.y += (int) (event.getRawY() - lastY);
                        update();
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        snapToSide();
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        void snapToSide() {
            if (sidePattern != SidePattern.AUTO_SIDE) {
                return;
            }
            int room = getResources().getDisplayMetrics().widthPixels - getWidth();
            if (horizontalGravity() == Gravity.CENTER_HORIZONTAL) {
                params.x = params.x < 0 ? -room / 2 : room / 2;
            } else {
                params.x = params.x * 2 <= room ? 0 : room;
            }
            update();
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // a CURRENT_ACTIVITY window goes with its activity
            if (sFloat == this) {
                sFloat = null;
            }
        }
    }
}
