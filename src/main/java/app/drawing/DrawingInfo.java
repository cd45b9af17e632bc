/*
 * Defines two protobuf messages using the Wire library: a drawing stroke and the points it
 * contains. A stroke has integer start, end, color, alpha, stroke width, stroke type and draw
 * type, a time-lock flag, and an ordered list of points. Each point has float x, y, angle and
 * radius plus integer time, color and alpha. Each message type pairs with a static ADAPTER that
 * computes its size, writes its fields by tag number, and reads them back into a builder whose
 * build() calls the constructor. Tags the adapters do not know are kept as unknown fields and
 * written back after the known ones, so decoding and then re-encoding does not drop them.
 */
package app.drawing;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.internal.MutableOnWriteList;

import kotlin.collections.EmptyList;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class DrawingInfo extends Message<DrawingInfo, DrawingInfo.DrawingInfoBuilder> {
    /**
     * Codec handed to Message in the constructor; the stroke's repeated points field is sized,
     * written and read through PointInfo.ADAPTER.
     */
    public static final ProtoAdapter<DrawingInfo> ADAPTER = new DrawingInfoAdapter();
    /**
     * Every scalar field is boxed and may be null, meaning absent: toString skips nulls and Wire's
     * tag encoders write nothing for a null value.
     */
    public final Integer alpha;
    public final Integer color;
    public final Integer drawType;
    public final Integer end;
    public final Boolean isTimeLock;
    /**
     * equals, hashCode and toString use this list without a null check, so the constructor must
     * always receive a list, even an empty one.
     */
    public final List<PointInfo> points;
    public final Integer start;
    public final Integer strokeType;
    public final Integer strokeWidth;

    public DrawingInfo(Integer start, Integer end, Integer color, Integer alpha, Integer strokeWidth, Integer strokeType, List<PointInfo> points, Integer drawType, Boolean isTimeLock, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.start = start;
        this.end = end;
        this.color = color;
        this.alpha = alpha;
        this.strokeWidth = strokeWidth;
        this.strokeType = strokeType;
        this.points = Internal.immutableCopyOf("points", points);
        this.drawType = drawType;
        this.isTimeLock = isTimeLock;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DrawingInfo)) {
            return false;
        }
        DrawingInfo drawingInfo = (DrawingInfo) obj;
        // Unknown fields take part in equality, so two strokes with the same known fields but
        // different extra tags are unequal; points are compared with List.equals, so order
        // matters.
        if (unknownFields().equals(drawingInfo.unknownFields()) && Internal.equals(this.start, drawingInfo.start) && Internal.equals(this.end, drawingInfo.end) && Internal.equals(this.color, drawingInfo.color) && Internal.equals(this.alpha, drawingInfo.alpha) && Internal.equals(this.strokeWidth, drawingInfo.strokeWidth) && Internal.equals(this.strokeType, drawingInfo.strokeType) && this.points.equals(drawingInfo.points) && Internal.equals(this.drawType, drawingInfo.drawType) && Internal.equals(this.isTimeLock, drawingInfo.isTimeLock)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The result is cached in hashCode. A value of 0 counts as not yet computed, so a hash
        // that really is 0 is recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Folds fields in a fixed order (unknown fields, start, end, color, alpha, strokeWidth,
        // strokeType, points, drawType, isTimeLock), multiplying by 37 before each add, with a
        // null counting as 0. With an unknown-field hash of 1, start 2 and end 3, this gives
        // (1*37+2)*37+3 = 1446. Int overflow simply wraps.
        int withEnd = (((unknownFields().hashCode() * 37) + (this.start != null ? this.start.hashCode() : 0)) * 37) + (this.end != null ? this.end.hashCode() : 0);
        Integer color = this.color;
        int timeLockHash = 0;
        int withColor = (withEnd * 37) + (color != null ? color.hashCode() : 0);
        Integer alpha = this.alpha;
        int withAlpha = (withColor * 37) + (alpha != null ? alpha.hashCode() : 0);
        Integer strokeWidth = this.strokeWidth;
        int withStrokeWidth = (withAlpha * 37) + (strokeWidth != null ? strokeWidth.hashCode() : 0);
        Integer strokeType = this.strokeType;
        // The trailing *37 here and on the next step prepares the chain for drawType and then
        // isTimeLock, keeping the same shape as the earlier steps.
        int withPoints = ((((withStrokeWidth * 37) + (strokeType != null ? strokeType.hashCode() : 0)) * 37) + this.points.hashCode()) * 37;
        Integer drawType = this.drawType;
        int withDrawType = (withPoints + (drawType != null ? drawType.hashCode() : 0)) * 37;
        Boolean isTimeLock = this.isTimeLock;
        if (isTimeLock != null) {
            timeLockHash = isTimeLock.hashCode();
        }
        int result = withDrawType + timeLockHash;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        // Each present field adds a leading ", "; the replace at the end swaps the first two
        // characters for the class prefix. With only start=3 set, ", start=3" becomes
        // "DrawingInfo{start=3}". With nothing set the builder is empty, replace clamps its end to
        // the length, and the result is "DrawingInfo{}".
        StringBuilder sb = new StringBuilder();
        if (this.start != null) {
            sb.append(", start=");
            sb.append(this.start);
        }
        if (this.end != null) {
            sb.append(", end=");
            sb.append(this.end);
        }
        if (this.color != null) {
            sb.append(", color=");
            sb.append(this.color);
        }
        if (this.alpha != null) {
            sb.append(", alpha=");
            sb.append(this.alpha);
        }
        if (this.strokeWidth != null) {
            sb.append(", strokeWidth=");
            sb.append(this.strokeWidth);
        }
        if (this.strokeType != null) {
            sb.append(", strokeType=");
            sb.append(this.strokeType);
        }
        // Unlike the scalars, which are printed when non-null, points are printed only when the
        // list is non-empty.
        if (!this.points.isEmpty()) {
            sb.append(", points=");
            sb.append(this.points);
        }
        if (this.drawType != null) {
            sb.append(", drawType=");
            sb.append(this.drawType);
        }
        if (this.isTimeLock != null) {
            sb.append(", isTimeLock=");
            sb.append(this.isTimeLock);
        }
        sb.replace(0, 2, "DrawingInfo{");
        sb.append('}');
        return sb.toString();
    }

    /** Not used: drawings are built from a fresh builder. */
    @Override
    public DrawingInfoBuilder newBuilder() {
        throw new UnsupportedOperationException();
    }

    // Reads and writes DrawingInfo in the protobuf wire format.
    public static final class DrawingInfoAdapter extends ProtoAdapter<DrawingInfo> {
        public DrawingInfoAdapter() {
            // LENGTH_DELIMITED is the protobuf encoding for an embedded message, so a stroke
            // nested in another message is written with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, DrawingInfo.class);
        }

        // Encoded size of the message in bytes.
        @Override
        public int encodedSize(DrawingInfo drawingInfo) {
            // Must add up the same fields, tags and adapters as encode. Wire writes this size as
            // the length prefix of a nested message, so a mismatch would corrupt the bytes that
            // follow.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, drawingInfo.start) + ProtoAdapter.INT32.encodedSizeWithTag(2, drawingInfo.end) + ProtoAdapter.INT32.encodedSizeWithTag(3, drawingInfo.color) + ProtoAdapter.INT32.encodedSizeWithTag(4, drawingInfo.alpha) + ProtoAdapter.INT32.encodedSizeWithTag(5, drawingInfo.strokeWidth) + ProtoAdapter.INT32.encodedSizeWithTag(6, drawingInfo.strokeType) + PointInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, drawingInfo.points) + ProtoAdapter.INT32.encodedSizeWithTag(8, drawingInfo.drawType) + ProtoAdapter.BOOL.encodedSizeWithTag(9, drawingInfo.isTimeLock) + drawingInfo.unknownFields().size();
        }

        /** Not used: no field of a drawing is redacted. */
        @Override
        public DrawingInfo redact(DrawingInfo drawingInfo) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void encode(ProtoWriter writer, DrawingInfo drawingInfo) throws IOException {
            // Tag numbers 1 to 9 are the wire contract shared with decode and with any stored or
            // transmitted data; changing one breaks reading of existing bytes. Known fields go out
            // in ascending tag order, and the raw unknown bytes go last.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, drawingInfo.start);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, drawingInfo.end);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, drawingInfo.color);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, drawingInfo.alpha);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, drawingInfo.strokeWidth);
            ProtoAdapter.INT32.encodeWithTag(writer, 6, drawingInfo.strokeType);
            // Each point is written as its own tag-7 entry holding an embedded point message;
            // decode matches this by adding one point per tag-7 entry it meets.
            PointInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, drawingInfo.points);
            ProtoAdapter.INT32.encodeWithTag(writer, 8, drawingInfo.drawType);
            ProtoAdapter.BOOL.encodeWithTag(writer, 9, drawingInfo.isTimeLock);
            writer.writeBytes(drawingInfo.unknownFields());
        }

        @Override
        public DrawingInfo decode(ProtoReader reader) throws IOException {
            // Reads tags until nextTag returns -1. A scalar tag that appears twice keeps its last
            // value, while points accumulate in the order they arrive.
            DrawingInfoBuilder drawingInfoBuilder = new DrawingInfoBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            drawingInfoBuilder.start = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 2:
                            drawingInfoBuilder.end = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 3:
                            drawingInfoBuilder.color = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 4:
                            drawingInfoBuilder.alpha = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 5:
                            drawingInfoBuilder.strokeWidth = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 6:
                            drawingInfoBuilder.strokeType = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 7:
                            drawingInfoBuilder.points.add(PointInfo.ADAPTER.decode(reader));
                            break;
                        case 8:
                            drawingInfoBuilder.drawType = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 9:
                            drawingInfoBuilder.isTimeLock = ProtoAdapter.BOOL.decode(reader);
                            break;
                        default:
                            // The field's wire encoding is peeked first so the matching raw
                            // adapter can consume exactly that value; the builder keeps it so
                            // encode can write it back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            drawingInfoBuilder.addUnknownField(tag, fieldEncoding, value);
                            break;
                    }
                } else {
                    // endMessage takes the token from beginMessage to close this message's scope
                    // before the builder is turned into the stroke.
                    reader.endMessage(token);
                    return drawingInfoBuilder.build();
                }
            }
        }
    }

    /**
     * A single point of a stroke; its adapter uses tags 1 to 7, separate from the stroke's tags.
     */
    public static final class PointInfo extends Message<PointInfo, PointInfo.PointInfoBuilder> {
        public static final ProtoAdapter<PointInfo> ADAPTER = new PointInfoAdapter();
        public final Integer alpha;
        public final Float angle;
        public final Integer color;
        public final Float radius;
        public final Integer time;
        public final Float x;
        public final Float y;

        public PointInfo(Float x, Float y, Integer time, Float angle, Float radius, Integer color, Integer alpha, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.x = x;
            this.y = y;
            this.time = time;
            this.angle = angle;
            this.radius = radius;
            this.color = color;
            this.alpha = alpha;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PointInfo)) {
                return false;
            }
            PointInfo pointInfo = (PointInfo) obj;
            // As with the stroke, unknown fields count toward equality; the float fields compare
            // through their boxed equals via Internal.equals.
            if (unknownFields().equals(pointInfo.unknownFields()) && Internal.equals(this.x, pointInfo.x) && Internal.equals(this.y, pointInfo.y) && Internal.equals(this.time, pointInfo.time) && Internal.equals(this.angle, pointInfo.angle) && Internal.equals(this.radius, pointInfo.radius) && Internal.equals(this.color, pointInfo.color) && Internal.equals(this.alpha, pointInfo.alpha)) {
                return true;
            }
            return false;
        }

        /**
         * Same cache rule as the stroke: 0 means not yet computed. The fold order is unknown
         * fields, x, y, time, angle, radius, color, alpha, with a factor of 37 and 0 for a null.
         */
        public int hashCode() {
            int cached = this.hashCode;
            if (cached != 0) {
                return cached;
            }
            int withY = (((unknownFields().hashCode() * 37) + (this.x != null ? this.x.hashCode() : 0)) * 37) + (this.y != null ? this.y.hashCode() : 0);
            Integer time = this.time;
            int alphaHash = 0;
            int withTime = (withY * 37) + (time != null ? time.hashCode() : 0);
            Float angle = this.angle;
            int withAngle = (withTime * 37) + (angle != null ? angle.hashCode() : 0);
            Float radius = this.radius;
            int withRadius = (withAngle * 37) + (radius != null ? radius.hashCode() : 0);
            Integer color = this.color;
            int withColor = ((withRadius * 37) + (color != null ? color.hashCode() : 0)) * 37;
            Integer alpha = this.alpha;
            if (alpha != null) {
                alphaHash = alpha.hashCode();
            }
            int result = withColor + alphaHash;
            this.hashCode = result;
            return result;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            if (this.x != null) {
                sb.append(", x=");
                sb.append(this.x);
            }
            if (this.y != null) {
                sb.append(", y=");
                sb.append(this.y);
            }
            if (this.time != null) {
                sb.append(", time=");
                sb.append(this.time);
            }
            if (this.angle != null) {
                sb.append(", angle=");
                sb.append(this.angle);
            }
            if (this.radius != null) {
                sb.append(", radius=");
                sb.append(this.radius);
            }
            if (this.color != null) {
                sb.append(", color=");
                sb.append(this.color);
            }
            if (this.alpha != null) {
                sb.append(", alpha=");
                sb.append(this.alpha);
            }
            // Points print with the prefix "Info{" after the leading ", " is replaced; with only
            // x=1.0 set, the output is "Info{x=1.0}".
            sb.replace(0, 2, "Info{");
            sb.append('}');
            return sb.toString();
        }

        /** Not used: points are built from a fresh builder. */
        @Override
        public PointInfoBuilder newBuilder() {
            throw new UnsupportedOperationException();
        }

        // Reads and writes PointInfo in the protobuf wire format.
        public static final class PointInfoAdapter extends ProtoAdapter<PointInfo> {
            public PointInfoAdapter() {
                // Points are always embedded inside a stroke, so they use the length-delimited
                // message encoding.
                super(FieldEncoding.LENGTH_DELIMITED, PointInfo.class);
            }

            // Encoded size of the message in bytes.
            @Override
            public int encodedSize(PointInfo pointInfo) {
                // FLOAT fields are fixed 32-bit values, so each present one costs its tag plus
                // four bytes; the INT32 fields are varints whose size depends on the value.
                return ProtoAdapter.FLOAT.encodedSizeWithTag(1, pointInfo.x) + ProtoAdapter.FLOAT.encodedSizeWithTag(2, pointInfo.y) + ProtoAdapter.INT32.encodedSizeWithTag(3, pointInfo.time) + ProtoAdapter.FLOAT.encodedSizeWithTag(4, pointInfo.angle) + ProtoAdapter.FLOAT.encodedSizeWithTag(5, pointInfo.radius) + ProtoAdapter.INT32.encodedSizeWithTag(6, pointInfo.color) + ProtoAdapter.INT32.encodedSizeWithTag(7, pointInfo.alpha) + pointInfo.unknownFields().size();
            }

            /** Not used: no field of a point is redacted. */
            @Override
            public PointInfo redact(PointInfo pointInfo) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void encode(ProtoWriter writer, PointInfo pointInfo) throws IOException {
                // The tag order and adapter types here must match encodedSize and decode exactly.
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, pointInfo.x);
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, pointInfo.y);
                ProtoAdapter.INT32.encodeWithTag(writer, 3, pointInfo.time);
                ProtoAdapter.FLOAT.encodeWithTag(writer, 4, pointInfo.angle);
                ProtoAdapter.FLOAT.encodeWithTag(writer, 5, pointInfo.radius);
                ProtoAdapter.INT32.encodeWithTag(writer, 6, pointInfo.color);
                ProtoAdapter.INT32.encodeWithTag(writer, 7, pointInfo.alpha);
                writer.writeBytes(pointInfo.unknownFields());
            }

            @Override
            public PointInfo decode(ProtoReader reader) throws IOException {
                // Same read loop as the stroke: fields are set straight on the builder, and
                // unknown tags are kept for re-encoding.
                PointInfoBuilder pointInfoBuilder = new PointInfoBuilder();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return pointInfoBuilder.build();
                    }
                    switch (tag) {
                        case 1:
                            pointInfoBuilder.x = ProtoAdapter.FLOAT.decode(reader);
                            break;
                        case 2:
                            pointInfoBuilder.y = ProtoAdapter.FLOAT.decode(reader);
                            break;
                        case 3:
                            pointInfoBuilder.time = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 4:
                            pointInfoBuilder.angle = ProtoAdapter.FLOAT.decode(reader);
                            break;
                        case 5:
                            pointInfoBuilder.radius = ProtoAdapter.FLOAT.decode(reader);
                            break;
                        case 6:
                            pointInfoBuilder.color = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 7:
                            pointInfoBuilder.alpha = ProtoAdapter.INT32.decode(reader);
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            pointInfoBuilder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
            }
        }

        /**
         * decode sets these public fields directly; any field left unset stays null in the built
         * point.
         */
        public static final class PointInfoBuilder extends Message.Builder<PointInfo, PointInfoBuilder> {
            public Float x;
            public Float y;
            public Integer time;
            public Float angle;
            public Float radius;
            public Integer color;
            public Integer alpha;

            // Builds the message from the collected fields.
            public PointInfo build() {
                // buildUnknownFields supplies the extra tags collected through addUnknownField
                // during decode.
                return new PointInfo(this.x, this.y, this.time, this.angle, this.radius, this.color, this.alpha, buildUnknownFields());
            }
        }
    }

    public static final class DrawingInfoBuilder extends Message.Builder<DrawingInfo, DrawingInfoBuilder> {
        public Integer alpha;
        public Integer color;
        public Integer drawType;
        public Integer end;
        public Boolean isTimeLock;
        /**
         * Starts empty but must accept additions, because decode adds each tag-7 point to this
         * list directly.
         */
        public List<PointInfo> points = new MutableOnWriteList<>(EmptyList.INSTANCE);
        public Integer start;
        public Integer strokeType;
        public Integer strokeWidth;

        // Builds the message from the collected fields.
        public DrawingInfo build() {
            // The argument order must match the constructor's parameter order, which differs from
            // the order of the field declarations above.
            return new DrawingInfo(this.start, this.end, this.color, this.alpha, this.strokeWidth, this.strokeType, this.points, this.drawType, this.isTimeLock, buildUnknownFields());
        }
    }
}
