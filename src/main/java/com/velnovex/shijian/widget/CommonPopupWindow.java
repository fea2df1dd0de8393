/*
 * Builder collects layout, size, outside-touch, animation, dim level and a view callback, and
 * create() builds the window from them. The constructor inflates the layout and applies the
 * settings. When dimming is requested, it lowers the host Activity window's alpha right away. The
 * callback is then handed the inflated root to bind its views. dismiss restores the alpha to 1.
 */
package com.velnovex.shijian.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：由 Builder 填充布局、设置宽高、动画和背景变暗，布局中的控件交给 ViewInterface 处理。
 */
public class CommonPopupWindow extends PopupWindow {
    /**
     * Set only when dimming applies; otherwise it stays null and setWindowAlpha does nothing.
     */
    private Window dimWindow;

    private CommonPopupWindow(Builder builder) {
        super(builder.width, builder.height);
        // Inflating without a parent drops the root's layout params, so size comes only from the
        // builder's width and height.
        View view = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
        setContentView(view);
        // A focusable window takes key events, so the back key can close it.
        setFocusable(true);
        setOutsideTouchable(builder.outsideTouchable);
        // A transparent drawable leaves only the inflated layout's own background visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 means no style was chosen, and the default animation is kept.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // Dimming happens when the window is built, before it is shown, and only when the context
        // is an Activity and the level is below 1.
        if (builder.backGroundLevel < 1.0f && builder.context instanceof Activity) {
            dimWindow = ((Activity) builder.context).getWindow();
            setWindowAlpha(builder.backGroundLevel);
        }
        if (builder.viewInterface != null) {
            // The layout id lets one callback serve several popup layouts.
            builder.viewInterface.getChildView(view, builder.layoutResId);
        }
    }

    private void setWindowAlpha(float alpha) {
        if (dimWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = dimWindow.getAttributes();
        params.alpha = alpha;
        dimWindow.setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Because the alpha reset is here rather than in a dismiss listener, callers can set their
        // own OnDismissListener without losing it.
        super.dismiss();
        // 调用方会替换 OnDismissListener，所以在这里恢复背景亮度
        setWindowAlpha(1.0f);
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        /**
         * WRAP_CONTENT by default; setWidthAndHeight takes pixels or the LayoutParams constants.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * An alpha between 0 and 1 for the host window; the default of 1 means no dimming.
         */
        private float backGroundLevel = 1.0f;
        private boolean outsideTouchable = true;
        private int animationStyle;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.viewInterface = listener;
            return this;
        }

        /**
         * Each call inflates a new window and, when dimming is set, darkens the host at once, even
         * if it is never shown.
         */
        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
