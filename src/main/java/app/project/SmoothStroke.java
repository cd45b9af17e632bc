/*
 * Records a stroke as normalized touch points and draws it as a smoothed path, with a glow, shadow
 * or blur that depends on the stroke type. addPoint stores each sample divided by the view size.
 * draw rebuilds or extends a cached Path up to the playback time, joining consecutive points with
 * quadratic curves through their midpoints. It then strokes the path with one or two paints that
 * it creates on first use. The path, resumeIndex and both paints carry state from one draw to the
 * next, and reset clears them so the next draw starts over at the current view size.
 */
package app.project;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;

import app.drawing.DrawingInfo;
import app.util.TagKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class SmoothStroke implements Stroke {

    public int color = Color.RED;
    public int alpha = 255;
    public float width = 3.0f;
    public Stroke.StrokeType strokeType = Stroke.StrokeType.StrokeTypeAir;
    public Stroke.DrawType drawType = Stroke.DrawType.DrawTypeRemain;
    /**
     * Points in the order added; the loops in draw stop at the first point later than the playback
     * time, so times are expected not to decrease.
     */
    public ArrayList<Stroke.StrokePoint> points = new ArrayList();
    public long endTime;
    public Paint strokePaint;
    /**
     * Under-layer paint used only for stroke type ordinal 2, cached in the same way as
     * strokePaint.
     */
    public Paint glowPaint;
    public Path path = new Path();
    /**
     * Index of the last point the path has reached; draw modes 0 and 2 resume from here on the
     * next frame instead of rebuilding the path.
     */
    public int resumeIndex;
    public long startTime;
    public boolean timeLock;

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setStrokeWidth(float width) {
        this.width = width;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setStrokeType(Stroke.StrokeType type) {
        this.strokeType = type;
    }

    @Override
    public void setDrawType(Stroke.DrawType type) {
        this.drawType = type;
    }

    @Override
    public void setTimeLock(boolean timeLock) {
        this.timeLock = timeLock;
    }

    @Override
    public void addPoint(long time, float x, float y, float viewWidth, float viewHeight) {
        if (this.points.size() <= 0) {
            this.startTime = time;
        }
        // Coordinates are stored divided by the view size, so draw() can rescale them to any
        // canvas. viewWidth and viewHeight must be nonzero.
        Stroke.StrokePoint point = new Stroke.StrokePoint(new PointF(x / viewWidth, y / viewHeight), time, 0.0f, 0.0f, 0, 0);
        points.add(point);
    }

    @Override
    public void setEndTime(long time) {
        this.endTime = time;
    }

    @Override
    public void reset() {
        // Both paints hold a thickness computed from the view width when they were made, so
        // clearing them lets a new canvas size take effect on the next draw.
        this.strokePaint = null;
        this.glowPaint = null;

        // A time-locked stroke whose path already covers every point keeps its path
        if (timeLock && points.size() == resumeIndex + 1)
            return;
        // With the path and index cleared, the next draw rebuilds from the first point.
        this.path.reset();
        this.resumeIndex = 0;
    }

    @Override
    public void draw(float viewWidth, float viewHeight, Canvas canvas, long time) {
        int alpha;
        long gap;
        alpha = this.alpha;
        if (drawType == Stroke.DrawType.DrawTypeDisappear) {
            // Kotlin's first and last throw on an empty list, so this mode needs at least one
            // point.
            long startTime = CollectionsKt.first(points).time;
            long endTime = CollectionsKt.last(points).time;
            if (startTime > time)
                return;
            // Fade out once 500 ms have passed after the last point
            if (endTime + 500 < time) {
                // Integer division lowers alpha by 9 every 30 ms: 800 ms past the last point the
                // gap is 90, so alpha 255 becomes 165; from 1370 ms on, alpha is below zero and
                // nothing is drawn.
                gap = (time - endTime - 500) / 30 * 9;
                alpha -= (int) gap;
                Log.d(TagKt.tagOf(this), "draw time(" + time + " " + endTime + ") alpha(" + alpha + " " + this.alpha + ") gap(" + gap + ")");
                if (alpha < 0)
                    return;
            }
        }

        // A path holding only its first point leaves resumeIndex at 0; without this reset the loop
        // would start at index 0 on a non-empty path and read points.get(-1).
        if (drawType == Stroke.DrawType.DrawTypeFollow || (resumeIndex == 0 && !path.isEmpty()))
            path.reset();

        // Ordinal 1 rebuilds the path from the last 300 ms; ordinals 0 and 2 extend it from resumeIndex
        switch (drawType.ordinal()) {
            case 1: {
                long fromTime = time - 300;
                if (fromTime < 0)
                    fromTime = 0;
                boolean isFirst = false;
                for (int i = 0; i < points.size(); i++) {
                    if (points.get(i).time < fromTime)
                        continue;
                    if (points.get(i).time > time)
                        break;
                    // The first point inside the window starts the path, and isFirst makes the
                    // next segment a straight line to a midpoint.
                    if (path.isEmpty()) {
                        path.moveTo(points.get(i).point.x * viewWidth, points.get(i).point.y * viewHeight);
                        isFirst = true;
                    } else {
                        float xc = (points.get(i - 1).point.x * viewWidth + points.get(i).point.x * viewWidth) / 2;
                        float yc = (points.get(i - 1).point.y * viewHeight + points.get(i).point.y * viewHeight) / 2;
                        // Example in px: points (0,0), (10,0) and (20,10) give moveTo(0,0),
                        // lineTo(5,0), then quadTo(10,0, 15,5) with the previous point as the
                        // control point, so the path ends at the last midpoint rather than the
                        // last point.
                        if (isFirst) {
                            path.lineTo(xc, yc);
                            isFirst = false;
                        } else
                            path.quadTo(points.get(i - 1).point.x * viewWidth, points.get(i - 1).point.y * viewHeight, xc, yc);
                    }
                }
                break;
            }
            case 0:
            case 2: {
                boolean isFirst = false;
                // Starting at resumeIndex keeps points already in the path from being added again
                // on later frames.
                for (int i = resumeIndex; i < points.size(); i++) {
                    if (path.isEmpty()) {
                        path.moveTo(points.get(i).point.x * viewWidth, points.get(i).point.y * viewHeight);
                        resumeIndex = i;
                        isFirst = true;
                    } else {
                        // The time check runs only after the path has started, so the first point
                        // is placed even when its time is later; the first point past the playback
                        // time becomes the next resume point.
                        if (points.get(i).time > time) {
                            resumeIndex = i;
                            break;
                        }
                        float xc = (points.get(i - 1).point.x * viewWidth + points.get(i).point.x * viewWidth) / 2;
                        float yc = (points.get(i - 1).point.y * viewHeight + points.get(i).point.y * viewHeight) / 2;
                        if (isFirst) {
                            path.lineTo(xc, yc);
                            isFirst = false;
                        } else
                            path.quadTo(points.get(i - 1).point.x * viewWidth, points.get(i - 1).point.y * viewHeight, xc, yc);
                        resumeIndex = i;
                    }
                }
                break;
            }
        }

        // Nothing is drawn until at least one point has been placed.
        if (path.isEmpty())
            return;

        Paint glowPaint = null;
        // Only stroke type ordinal 2 gets a wider, blurred under-layer drawn beneath the main
        // stroke.
        switch (strokeType.ordinal()) {
            case 2: {
                if (this.glowPaint != null) {
                    Log.d(TagKt.tagOf(this), "getPaint back alpha(" + alpha + ")");
                    // A cached glow paint keeps its width and blur; only its alpha follows the
                    // fade.
                    this.glowPaint.setAlpha(alpha);
                } else {
                    // 1280 is the reference width, so a width of 3 on a canvas with viewWidth
                    // 1280 gives a 3 px stroke.
                    float thickness = width * viewWidth / 1280;
                    Paint paint = new Paint();
                    // The colour comes first, as setColor also sets the alpha.
                    paint.setColor(color);
                    paint.setAlpha(alpha == -1 ? paint.getAlpha() : alpha);
                    // With a thickness of 3 the glow is 3.9 px wide for Neon and 2.4 px otherwise,
                    // blurred with a radius of 3.
                    paint.setStrokeWidth((strokeType == Stroke.StrokeType.StrokeTypeNeon ? 1.3f : 0.8f) * thickness);
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setMaskFilter(new BlurMaskFilter(thickness, BlurMaskFilter.Blur.NORMAL));
                    this.glowPaint = paint;
                }
                glowPaint = this.glowPaint;
            }
        }
        if (glowPaint != null)
            canvas.drawPath(path, glowPaint);

        // The do-while(false) runs once: continue jumps to the false condition, so an existing
        // paint only gets its alpha updated and skips the setup below.
        do {
            if (strokePaint != null) {
                Log.d(TagKt.tagOf(this), "getPaint alpha(" + alpha + ")");
                this.strokePaint.setAlpha(alpha);
                continue;
            }

            float thickness = width * viewWidth / 1280;
            this.strokePaint = new Paint();

            Paint paint = this.strokePaint;
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Ordinal 3 adds a 10 px shadow in the stroke colour. Ordinal 2 draws a thin white
            // core over the glow, 0.23 of the thickness, about 0.7 px for a thickness of 3. Every
            // other type draws a plain stroke in the stroke colour.
            switch (strokeType.ordinal()) {
                default:
                    paint.clearShadowLayer();
                    paint.setColor(color);
                    paint.setStrokeWidth(thickness);
                    alpha = alpha == -1 ? this.alpha : alpha;
                    break;
                case 3:
                    paint.setShadowLayer(10, 0, 0, color);
                    paint.setColor(color);
                    paint.setStrokeWidth(thickness);
                    alpha = (alpha == -1 ? this.alpha : alpha);
                    break;
                case 2:
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(0.23f * thickness);
                    // The 80% alpha applies only when alpha is -1; otherwise the current alpha,
                    // which may already be faded, is used.
                    alpha = alpha == -1 ? (int) (this.alpha * 0.8f) : alpha;
                    break;
            }
            paint.setAlpha(alpha);
            // The Air type blurs the main stroke by its own thickness; every other type clears the
            // mask filter.
            paint.setMaskFilter(strokeType == Stroke.StrokeType.StrokeTypeAir ? new BlurMaskFilter(thickness, BlurMaskFilter.Blur.NORMAL) : null);
        } while (false);

        canvas.drawPath(path, strokePaint);
    }

    @Override
    public Stroke.StrokeType getStrokeType() {
        return strokeType;
    }

    @Override
    public DrawingInfo toProto() {
        DrawingInfo.DrawingInfoBuilder buffer = new DrawingInfo.DrawingInfoBuilder();
        // The long times are narrowed to int, and the width loses any fraction.
        buffer.start = (int) startTime;
        buffer.end = (int) endTime;
        buffer.color = color;
        buffer.alpha = alpha;
        buffer.strokeWidth = (int) width;
        buffer.strokeType = strokeType.value;
        buffer.drawType = drawType.value;
        buffer.isTimeLock = timeLock;

        // Only position and time are exported for each point, since addPoint fills in nothing
        // else.
        for (int i = 0; i < points.size(); i++) {
            DrawingInfo.PointInfo.PointInfoBuilder point = new DrawingInfo.PointInfo.PointInfoBuilder();
            point.x = points.get(i).point.x;
            point.y = points.get(i).point.y;
            point.time = (int) points.get(i).time;
            buffer.points.add(point.build());
        }

        return buffer.build();
    }

    @Override
    public long getLastTime() {
        // Kotlin's last throws NoSuchElementException when no point has been added.
        return CollectionsKt.last(points).time;
    }

    @Override
    public float getSize() {
        return Stroke.DefaultImpls.getSize(this);
    }

}
