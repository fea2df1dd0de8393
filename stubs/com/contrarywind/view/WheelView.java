/*
 * Stand-in for the WheelView of Android-PickerView (com.contrarywind.view, served only by
 * JitPack), as small as the time picker stand-in needs: a column of whole numbers min..max showing
 * the chosen one in the middle (with its label) and two neighbours on each side. A vertical drag
 * moves one number per row height, a tap above or below the middle moves one step; with cyclic
 * the numbers wrap around, otherwise they stop at the ends.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Takes its numbers from setRange rather than the library's adapter, and has no selection listener
 * or fling; the middle number is read back through getValue.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min;
    private int max;
    private int current;
    private boolean cyclic;
    private String label = "";
    private int textColorCenter = Color.BLACK;
    private int dividerColor = Color.GRAY;
    private float downY;
    private float lastY;
    private float offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        setCurrentItem(current);
    }

    public void setCurrentItem(int index) {
        current = normalize(index);
        invalidate();
    }

    /** The number shown in the middle. */
    public int getValue() {
        return min + current;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    /**
     * Takes pixels as given, while the library's WheelView multiplies its argument by the display
     * density.
     */
    public void setTextSize(float px) {
        paint.setTextSize(px);
        requestLayout();
    }

    private int normalize(int index) {
        int count = max - min + 1;
        return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (paint.getTextSize() * 2 * VISIBLE_ROWS), heightMeasureSpec);
        int width = resolveSize((int) paint.measureText("0000" + label), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        float baseline = (paint.descent() + paint.ascent()) / 2;
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = current + i;
            if (!cyclic && (index < 0 || index > max - min)) continue;
            String text = String.format("%02d", min + normalize(index)) + (i == 0 ? label : "");
            paint.setColor(i == 0 ? textColorCenter : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, centerY + i * row + offset - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset >= row) {
                    offset -= row;
                    current = normalize(current - 1);
                }
                while (offset <= -row) {
                    offset += row;
                    current = normalize(current + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < row / 4) {
                    float fromCenter = event.getY() - getHeight() / 2f;
                    if (Math.abs(fromCenter) > row / 2) current = normalize(current + (fromCenter > 0 ? 1 : -1));
                }
                // A release snaps straight back to whole rows, unlike the library's WheelView,
                // which keeps scrolling with the swipe's speed and then settles smoothly on an
                // item.
                offset = 0;
                invalidate();
                return true;
            default:
                offset = 0;
                invalidate();
                return true;
        }
    }
}
