/*
 * Draws a filled circle centred in the view. While the view is selected, a full-size circle in
 * strokeColor is drawn behind it, which shows as a ring. Both Paints are created lazily, and their
 * colour is reset on each draw, so the colour setters only need to invalidate.
 */
package com.dorrinia.photomessage.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CircleView extends View {
    public int fillColor = Color.RED;
    public int strokeColor = Color.WHITE;
    public int strokeWidth = 10;
    public Paint fillPaint;
    public Paint strokePaint;

    private Paint getFill() {
        Paint paint;
        if (this.fillPaint == null) {
            this.fillPaint = new Paint();
            paint = this.fillPaint;
            Intrinsics.checkNotNull(paint);
            paint.setStyle(Paint.Style.FILL);
        }

        paint = this.fillPaint;
        Intrinsics.checkNotNull(paint);
        // The colour is applied on every call, so a change made through setFillColor appears on
        // the next draw.
        paint.setColor(this.fillColor);
        paint = this.fillPaint;
        Intrinsics.checkNotNull(paint);
        return paint;
    }

    private Paint getStroke() {
        Paint paint;
        if (this.strokePaint == null) {
            this.strokePaint = new Paint();
            paint = this.strokePaint;
            Intrinsics.checkNotNull(paint);
            paint.setStyle(Paint.Style.FILL);
        }

        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        paint.setColor(this.strokeColor);
        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        return paint;
    }

    public final int getFillColor() {
        return this.fillColor;
    }

    public final void setFillColor(int value) {
        this.fillColor = value;
        this.invalidate();
    }

    public final int getStrokeColor() {
        return this.strokeColor;
    }

    public final void setStrokeColor(int value) {
        this.strokeColor = value;
        this.invalidate();
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setStrokeWidth(int value) {
        this.strokeWidth = value;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getWidth();
        int h = this.getHeight();
        int divide = 2;
        // The radius comes from the width alone, and the height only sets the vertical centre. A
        // view wider than it is tall therefore has its circle cut off at the top and bottom.
        float hW = (float)w / (float)divide;
        // The filled circle is inset by a fifth of the radius.
        float inset = (float) (hW * 0.2);
        float hH = (float)h / (float)divide;
        if (canvas != null) {
            // With width 100, the selected circle has radius 50 and the fill has radius 40, which
            // leaves a visible ring 10 px wide.
            if (this.isSelected()) {
                canvas.drawCircle(hW, hH, (float)((double)hW * 1.0), this.getStroke());
            }
            canvas.drawCircle(hW, hH, hW - inset, this.getFill());
        }
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
