/*
 * Records a stroke as a trail of star-shaped particles and replays it on a canvas up to a given
 * playback time. addPoint turns each touch sample into a particle. Each particle has a random
 * alpha, size and rotation, and a position jittered by up to 10 px. Its position and size are
 * stored relative to the view size. draw scales each particle back to the current canvas and
 * stamps one shared star path at every particle reached by the playback time. The first addPoint
 * sets startTime, setEndTime sets endTime, and toProto copies the settings and every particle into
 * a DrawingInfo.
 */
package app.project;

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

public final class ParticleStroke implements Stroke {

    public int color = Color.RED;
    public int alpha = 255;
    public float width = 3.0f;
    public Stroke.StrokeType strokeType = Stroke.StrokeType.StrokeTypeAir;
    public Stroke.DrawType drawType = Stroke.DrawType.DrawTypeRemain;
    /**
     * Particles in the order they were added; the draw loops stop at the first one later than the
     * playback time, so their times are expected not to decrease.
     */
    public ArrayList<Stroke.StrokePoint> points = new ArrayList();
    /**
     * Time of the first particle, set by addPoint only while the list is empty.
     */
    public long startTime;
    public long endTime;
    /**
     * Null until the first draw and again after reset; the draw loops overwrite its colour and
     * alpha for each particle.
     */
    public Paint strokePaint;
    /**
     * Built once on the first draw and centred on the origin, so each particle can be translated,
     * scaled and rotated about its own centre.
     */
    public final Path stampPath = new Path();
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
        // Each particle gets a random alpha, size, angle and a jittered position
        int alpha = (int) randomInRange(this.alpha <= 20 ? 0 : 20, this.alpha);
        // For width 3, 2*3 = 6 is under 10, so the size is 5 to 10 px; for width 6 the upper bound
        // is (int)(6*3.5) = 21 px.
        int pixelSize = (int) randomInRange(5, (2 * this.width) < 10 ? 10 : (int) ((int) this.width * 3.5));
        float angle = randomInRange(-45, 45);
        // The size is normalized by the view width.
        float size = pixelSize / viewWidth;
        // Jitter of up to 10 px either way, with the bounds truncated to int before the random
        // pick, then normalized by the view size.
        float x2 = randomInRange((int) (x - 10f), (int) (x + 10f)) / viewWidth;
        float y2 = randomInRange((int) (y - 10f), (int) (y + 10f)) / viewHeight;
        // The colour is the stroke colour at the time the point is added, so a later setColor does
        // not recolour earlier particles.
        Stroke.StrokePoint point = new Stroke.StrokePoint(new PointF(x2, y2), time, angle, size, color, alpha);
        points.add(point);
    }

    @Override
    public void setEndTime(long time) {
        this.endTime = time;
    }

    @Override
    public void reset() {
        // Dropping the paint makes the next draw build a new one.
        this.strokePaint = null;

        if (timeLock && points.size() == 1)
            return;
    }

    @Override
    public void draw(float viewWidth, float viewHeight, Canvas canvas, long time) {
        // Star shape stamped at every particle
        if (stampPath.isEmpty()) {
            // The outline spans 25 units across, from -12.5 to 12.5, which the per-particle scale
            // maps to a size on screen.
            this.stampPath.moveTo(-12.5f, -4f);
            this.stampPath.lineTo(12.5f, -4f);
            this.stampPath.lineTo(-8f, 11.25f);
            this.stampPath.lineTo(0f, -12.5f);
            this.stampPath.lineTo(8f, 11.25f);
            this.stampPath.lineTo(-12.5f, -4f);
            this.stampPath.close();
        }

        // The fill style paints the star's interior; the colour set here is replaced for each
        // particle in the loops below.
        if (this.strokePaint == null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            this.strokePaint = paint;
            this.strokePaint.setColor(color);
        }
        // Ordinal 0 draws all reached particles, 2 also fades them out, 1 draws only the last 300 ms
        switch (drawType.ordinal()) {
            case 0: {
                int size = points.size();
                for (int idx = 0; idx < size; ++idx) {
                    // The break relies on the points being in time order, as they are when
                    // appended by addPoint.
                    if (points.get(idx).time > time)
                        break;
                    this.strokePaint.setColor(points.get(idx).color);
                    this.strokePaint.setAlpha(points.get(idx).alpha);
                    // Divides by 50 to turn the normalized size back into a scale factor. With a
                    // size of 10 px on a 1000 px view redrawn at viewWidth 1000, the scale is
                    // 0.01 * 1000 / 50 = 0.2, so the star is about 5 px wide.
                    float scale = points.get(idx).size * viewWidth / 50f;
                    float x = points.get(idx).point.x * viewWidth;
                    float y = points.get(idx).point.y * viewHeight;
                    // save and restore keep one particle's translate, scale and rotate from
                    // stacking onto the next.
                    canvas.save();
                    canvas.translate(x, y);
                    canvas.scale(scale, scale);
                    canvas.rotate(points.get(idx).angle);
                    canvas.drawPath(this.stampPath, this.strokePaint);
                    canvas.restore();
                }
                break;
            }
            case 2: {
                int alpha = this.alpha;
                // Kotlin's first and last throw on an empty list, so this mode needs at least one
                // point.
                long startTime = CollectionsKt.first(points).time;
                long endTime = CollectionsKt.last(points).time;
                if (startTime > time)
                    return;
                // Fade out once 500 ms have passed after the last point
                if (endTime + 500 < time) {
                    // Integer division lowers alpha by 9 every 30 ms: 800 ms after the last point,
                    // (800 - 500) / 30 * 9 = 90, so alpha 255 drops to 165; from 1370 ms on, alpha
                    // is below zero and nothing is drawn.
                    long gap = (time - endTime - 500) / 30 * 9;
                    alpha -= (int) gap;
                    Log.d(TagKt.tagOf(this), "draw time(" + time + " " + endTime + ") alpha(" + alpha + " " + this.alpha + ") gap(" + gap + ")");
                    if (alpha < 0)
                        return;
                }
                int size = points.size();
                for (int idx = 0; idx < size; ++idx) {
                    if (points.get(idx).time > time)
                        break;
                    this.strokePaint.setColor(points.get(idx).color);
                    // Each particle keeps its own alpha, capped by the fading alpha, so dimmer
                    // particles stay as they are until the fade reaches them.
                    this.strokePaint.setAlpha(points.get(idx).alpha > alpha ? alpha : points.get(idx).alpha);
                    float scale = points.get(idx).size * viewWidth / 50f;
                    float x = points.get(idx).point.x * viewWidth;
                    float y = points.get(idx).point.y * viewHeight;
                    canvas.save();
                    canvas.translate(x, y);
                    canvas.scale(scale, scale);
                    canvas.rotate(points.get(idx).angle);
                    canvas.drawPath(this.stampPath, this.strokePaint);
                    canvas.restore();
                }
                break;
            }
            case 1: {
                long fromTime = time - 300;
                // Clamped so that playback times under 300 ms don't start the window before zero.
                if (fromTime < 0)
                    fromTime = 0;
                int size = points.size();
                for (int idx = 0; idx < size; ++idx) {
                    // Older particles are skipped rather than ending the loop, since later ones
                    // may still fall inside the window.
                    if (points.get(idx).time < fromTime)
                        continue;
                    if (points.get(idx).time > time)
                        break;
                    this.strokePaint.setColor(points.get(idx).color);
                    this.strokePaint.setAlpha(points.get(idx).alpha);
                    float scale = points.get(idx).size * viewWidth / 50f;
                    float x = points.get(idx).point.x * viewWidth;
                    float y = points.get(idx).point.y * viewHeight;
                    canvas.save();
                    canvas.translate(x, y);
                    canvas.scale(scale, scale);
                    canvas.rotate(points.get(idx).angle);
                    canvas.drawPath(this.stampPath, this.strokePaint);
                    canvas.restore();
                }
                break;
            }
        }
    }

    public final float randomInRange(int min, int max) {
        // Returns a whole number from min to max inclusive, as a float: for 5 and 10,
        // Math.random() * 6 floored gives 0 to 5, and adding 5 gives 5 to 10.
        return (float) (Math.floor(Math.random() * (max - min + 1)) + min);
    }

    @Override
    public Stroke.StrokeType getStrokeType() {
        return strokeType;
    }

    @Override
    public DrawingInfo toProto() {
        DrawingInfo.DrawingInfoBuilder buffer = new DrawingInfo.DrawingInfoBuilder();
        // Times and width are narrowed to int; any fraction of the width is truncated.
        buffer.start = (int) startTime;
        buffer.end = (int) endTime;
        buffer.color = color;
        buffer.alpha = alpha;
        buffer.strokeWidth = (int) width;
        buffer.strokeType = strokeType.value;
        buffer.drawType = drawType.value;
        buffer.isTimeLock = timeLock;

        for (int i = 0; i < points.size(); i++) {
            DrawingInfo.PointInfo.PointInfoBuilder point = new DrawingInfo.PointInfo.PointInfoBuilder();
            // Position and size stay normalized, so whoever reads them multiplies by its own view
            // size.
            point.x = points.get(i).point.x;
            point.y = points.get(i).point.y;
            point.time = (int) points.get(i).time;
            point.angle = points.get(i).angle;
            point.radius = points.get(i).size;
            point.color = points.get(i).color;
            point.alpha = points.get(i).alpha;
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
