/*
 * Draws a rounded, semi-transparent stroke around the content of a ConstraintLayout. onSizeChanged
 * fits borderRect inside the view, and onDraw strokes that rect with a corner radius of 50. The
 * stroke uses a Paint that is built lazily on the first draw from strokeColor and strokeWidth.
 */
package com.dorrinia.photomessage.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class BorderConstraintLayout extends ConstraintLayout {
    public Paint strokePaint;
    public final RectF borderRect = new RectF();
    /**
     * Alpha 170 of 255, about two-thirds opaque.
     */
    public int strokeColor = Color.argb(170, 121, 116, 250);
    public float strokeWidth = 10.0f;

    private final Paint getStroke() {
        if (this.strokePaint == null) {
            this.strokePaint = new Paint();
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setDither(true);
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(this.strokeColor);
        }

        Paint paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        return paint;
    }

    private final void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.invalidate();
    }

    private final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Intrinsics.checkNotNull(canvas);
        int radius = 50;
        canvas.drawRoundRect(this.borderRect, radius, radius, this.getStroke());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets each edge by strokeWidth. For w=200, h=100 and width 10, the rect is
        // (10,10,190,90). The stroke is centred on that edge, so 5 px of it falls outside the rect
        // and the line stays inside the view.
        this.borderRect.set(this.strokeWidth, this.strokeWidth, w - this.strokeWidth, h - this.strokeWidth);
    }

    public BorderConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // A ViewGroup skips onDraw unless told otherwise, and the border is drawn there.
        setWillNotDraw(false);
    }

}
