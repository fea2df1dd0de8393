/*
 * Handles drags past the scroll ends by moving the first child's translationY instead of
 * scrolling. While the content is at the top or bottom edge, MOVE deltas are scaled by a damping
 * factor and consumed. On UP or CANCEL the child animates back to 0. Everything else goes to
 * NestedScrollView.
 */
package com.velnovex.shijian.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.pelsarex.shijian.R;

/**
 * 带回弹的纵向滚动视图：滚到顶部或底部继续拖动时内容按阻尼跟随，松手后在 bounceDelay 毫秒内弹回。
 */
public class BounceScrollView extends NestedScrollView {
    private final float damping;
    private final int bounceDelay;
    private final boolean disableBounce, incrementalDamping;
    private float lastY;

    public BounceScrollView(Context context) {
        this(context, null);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes with their defaults: damping 0.3, bounceDelay 300 ms, bounce on,
        // incremental damping on, nested scrolling on.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BounceScrollView);
        damping = a.getFloat(R.styleable.BounceScrollView_damping, 0.3f);
        bounceDelay = a.getInt(R.styleable.BounceScrollView_bounceDelay, 300);
        disableBounce = a.getBoolean(R.styleable.BounceScrollView_disableBounce, false);
        incrementalDamping = a.getBoolean(R.styleable.BounceScrollView_incrementalDamping, true);
        setNestedScrollingEnabled(a.getBoolean(R.styleable.BounceScrollView_nestedScrollingEnabled, true));
        a.recycle();
        // Turns off the platform overscroll glow, since the translation bounce takes its place.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a child there is nothing to translate, so touch handling falls back to plain
        // scrolling.
        if (disableBounce || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        View child = getChildAt(0);
        float ty = child.getTranslationY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastY is reset on each DOWN so MOVE deltas start fresh for the new gesture.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Already being displaced counts as well, so dragging back the other way is
                // handled here and shrinks the offset.
                boolean pullDown = !canScrollVertically(-1) && (dy > 0 || ty > 0);
                boolean pullUp = !canScrollVertically(1) && (dy < 0 || ty < 0);
                if (pullDown || pullUp) {
                    // With incremental damping, resistance grows with the offset. With damping 0.3
                    // and the child moved half the view height, d is 0.15, so a 20-pixel move adds
                    // 3 pixels.
                    float d = incrementalDamping ? damping * (1 - Math.min(1f, Math.abs(ty) / getHeight())) : damping;
                    float next = ty + dy * d;
                    // 拖回越过原位时停在原位，之后正常滚动
                    child.setTranslationY(ty * next < 0 ? 0 : next);
                    // Consuming the event stops NestedScrollView from also scrolling while the
                    // child is displaced.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ty != 0) {
                    // Animates back over bounceDelay milliseconds only when displaced, so plain
                    // taps start no animation.
                    child.animate().translationY(0).setDuration(bounceDelay).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
