/*
 * Counts down in a TextView on the main-thread handler. start resets the count and runs countDown
 * at once. Each run shows the current number, plays the animation, decrements, and reposts itself
 * a second later. At zero it calls the listener instead. The animation and listener must be set
 * before start.
 */
package com.velnovex.shijian.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * 倒数动画：在 TextView 中每秒显示一个数字（startCount..1）并播放动画，结束后回调监听
 */
public class CountDownAnimation {
    public TextView textView;
    public Animation animation;
    public int startCount;
    public int currentCount;
    public CountDownListener listener;
    /**
     * Bound to the main looper, so every step after the first runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // With startCount 3, it shows 3, 2 and 1 a second apart and calls the listener one
            // second after 1; a startCount of 0 calls it immediately.
            if (currentCount > 0) {
                textView.setText(String.valueOf(currentCount));
                textView.startAnimation(animation);
                currentCount--;
                // Reposting itself keeps the chain going; removeCallbacks in start is the only way
                // to stop it.
                handler.postDelayed(this, 1000);
            } else {
                listener.onCountDownEnd(CountDownAnimation.this);
            }
        }
    };

    public CountDownAnimation(TextView textView, int startCount) {
        this.textView = textView;
        this.startCount = startCount;
    }

    public void start() {
        // Removing pending runs first keeps a restart from running two chains at once.
        handler.removeCallbacks(countDown);
        currentCount = startCount;
        // The first number is shown synchronously on the calling thread.
        countDown.run();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    public interface CountDownListener {
        void onCountDownEnd(CountDownAnimation animation);
    }
}
