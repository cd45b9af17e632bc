/*
 * Picks a Stroke type from the view's tag and builds the matching Stroke object. It then adds
 * twelve points along one sine period across the view's middle and draws them at the last point's
 * time. setStrokeWidth triggers a redraw; a change to strokeColor takes effect at the next draw.
 */
package com.dorrinia.photomessage.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import app.project.DotStroke;
import app.project.ParticleStroke;
import app.project.PathStroke;
import app.project.SmoothStroke;
import app.project.Stroke;

/**
 * Brush preview: draws a short wave in the stroke type whose value (1..7) is the view's tag, as a
 * String, at strokeWidth. Unknown tags show the pen.
 */
public final class StrokeView extends View {
    public int strokeWidth = 10;
    public int strokeColor = Color.WHITE;

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public final Stroke.StrokeType getStrokeType() {
        Object tag = getTag();
        for (Stroke.StrokeType type : Stroke.StrokeType.values()) {
            // Only a String tag can match, for example "3". An Integer tag of 3 never equals a
            // String, so such a view falls back to the pen.
            if (String.valueOf(type.value).equals(tag))
                return type;
        }
        return Stroke.StrokeType.StrokeTypePen;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Nothing is drawn until layout has given the view a size.
        if (w <= 0 || h <= 0)
            return;
        Stroke.StrokeType type = getStrokeType();
        // The same classes DrawView records with, by ordinal.
        Stroke stroke;
        // Ordinals 4, 5 and 6 select the dot, particle and path strokes. Every other type,
        // including the pen fallback, uses SmoothStroke.
        switch (type.ordinal()) {
            case 4:
                stroke = new DotStroke();
                break;
            case 5:
                stroke = new ParticleStroke();
                break;
            case 6:
                stroke = new PathStroke();
                break;
            default:
                stroke = new SmoothStroke();
        }
        stroke.setColor(strokeColor);
        stroke.setAlpha(255);
        stroke.setStrokeWidth(strokeWidth);
        stroke.setStrokeType(type);
        stroke.setDrawType(Stroke.DrawType.DrawTypeRemain);
        int count = 12;
        for (int i = 0; i < count; i++) {
            // The points span 15% to 85% of the width, and i / 11 runs over 0..1, giving one full
            // period. For example, i = 3 gives x ≈ 0.34w and y = h(0.5 - 0.25·sin(6π/11)) ≈ 0.25h.
            float x = w * (0.15f + 0.7f * i / (count - 1));
            float y = h * (0.5f - 0.25f * (float) Math.sin(2 * Math.PI * i / (count - 1)));
            stroke.addPoint(i * 10L, x, y, w, h);
        }
        // Timestamps go up by 10 per point, so both the end time and the draw time are 110, the
        // last point's timestamp.
        stroke.setEndTime((count - 1) * 10L);
        stroke.draw(w, h, canvas, (count - 1) * 10L);
    }
}
