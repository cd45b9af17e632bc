/*
 * Records touch samples as a spray of randomly jittered dots and replays them onto a Canvas up to
 * a playback time. addPoint turns each sample into a StrokePoint with a randomized position,
 * radius and alpha, stored as fractions of the view size. draw scales those back to pixels and
 * fills one circle per point. The draw type picks which points appear: all reached so far, only
 * the last 300 ms, or all of them fading out after the stroke ends. The Paint is built on the
 * first draw and dropped by reset, and toProto copies the settings and points into a DrawingInfo.
 */
package app.project;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;

import app.drawing.DrawingInfo;
import app.util.TagKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DotStroke implements Stroke {

    /**
     * Stroke-wide settings copied into each StrokePoint as it is added, so a later change affects
     * only points added afterwards. The one exception is alpha: the Disappear fade in draw starts
     * from it.
     */
    public int color;
    public int alpha;
    /**
     * startTime comes from the first point in addPoint, while endTime is set only through
     * setEndTime. Here, both are read only by toProto.
     */
    public long endTime;
    public long startTime;
    public float strokeWidth;
    public boolean timeLock;
    public StrokeType strokeType;
    public DrawType drawType;
    public Paint paint;
    /**
     * Kept in the order addPoint appends them. Each draw branch stops at the first point later
     * than the playback time, so entries after a backwards jump in time are not reached.
     */
    public ArrayList<StrokePoint> points;

    public DotStroke() {
        this.color = Color.RED;
        this.alpha = 255;
        this.strokeWidth = 3.0f;
        this.strokeType = StrokeType.StrokeTypeAir;
        this.drawType = DrawType.DrawTypeRemain;
        this.points = new ArrayList();
    }

    @Override
    public float getSize() {
        return Stroke.DefaultImpls.getSize(this);
    }

    @Override
    public long getLastTime() {
        // Kotlin's last() throws NoSuchElementException on an empty list, so at least one addPoint
        // must come first.
        return ((StrokePoint) CollectionsKt.last(this.points)).time;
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
        // Alpha is a whole number from 20 up to the stroke alpha, or from 0 when the stroke alpha
        // is 20 or less. With alpha 255, each dot gets 20 to 255.
        int pointAlpha = (int) randomInRange(this.alpha <= 20 ? 0 : 20, this.alpha);
        // Radius runs from 1 to 70% of the truncated width. Width 3.0 gives (int)(3*0.7f)=2, so 1
        // or 2 px. A width under 2 gives randomInRange(1, 0), which returns 1.
        float randomSize = randomInRange(1, (int) ((((int) this.strokeWidth) * 0.7f)));
        // Each dot lands up to 15 px from the touch on each axis, with both bounds truncated to
        // int. For example, x=100.7 gives a whole number from 85 to 115.
        float randomX = randomInRange((int) (x - 15.0f), (int) (x + 15.0f));
        float randomY = randomInRange((int) (y - 15.0f), (int) (y + 15.0f));
        // The radius is divided by the view width only, which is why draw() multiplies it back by
        // the view width alone.
        this.points.add(new StrokePoint(new PointF(randomX / viewWidth, randomY / viewHeight), time, 0.0f, randomSize / viewWidth, this.color, pointAlpha));
    }

    @Override
    public void reset() {
        // The next draw builds a fresh Paint from the current color.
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
        Intrinsics.checkNotNullParameter(canvas, "canvas");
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
        // Ordinals follow the declaration order in Stroke.DrawType: 0 is Remain, 1 is Follow and 2
        // is Disappear. Reordering those constants would change what each branch draws.
        int ordinal = this.drawType.ordinal();
        if (ordinal == 0) {
            int end = this.points.size();

            for (int i = 0; i < end; i++) {
                // A point later than the playback time has not been reached yet, so the first such
                // point ends this frame.
                if (this.points.get(i).time > time) {
                    return;
                } else {
                    Paint colorPaint = this.paint;
                    if (colorPaint != null) {
                        // Paint.setColor also sets alpha from the colour, so the point's own alpha
                        // has to be applied after it.
                        colorPaint.setColor(this.points.get(i).color);
                    }
                    Paint alphaPaint = this.paint;
                    if (alphaPaint != null) {
                        alphaPaint.setAlpha(this.points.get(i).alpha);
                    }
                    float x = this.points.get(i).point.x * viewWidth;
                    float y = this.points.get(i).point.y * viewHeight;
                    // Radius is stored relative to view width: a stored 0.002 on a 1080 px wide
                    // view gives 2.16 px.
                    float radius = this.points.get(i).size * viewWidth;
                    Paint drawPaint = this.paint;
                    Intrinsics.checkNotNull(drawPaint);
                    canvas.drawCircle(x, y, radius, drawPaint);
                }
            }


        } else if (ordinal != 1) {
            if (ordinal == 2) {
                int alpha = this.alpha;
                // first() and last() throw on an empty list, so this branch needs at least one
                // point.
                long firstTime = ((StrokePoint) CollectionsKt.first(this.points)).time;
                long lastTime = ((StrokePoint) CollectionsKt.last(this.points)).time;

                if (firstTime > time) {
                    return;
                } else {
                    long fadeDelay = 500;

                    // after the delay, alpha drops by 9 for every 30 ms past the last point
                    if (lastTime + fadeDelay < time) {
                        // Example: with lastTime 1000 and time 1650, (1650-1000-500)/30 is 5 by
                        // integer division. Times 9 that gives 45, so alpha 255 becomes 210.
                        long gap = (time - lastTime - fadeDelay) / 30 * 9;
                        alpha -= (int) gap;
                        Log.d(TagKt.tagOf(this), "draw time(" + time + ' ' + lastTime + ") alpha(" + alpha + ' ' + this.alpha + ") gap(" + gap + ')');
                        // From 255, 28 steps leave alpha at 3 and 29 steps make it -6. So nothing
                        // is drawn from 1370 ms after the last point onward.
                        if (alpha < 0) {
                            return;
                        }
                    }
                    int end = this.points.size();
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
                                // Each dot keeps its own random alpha until the fading limit drops
                                // below it, so the brightest dots dim first.
                                if (pointAlpha > alpha) {
                                    pointAlpha = alpha;
                                }
                                alphaPaint.setAlpha(pointAlpha);
                            }
                            float x = this.points.get(i).point.x * viewWidth;
                            float y = this.points.get(i).point.y * viewHeight;
                            float radius = this.points.get(i).size * viewWidth;
                            Paint drawPaint = this.paint;
                            Intrinsics.checkNotNull(drawPaint);
                            canvas.drawCircle(x, y, radius, drawPaint);
                        }
                    }

                }
            }
        }  else {
            // Example of the trailing window: at time 1000, points timed 700 to 1000 are drawn.
            // Near the start of playback, the window's start is clamped to 0.
            long start = time - 300;
            if (start < 0) {
                start = 0;
            }
            int end = this.points.size();

            for (int i = 0; i < end; i++) {
                // Points older than the window are skipped without ending the loop, since later
                // ones may fall inside it.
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
                        float x = this.points.get(i).point.x * viewWidth;
                        float y = this.points.get(i).point.y * viewHeight;
                        float radius = this.points.get(i).size * viewWidth;
                        Paint drawPaint = this.paint;
                        Intrinsics.checkNotNull(drawPaint);
                        canvas.drawCircle(x, y, radius, drawPaint);
                    }
                }
            }

        }

    }

    @Override
    public DrawingInfo toProto() {
        DrawingInfo.DrawingInfoBuilder drawingInfoBuilder = new DrawingInfo.DrawingInfoBuilder();

        // Times and width are truncated to int, so a width of 3.5 is written as 3.
        drawingInfoBuilder.start = (int) this.startTime;
        drawingInfoBuilder.end = (int) this.endTime;
        drawingInfoBuilder.color = this.color;
        drawingInfoBuilder.alpha = this.alpha;
        drawingInfoBuilder.strokeWidth = (int) this.strokeWidth;
        // The enums' value fields are written, not their ordinals.
        drawingInfoBuilder.strokeType = this.strokeType.value;
        drawingInfoBuilder.drawType = this.drawType.value;
        drawingInfoBuilder.isTimeLock = this.timeLock;

        for (StrokePoint strokePoint : this.points) {
            DrawingInfo.PointInfo.PointInfoBuilder p = new DrawingInfo.PointInfo.PointInfoBuilder();
            p.x = strokePoint.point.x;
            p.y = strokePoint.point.y;
            p.time = (int) strokePoint.time;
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
     * Returns a whole number from min to max inclusive, since floor(random*(max-min+1)) spans 0 to
     * max-min. For min 85 and max 115, there are 31 possible results.
     */
    public final float randomInRange(int min, int max) {
        return (float) (Math.floor(Math.random() * ((double) ((max - min) + 1))) + ((double) min));
    }
}
