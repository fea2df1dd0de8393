/*
 * Stand-in for RotateLayout (com.github.rongi.rotate_layout), which no reachable registry serves:
 * a ViewGroup that lays out its one child turned by the "angle" attribute (degrees, default 0),
 * taking the size of the turned child.
 */
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelsarex.shijian.R;

/**
 * Only drawing is turned here; touches reach the child at its unturned place, whereas the
 * library's RotateLayout maps touch events through the rotation.
 */
public class RotateLayout extends ViewGroup {
    private final int angle;
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateLayout);
        angle = a.getInt(R.styleable.RotateLayout_angle, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        rect.set(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        matrix.setRotate(angle);
        matrix.mapRect(rect);
        setMeasuredDimension(resolveSize((int) Math.ceil(rect.width()), widthMeasureSpec),
                resolveSize((int) Math.ceil(rect.height()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        int left = (getWidth() - child.getMeasuredWidth()) / 2;
        int top = (getHeight() - child.getMeasuredHeight()) / 2;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
