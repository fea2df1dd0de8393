/*
 * Clips the image to a circle, an oval or a rounded rectangle, then optionally strokes the same
 * shape. Style attributes are read once into final fields. onDraw rebuilds the path from the
 * current size on every draw, clips the image to it, and draws the border after restoring the
 * canvas.
 */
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
 * 形状图片：圆形、椭圆或圆角矩形裁剪，可带描边。
 */
public class ShapeImageView extends AppCompatImageView {
    private final float borderWidth, cornerRadius;
    private final boolean isCircle, isOval;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView);
        // Border color, border width and corner radius all default to 0, so no border is drawn and
        // corners stay square unless set.
        borderPaint.setColor(a.getColor(R.styleable.ShapeImageView_border_color, 0));
        borderWidth = a.getDimension(R.styleable.ShapeImageView_border_width, 0);
        cornerRadius = a.getDimension(R.styleable.ShapeImageView_corner_radius, 0);
        isCircle = a.getBoolean(R.styleable.ShapeImageView_is_circle, false);
        isOval = a.getBoolean(R.styleable.ShapeImageView_is_oval, false);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centered on the path, so insetting by half its width keeps it inside the
        // view. A 4-pixel border on a 100x100 view gives a rect from 2 to 98.
        float half = borderWidth / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        path.reset();
        // isCircle wins over isOval. The circle takes the smaller side, so in a non-square view it
        // stays round and centered.
        if (isCircle) {
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        } else if (isOval) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            // A cornerRadius of 0 gives a plain rectangle.
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring before the border is drawn stops the clip from cutting off the outer half of
        // the stroke.
        canvas.restore();
        if (borderWidth > 0) {
            // Skipped when borderWidth is 0, since a stroke of width 0 would still draw a
            // hairline.
            canvas.drawPath(path, borderPaint);
        }
    }
}
