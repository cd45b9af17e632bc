/*
 * Records touch samples as randomly sized, tilted and jittered copies of one filled path and
 * replays them onto a Canvas up to a playback time. addPoint stores each sample as a StrokePoint
 * relative to the view size. draw builds the shared path on first use. Then, for each visible
 * point, it moves, scales and rotates the canvas, fills the path and restores the canvas. Visible
 * points are chosen by draw type: all so far, the last 300 ms, or all fading after the end.
 * toProto exports the settings and points.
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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PathStroke implements Stroke {
    /**
     * Filled on the first draw and then reused for every point and frame. reset does not touch it,
     * so it is built only once per instance.
     */
    public final Path path;

    public int color;
    public int alpha;
    public long endTime;
    public long startTime;
    public float strokeWidth;
    public boolean timeLock;
    public StrokeType strokeType;
    public DrawType drawType;
    public Paint paint;
    /**
     * Appended in call order. Each draw branch stops at the first point later than the playback
     * time.
     */
    public ArrayList<StrokePoint> points;

    public PathStroke() {
        this.color = Color.RED;
        this.alpha = 255;
        this.strokeWidth = 3.0f;
        this.strokeType = StrokeType.StrokeTypeAir;
        this.drawType = DrawType.DrawTypeRemain;
        this.points = new ArrayList();
        this.path = new Path();
    }

    @Override
    public long getLastTime() {
        // Throws NoSuchElementException when no point has been added yet.
        return ((StrokePoint) CollectionsKt.last(this.points)).time;
    }

    @Override
    public float getSize() {
        return Stroke.DefaultImpls.getSize(this);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setTimeLock(boolean timeLock) {
        this.timeLock = timeLock;
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void setStrokeType(StrokeType strokeType) {
        Intrinsics.checkNotNullParameter(strokeType, "type");
        this.strokeType = strokeType;
    }

    @Override
    public void addPoint(long time, float x, float y, float viewWidth, float viewHeight) {
        if (this.points.size() <= 0) {
            this.startTime = time;
        }
        // Each point's alpha runs from 20 up to the stroke alpha, or from 0 when the stroke alpha
        // is 20 or less.
        int pointAlpha = (int) randomInRange(this.alpha <= 20 ? 0 : 20, this.alpha);
        // The upper size bound is at least 10. Width 3 gives 4.5, which is below 10, so sizes are
        // 5 to 10. Width 9 gives 13.5, which intValue cuts to 13, so sizes are 5 to 13.
        Number maxSize = Integer.valueOf(10);
        if (!(this.strokeWidth * 1.5 < 10)) {
            maxSize = Double.valueOf(((int) this.strokeWidth) * 1.5);
        }
        float randomSize = randomInRange(5, maxSize.intValue());
        // A whole-degree tilt from -45 to 45; draw later passes it to Canvas.rotate.
        float randomAngle = randomInRange(-45, 45);
        // Jitter is up to 10 px on each axis, with bounds truncated to int.
        float randomX = randomInRange((int) (x - 10.0f), (int) (x + 10.0f));
        float randomY = randomInRange((int) (y - 10.0f), (int) (10.0f + y));
        // The size is divided by the view width only, and draw() multiplies it back by the view
        // width.
        this.points.add(new StrokePoint(new PointF(randomX / viewWidth, randomY / viewHeight), time, randomAngle, randomSize / viewWidth, this.color, pointAlpha));
    }

    @Override
    public void reset() {
        // Only the Paint is dropped; the path and the points stay.
        this.paint = null;
        if (this.timeLock && this.points.size() == 1) {

        }
    }

    @Override
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public StrokeType getStrokeType() {
        return this.strokeType;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setDrawType(DrawType drawType) {
        Intrinsics.checkNotNullParameter(drawType, "type");
        this.drawType = drawType;
    }

    @Override
    public void draw(float viewWidth, float viewHeight, Canvas canvas, long time) {
        int end;
        int alpha;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // heart shape, built once and reused for every point
        if (this.path.isEmpty()) {
            // The path's coordinates run from -25 to 25 around the origin on both axes. So it is
            // centred on the point and about 50 units across, which is the 50 that draw divides
            // by.
            this.path.moveTo(0.0f, -15.0f);
            this.path.cubicTo(-7.1428566f, -25.0f, -25.0f, -21.666666f, -23.214285f, -5.0f);
            this.path.cubicTo(-21.428572f, 8.333332f, -3.5714283f, 16.666668f, 0.0f, 25.0f);
            this.path.cubicTo(3.5714283f, 16.666668f, 21.42857f, 8.333332f, 23.214287f, -5.0f);
            this.path.cubicTo(25.0f, -21.666666f, 7.1428566f, -25.0f, 0.0f, -15.0f);
        }
        if (this.paint == null) {
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setDither(true);
            p.setStyle(Paint.Style.FILL);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setStrokeCap(Paint.Cap.ROUND);
            this.paint = p;
            if (p != null) {
                p.setColor(this.color);
            }
        }
        // 0, 1 and 2 are DrawTypeRemain, DrawTypeFollow and DrawTypeDisappear, in their
        // declaration order.
        int ordinal = this.drawType.ordinal();
        if (ordinal == 0) {

            end = this.points.size();

            for (int i = 0; i < end; i++) {
                // The first point not yet reached ends the frame; no later point is checked.
                if (this.points.get(i).time > time) {
                    return;
                } else {
                    Paint colorPaint = this.paint;
                    if (colorPaint != null) {
                        // setColor also replaces the alpha, which is why setAlpha has to follow
                        // it.
                        colorPaint.setColor(this.points.get(i).color);
                    }
                    Paint alphaPaint = this.paint;
                    if (alphaPaint != null) {
                        alphaPaint.setAlpha(this.points.get(i).alpha);
                    }
                    // Size is stored relative to view width: 0.01 on a 1000 px wide view gives 10
                    // px.
                    float scaledSize = this.points.get(i).size * viewWidth;
                    // Dividing by the path's 50-unit extent makes the drawn shape about scaledSize
                    // pixels across; 10 px gives a scale of 0.2.
                    float scale = (scaledSize / 50.0f);
                    float x = this.points.get(i).point.x * viewWidth;
                    float y = this.points.get(i).point.y * viewHeight;
                    // save and restore bracket the transforms so each point starts from the
                    // canvas's original matrix. Without them, translations, scales and rotations
                    // would build up from point to point.
                    canvas.save();
                    // Translating first makes the following scale and rotation happen about the
                    // point itself rather than about the canvas origin.
                    canvas.translate(x, y);
                    canvas.scale(scale, scale);
                    canvas.rotate(this.points.get(i).angle);
                    Paint drawPaint = this.paint;
                    Intrinsics.checkNotNull(drawPaint);
                    canvas.drawPath(this.path, drawPaint);
                    canvas.restore();
                }
            }

        } else if (ordinal != 1) {
            if (ordinal == 2) {
                alpha = this.alpha;
                // first() and last() throw on an empty list, so a fading stroke needs at least one
                // point.
                long firstTime = ((StrokePoint) CollectionsKt.first(this.points)).time;
                long lastTime = ((StrokePoint) CollectionsKt.last(this.points)).time;

                if (firstTime > time) {
                    return;
                } else {
                    long fadeDelay = 500;

                    // after the delay, alpha drops by 9 for every 30 ms past the last point
                    if (lastTime + fadeDelay < time) {
                        // Example: with lastTime 2000 and time 2740, (240/30)*9 = 72, so alpha 255
                        // falls to 183.
                        long gap = (time - lastTime - fadeDelay) / 30 * 9;
                        alpha -= (int) gap;
                        Log.d(TagKt.tagOf(this), "draw time(" + time + ' ' + lastTime + ") alpha(" + alpha + ' ' + this.alpha + ") gap(" + gap + ')');
                        // From 255, the limit reaches 3 after 28 steps and goes negative at 29. So
                        // the stroke vanishes from 1370 ms after its last point.
                        if (alpha < 0) {
                            return;
                        }
                    }
                    end = this.points.size();
                    for (int i = 0; i < end; i++) {
                        if (this.points.get(i).time > time) {
                            return;
                        } else {
                            Paint colorPaint = this.paint;
                            if (colorPaint != null) {
                                colorPaint.setColor(this.points.get(i).color);
                            }
                            Paint alphaPaint = this.paint;
                            if (alphaPaint != null) {
                                int pointAlpha = this.points.get(i).alpha;
                                // A point's own alpha is used until the fade limit falls below it.
                                if (pointAlpha > alpha) {
                                    pointAlpha = alpha;
                                }
                                alphaPaint.setAlpha(pointAlpha);
                            }

                            float scaledSize = this.points.get(i).size * viewWidth;
                            float scale = (scaledSize / 50.0f);
                            float x = this.points.get(i).point.x * viewWidth;
                            float y = this.points.get(i).point.y * viewHeight;
                            canvas.save();
                            canvas.translate(x, y);
                            canvas.scale(scale, scale);
                            canvas.rotate(this.points.get(i).angle);
                            Paint drawPaint = this.paint;
                            Intrinsics.checkNotNull(drawPaint);
                            canvas.drawPath(this.path, drawPaint);
                            canvas.restore();
                        }
                    }

                }
            }
        } else {
            // Trailing 300 ms window: at time 450, points timed 150 to 450 are drawn. At time 100,
            // the start clamps to 0.
            long start = time - 300;
            if (start < 0) {
                start = 0;
            }
            end = this.points.size();
            for (int i = 0; i < end; i++) {

                if (this.points.get(i).time >= start) {
                    if (this.points.get(i).time > time) {
                        return;
                    } else {
                        Paint colorPaint = this.paint;
                        if (colorPaint != null) {
                            colorPaint.setColor(this.points.get(i).color);
                        }
                        Paint alphaPaint = this.paint;
                        if (alphaPaint != null) {
                            alphaPaint.setAlpha(this.points.get(i).alpha);
                        }
                        float scaledSize = this.points.get(i).size * viewWidth;
                        float scale = (scaledSize / 50.0f);
                        float x = this.points.get(i).point.x * viewWidth;
                        float y = this.points.get(i).point.y * viewHeight;
                        canvas.save();
                        canvas.translate(x, y);
                        canvas.scale(scale, scale);
                        canvas.rotate(this.points.get(i).angle);
                        Paint drawPaint = this.paint;
                        Intrinsics.checkNotNull(drawPaint);
                        canvas.drawPath(this.path, drawPaint);
                        canvas.restore();
                    }
                }
            }
        }

    }

    @Override
    public DrawingInfo toProto() {
        DrawingInfo.DrawingInfoBuilder drawingInfoBuilder = new DrawingInfo.DrawingInfoBuilder();

        // Times and width are cast to int, so a width of 4.8 is exported as 4.
        drawingInfoBuilder.start = (int) this.startTime;
        drawingInfoBuilder.end = (int) this.endTime;
        drawingInfoBuilder.color = this.color;
        drawingInfoBuilder.alpha = this.alpha;
        drawingInfoBuilder.strokeWidth = (int) this.strokeWidth;
        drawingInfoBuilder.strokeType = this.strokeType.value;
        drawingInfoBuilder.drawType = this.drawType.value;
        drawingInfoBuilder.isTimeLock = this.timeLock;

        for (StrokePoint strokePoint : this.points) {
            DrawingInfo.PointInfo.PointInfoBuilder p = new DrawingInfo.PointInfo.PointInfoBuilder();
            p.x = strokePoint.point.x;
            p.y = strokePoint.point.y;
            p.time = (int) strokePoint.time;
            // angle carries the tilt from addPoint, and radius the view-width-relative size.
            p.angle = strokePoint.angle;
            p.radius = strokePoint.size;
            p.color = strokePoint.color;
            p.alpha = strokePoint.alpha;
            drawingInfoBuilder.points.add(p.build());
        }

        DrawingInfo build = drawingInfoBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "buf.build()");
        return build;
    }

    /**
     * A whole number from min to max inclusive; randomInRange(-45, 45) can return any of 91
     * values.
     */
    public final float randomInRange(int min, int max) {
        return (float) (Math.floor(Math.random() * ((double) ((max - min) + 1))) + ((double) min));
    }
}
