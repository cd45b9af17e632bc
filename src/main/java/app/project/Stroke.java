/*
 * Defines the contract shared by stroke kinds: recording timed points, drawing them up to a
 * playback time, and exporting them as a DrawingInfo. StrokeType and DrawType carry a fixed int
 * value used for export. DotStroke and PathStroke branch on DrawType's ordinal, so its declaration
 * order matters too. StrokePoint holds one sample in view-relative coordinates, with its own time,
 * angle, size, colour and alpha.
 */
package app.project;

import android.graphics.Canvas;
import android.graphics.PointF;

import app.drawing.DrawingInfo;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface Stroke {
    /**
     * viewWidth and viewHeight divide the touch coordinates, so points are stored relative to the
     * view size rather than in pixels.
     */
    void addPoint(long time, float x, float y, float viewWidth, float viewHeight);

    /**
     * time is the playback clock; points with a later time are not drawn.
     */
    void draw(float viewWidth, float viewHeight, Canvas canvas, long time);

    void setEndTime(long endTime);

    enum StrokeType {
        StrokeTypePen(1),
        StrokeTypeAir(2),
        StrokeTypeNeon(3),
        StrokeTypeBrush(4),
        StrokeTypeCircle(5),
        StrokeTypeStar(6),
        StrokeTypeHeart(7);
        
        public static final Companion companion = new Companion(null);
        /**
         * value is what toProto writes. For every constant listed it equals the ordinal plus one,
         * starting at 1.
         */
        public final int value;

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }

        private StrokeType(int value) {
            this.value = value;
        }
    }

    enum DrawType {
        DrawTypeRemain(1),
        DrawTypeFollow(2),
        DrawTypeDisappear(3);
        
        public static final Companion companion = new Companion(null);
        public final int value;

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }

        private DrawType(int value) {
            this.value = value;
        }
    }

    DrawingInfo toProto();

    long getLastTime();

    float getSize();

    StrokeType getStrokeType();

    void reset();

    void setAlpha(int alpha);

    void setColor(int color);

    void setDrawType(DrawType drawType);

    void setTimeLock(boolean timeLock);

    void setStrokeType(StrokeType strokeType);

    void setStrokeWidth(float strokeWidth);

    /**
     * The size that a stroke keeps when it has none of its own.
     */
    public final class DefaultImpls {
        public static float getSize(Stroke stroke) {
            return 0f;
        }
    }

    /**
     * One recorded sample with public, mutable fields; point must be non-null at construction.
     */
    public final class StrokePoint {
        public int alpha;
        public float angle;
        public int color;
        public PointF point;
        public float size;
        public long time;

        public StrokePoint(PointF pointF, long time, float angle, float size, int color, int alpha) {
            Intrinsics.checkNotNullParameter(pointF, "point");
            this.point = pointF;
            this.time = time;
            this.angle = angle;
            this.size = size;
            this.color = color;
            this.alpha = alpha;
        }

        @Override
        public String toString() {
            // Renders the point as JSON with Gson, including the nested PointF coordinates.
            String json = new Gson().toJson(this);
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
            return json;
        }
    }
}
