package com.velnovex.shijian.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelsarex.shijian.R;

/**
 * 形状图片：圆形、椭圆或圆角矩形裁剪，可带描边；开启触摸选中模式时按下显示选中描边和蒙层。
 */
public class ShapeImageView extends AppCompatImageView {
    private final int borderColor, selectedBorderColor, selectedMaskColor;
    private final float borderWidth, selectedBorderWidth, cornerRadius;
    private final boolean isCircle, isOval, touchSelectMode;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView);
        borderColor = a.getColor(R.styleable.ShapeImageView_border_color, 0);
        borderWidth = a.getDimension(R.styleable.ShapeImageView_border_width, 0);
        cornerRadius = a.getDimension(R.styleable.ShapeImageView_corner_radius, 0);
        isCircle = a.getBoolean(R.styleable.ShapeImageView_is_circle, false);
        isOval = a.getBoolean(R.styleable.ShapeImageView_is_oval, false);
        touchSelectMode = a.getBoolean(R.styleable.ShapeImageView_is_touch_select_mode_enabled, false);
        selectedBorderColor = a.getColor(R.styleable.ShapeImageView_selected_border_color, borderColor);
        selectedBorderWidth = a.getDimension(R.styleable.ShapeImageView_selected_border_width, borderWidth);
        selectedMaskColor = a.getColor(R.styleable.ShapeImageView_selected_mask_color, 0);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean selected = touchSelectMode && isPressed();
        float bw = selected ? selectedBorderWidth : borderWidth;
        rect.set(bw / 2, bw / 2, getWidth() - bw / 2, getHeight() - bw / 2);
        path.reset();
        if (isCircle) {
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        } else if (isOval) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        if (selected && selectedMaskColor != 0) {
            canvas.drawColor(selectedMaskColor);
        }
        canvas.restore();
        if (bw > 0) {
            borderPaint.setStrokeWidth(bw);
            borderPaint.setColor(selected ? selectedBorderColor : borderColor);
            canvas.drawPath(path, borderPaint);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (touchSelectMode) {
            invalidate();
        }
    }
}
