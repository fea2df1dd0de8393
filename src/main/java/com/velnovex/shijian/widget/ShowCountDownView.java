/*
 * Shows a floating countdown overlay. It inflates a rotatable layout holding one text view and
 * drives that view with a CountDownAnimation that reports back to this object. When the countdown
 * finishes, it removes the layout from the given WindowManager, so the view from getView is
 * expected to have been added there first.
 */
package com.velnovex.shijian.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.pelsarex.shijian.R;

public class ShowCountDownView implements CountDownAnimation.CountDownListener {
    public Context mApplication;
    public TextView countDownView;
    public CountDownAnimation countDownAnimation;
    public RotateLayout rotateLayout;
    public WindowManager wm;

    public ShowCountDownView(Context mApplication, WindowManager wm) {
        this.mApplication = mApplication;
        this.wm = wm;
        initFloatingWindow();
    }

    public final void initFloatingWindow() {
        LayoutInflater inflater = LayoutInflater.from(mApplication);
        rotateLayout = (RotateLayout) inflater.inflate(
                R.layout.countdown_layout, null);
        countDownView = rotateLayout.findViewById(R.id.countdown_text);
        initCountDownAnimation();

    }

    public final void initCountDownAnimation() {
        // The count of 3 is only a starting value; startCountDownAnimation replaces it with the
        // stored value.
        countDownAnimation = new CountDownAnimation(countDownView, 3);
        countDownAnimation.setCountDownListener(this);
    }


    public void startCountDownAnimation() {
        // 缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 渐隐动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // 组合动画
        AnimationSet animationSet = new AnimationSet(false);
        // The set is built with false, so each child keeps its own interpolator. The scale and the
        // fade run together, shrinking the digit toward its centre as it fades.
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        countDownAnimation.setAnimation(animationSet);
        // Uses 3 when no value has been saved under this key.
        int startCount = SPUtils.getInstance().getInt("sp_float_windows_end_time_value", 3);
        countDownAnimation.setStartCount(startCount);
        countDownAnimation.start();
    }

    public RotateLayout getView() {
        return rotateLayout;
    }

    @Override
    public void onCountDownEnd(CountDownAnimation animation) {
        // Closes the overlay.
        wm.removeView(rotateLayout);
    }
}
