/*
 * Holds one drawing project's canvas settings, background image, strokes and timing, and converts
 * it to and from the app.drawing.Project message. toMessage and toBytes go outward, re-encoding
 * the background image and rendering a fresh 128 by 128 thumbnail on each call. loadFromFile and
 * fromBytes decode bytes and pass the message to fromMessage, which overwrites the fields and
 * appends one Stroke subclass per stored drawing. renderThumbnail draws the background image and
 * every stroke at the project's full size, and the computeDuration it calls also rewrites the
 * duration field.
 */
package app.project;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import app.drawing.DrawingInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * All state is in public mutable fields that callers read and write directly.
 */
public final class Project {
    public String title = "";
    /**
     * Opaque white. fromMessage falls back to it when no background is stored.
     */
    public int backgroundColor = Color.WHITE;
    /**
     * Strokes in order; toMessage serializes them in this order and renderThumbnail draws them in
     * it.
     */
    public ArrayList<Stroke> drawings = new ArrayList();
    /**
     * offsetX, offsetY, rotation and scale transform only the background image in renderThumbnail;
     * rotation goes to Canvas.rotate, so it is in degrees.
     */
    public float offsetX;
    public float offsetY;
    public float rotation;
    /**
     * A scale of 1 leaves the background image at its own size.
     */
    public float scale = 1.0f;
    /**
     * fromMessage replaces this only when both UUID halves are stored.
     */
    public UUID id;
    /**
     * Optional; toMessage writes its halves only when it is non-null.
     */
    public UUID projectId;
    public int height;
    public int width;

    /**
     * computeDuration overwrites this with the latest stroke time, cast to int.
     */
    public int duration;
    public boolean dirty;
    /**
     * When sourceBitmap is also set, toMessage ignores these bytes and re-encodes sourceBitmap.
     */
    public byte[] bitmapBytes;
    public Bitmap sourceBitmap;
    public byte[] thumbnailBytes;
    /**
     * renderThumbnail uses this first, then sourceBitmap, then the decoded bitmapBytes.
     */
    public Bitmap thumbnailBitmap;
    public int version;
    /**
     * The message stores both times as decimal strings, which fromMessage parses back with
     * Long.parseLong.
     */
    public long createTime, lastEditTime;
    public int filter;

    /**
     * Every new instance gets a random id; fromMessage may replace it.
     */
    public Project() {
        this.id = UUID.randomUUID();
    }

    /**
     * Because renderThumbnail runs here, width and height must both be positive, or
     * Bitmap.createBitmap throws.
     */
    public final app.drawing.Project toMessage() {
        app.drawing.Project.Builder buf = new app.drawing.Project.Builder();
        buf.version = this.version;
        buf.background = this.backgroundColor;
        buf.width = this.width;
        buf.height = this.height;
        buf.offsetX = this.offsetX;
        buf.offsetY = this.offsetY;
        buf.rotate = this.rotation;
        buf.scale = this.scale;
        buf.filter = this.filter;
        // The duration is copied before renderThumbnail calls computeDuration, which rewrites
        // this.duration, so the message carries the value held before that recomputation.
        buf.duration = this.duration;
        buf.createTime = String.valueOf(this.createTime);
        buf.lastEdit = String.valueOf(this.lastEditTime);
        buf.lsbUUID = this.id.getLeastSignificantBits();
        buf.msbUUID = this.id.getMostSignificantBits();
        UUID uuid = this.projectId;
        // Without a projectId the From fields stay unset, and fromMessage then keeps whatever
        // projectId the reader already has.
        if (uuid != null) {
            buf.lsbUUIDFrom = uuid.getLeastSignificantBits();
            buf.msbUUIDFrom = uuid.getMostSignificantBits();
        }

        Bitmap bitmap = this.sourceBitmap;
        okio.ByteString byteData;
        // A live bitmap wins over stored bytes and is re-encoded as JPEG at quality 100 on every
        // call, so the stored image is lossy even when the source was not.
        if (bitmap != null) {
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);
            byte[] byteArray = bs.toByteArray();
            byteData = okio.ByteString.of(byteArray, 0, bs.size());
        } else {
            // With neither a bitmap nor bytes, the message has no background image.
            byteData = bitmapBytes != null ? okio.ByteString.of(bitmapBytes, 0, bitmapBytes.length) : null;
        }
        buf.bitmap = byteData;

        // The thumbnail is rendered anew on every call; rendering resets and redraws all strokes,
        // so this changes their state.
        Bitmap thumbnail = renderThumbnail(128, 128);
        ByteArrayOutputStream thumbStream = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbStream);

        byte[] thumbBytes = thumbStream.toByteArray();
        okio.ByteString thumbData = okio.ByteString.of(thumbBytes, 0, thumbStream.size());
        buf.thumbnail = thumbData;

        for (Stroke stroke : this.drawings) {
            buf.drawings.add(stroke.toProto());
        }

        return buf.build();
    }

    public final File gifFile() {
        return new File(Setting.gifCacheDir + id.toString() + ".gif");
    }

    /**
     * Reads the whole file into memory and decodes it; an IOException from opening, reading or
     * decoding is rethrown unchecked by sneakyThrow, and the stream is closed either way.
     */
    public final void loadFromFile(File file) {
        try (InputStream stream = new FileInputStream(file)) {
            // available() is only an estimate and sets nothing but the starting capacity, which is
            // never below 8192 bytes.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
            byte[] chunk = new byte[8192];
            while (true) {
                int read = stream.read(chunk);
                // read returns -1 only at end of file, and a short read simply loops again.
                if (read < 0) {
                    break;
                }
                buffer.write(chunk, 0, read);
            }
            byte[] data = buffer.toByteArray();
            app.drawing.Project message = app.drawing.Project.ADAPTER.decode(data);
            fromMessage(message);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Scalar fields are always overwritten, while id, projectId, bitmapBytes and thumbnailBytes
     * keep their old values when the message lacks them. Strokes are appended to the existing list
     * without clearing it, so decoding into a project that already has strokes adds to them.
     */
    public final void fromMessage(app.drawing.Project message) {
        Stroke.DrawType defType = Stroke.DrawType.DrawTypeRemain;
        Stroke.StrokeType defStroke = Stroke.StrokeType.StrokeTypePen;

        // An absent version becomes 0.
        this.version = message.version != null ? message.version : 0;
        this.width = message.width;
        this.height = message.height;
        this.offsetX = message.offsetX;
        this.offsetY = message.offsetY;
        this.rotation = message.rotate;
        this.scale = message.scale;
        this.filter = message.filter;
        this.duration = message.duration;

        // Long.parseLong throws NumberFormatException on a null or non-numeric string; the fields
        // set above stay changed when that happens.
        this.createTime = Long.parseLong(message.createTime);

        this.lastEditTime = Long.parseLong(message.lastEdit);

        // Both halves are required; with only one stored, the existing id is kept.
        if (message.lsbUUID != null && message.msbUUID != null) {
            this.id = new UUID(message.msbUUID, message.lsbUUID);
        }

        if (message.lsbUUIDFrom != null && message.msbUUIDFrom != null) {
            this.projectId = new UUID(message.msbUUIDFrom, message.lsbUUIDFrom);
        }

        for (DrawingInfo drawing : message.drawings) {

            // A record without a strokeType fails with NullPointerException at intValue below.
            Integer strokeType = drawing.strokeType;

            // Unknown stroke type values fall back to the pen type
            Stroke.StrokeType type = defStroke;
            Stroke.StrokeType[] strokeTypes = Stroke.StrokeType.values();
            for (Stroke.StrokeType value : strokeTypes) {
                // Matching uses each constant's value field, so a stored value picks the constant
                // whose value equals it, whatever its position in the enum.
                if (value.value == strokeType.intValue()) {
                    type = value;
                    break;
                }
            }
            // The switch is on the enum's ordinal, not its value. Ordinals 0 to 3 break out to the
            // smooth-stroke code after the switch, 4 builds a DotStroke, 5 a ParticleStroke, 6 a
            // PathStroke, and any other ordinal is skipped. Reordering or inserting
            // StrokeType constants changes which class each record becomes.
            switch (type.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 3:
                    break;
                case 4: {
                    ArrayList<Stroke> strokes = this.drawings;

                    DotStroke dotStroke = new DotStroke();
                    dotStroke.strokeWidth = drawing.strokeWidth;
                    dotStroke.startTime = drawing.start;
                    dotStroke.endTime = drawing.end;
                    dotStroke.color = drawing.color;
                    dotStroke.alpha = drawing.alpha;

                    // This repeats the lookup above, so infoType equals type; the stroke records
                    // the exact stored type, not just the class chosen for it.
                    Integer infoStrokeType = drawing.strokeType;

                    Stroke.StrokeType infoType = defStroke;
                    Stroke.StrokeType[] infoTypes = Stroke.StrokeType.values();
                    for (Stroke.StrokeType value : infoTypes) {
                        if (value.value == infoStrokeType.intValue()) {
                            infoType = value;
                            break;
                        }
                    }
                    dotStroke.strokeType = infoType;

                    // Defaults are DrawTypeRemain and no time lock; each is replaced only when the
                    // record has a value.
                    dotStroke.drawType = defType;
                    dotStroke.timeLock = false;
                    Boolean timeLock = drawing.isTimeLock;
                    if (timeLock != null) {
                        dotStroke.timeLock = timeLock;
                    }

                    Integer drawTypeValue = drawing.drawType;
                    // An absent drawType keeps DrawTypeRemain, and a value matching no constant
                    // falls back to it as well.
                    if (drawTypeValue != null) {
                        Stroke.DrawType parsedDrawType = defType;
                        Stroke.DrawType[] drawTypes = Stroke.DrawType.values();
                        for (Stroke.DrawType value : drawTypes) {
                            if (value.value == drawTypeValue.intValue()) {
                                parsedDrawType = value;
                                break;
                            }
                        }
                        dotStroke.drawType = parsedDrawType;
                    }

                    for (DrawingInfo.PointInfo pointInfo : drawing.points) {
                        Stroke.StrokePoint p;
                        // Per-point styling is used only when all four values are present. For
                        // example, a point with angle and radius but no color is stored with angle
                        // 0, radius 0, color 0 and alpha 0.
                        if (pointInfo.angle == null || pointInfo.radius == null || pointInfo.color == null
                                || pointInfo.alpha == null) {
                            Float x = pointInfo.x;
                            Float y = pointInfo.y;
                            PointF position = new PointF(x, y);
                            long time = pointInfo.time;
                            p = new Stroke.StrokePoint(position, time, 0.0f, 0.0f, 0, 0);
                        } else {
                            PointF position = new PointF(pointInfo.x, pointInfo.y);
                            long time = pointInfo.time;
                            float angle = pointInfo.angle;
                            float radius = pointInfo.radius;
                            int pointColor = pointInfo.color;
                            int pointAlpha = pointInfo.alpha;
                            p = new Stroke.StrokePoint(position, time, angle, radius, pointColor, pointAlpha);
                        }
                        dotStroke.points.add(p);
                    }
                    strokes.add(dotStroke);
                    // continue skips the smooth-stroke code after the switch, which runs only for
                    // ordinals 0 to 3.
                    continue;
                }
                case 5: {
                    ArrayList<Stroke> strokes = this.drawings;

                    ParticleStroke particleStroke = new ParticleStroke();
                    // ParticleStroke keeps its width in a field named width, not strokeWidth.
                    particleStroke.width = drawing.strokeWidth;
                    particleStroke.startTime = drawing.start;
                    particleStroke.endTime = drawing.end;
                    particleStroke.color = drawing.color;
                    particleStroke.alpha = drawing.alpha;

                    Integer infoStrokeType = drawing.strokeType;

                    Stroke.StrokeType infoType = defStroke;
                    Stroke.StrokeType[] infoTypes = Stroke.StrokeType.values();
                    for (Stroke.StrokeType value : infoTypes) {
                        if (value.value == infoStrokeType.intValue()) {
                            infoType = value;
                            break;
                        }
                    }
                    particleStroke.strokeType = infoType;

                    particleStroke.drawType = defType;
                    particleStroke.timeLock = false;
                    Boolean timeLock = drawing.isTimeLock;
                    if (timeLock != null) {
                        particleStroke.timeLock = timeLock;
                    }
                    Integer drawTypeValue = drawing.drawType;
                    if (drawTypeValue != null) {
                        Stroke.DrawType parsedDrawType = defType;
                        Stroke.DrawType[] drawTypes = Stroke.DrawType.values();
                        for (Stroke.DrawType value : drawTypes) {
                            if (value.value == drawTypeValue.intValue()) {
                                parsedDrawType = value;
                                break;
                            }
                        }
                        particleStroke.drawType = parsedDrawType;
                    }

                    for (DrawingInfo.PointInfo pointInfo : drawing.points) {
                        Stroke.StrokePoint p;
                        if (pointInfo.angle == null || pointInfo.radius == null || pointInfo.color == null
                                || pointInfo.alpha == null) {
                            Float x = pointInfo.x;
                            Float y = pointInfo.y;
                            PointF position = new PointF(x, y);
                            long time = pointInfo.time;
                            p = new Stroke.StrokePoint(position, time, 0.0f, 0.0f, 0, 0);
                        } else {
                            PointF position = new PointF(pointInfo.x, pointInfo.y);
                            long time = pointInfo.time;
                            float angle = pointInfo.angle;
                            float radius = pointInfo.radius;
                            int pointColor = pointInfo.color;
                            int pointAlpha = pointInfo.alpha;
                            p = new Stroke.StrokePoint(position, time, angle, radius, pointColor, pointAlpha);
                        }
                        particleStroke.points.add(p);
                    }
                    strokes.add(particleStroke);
                    continue;
                }
                case 6: {
                    ArrayList<Stroke> strokes = this.drawings;

                    PathStroke pathStroke = new PathStroke();
                    pathStroke.strokeWidth = drawing.strokeWidth;
                    pathStroke.startTime = drawing.start;
                    pathStroke.endTime = drawing.end;
                    pathStroke.color = drawing.color;
                    pathStroke.alpha = drawing.alpha;

                    Integer infoStrokeType = drawing.strokeType;

                    Stroke.StrokeType infoType = defStroke;
                    Stroke.StrokeType[] infoTypes = Stroke.StrokeType.values();
                    for (Stroke.StrokeType value : infoTypes) {
                        if (value.value == infoStrokeType.intValue()) {
                            infoType = value;
                            break;
                        }
                    }
                    pathStroke.strokeType = infoType;

                    pathStroke.drawType = defType;
                    pathStroke.timeLock = false;
                    Boolean timeLock = drawing.isTimeLock;
                    if (timeLock != null) {
                        pathStroke.timeLock = timeLock;
                    }
                    Integer drawTypeValue = drawing.drawType;
                    if (drawTypeValue != null) {
                        Stroke.DrawType parsedDrawType = defType;
                        Stroke.DrawType[] drawTypes = Stroke.DrawType.values();
                        for (Stroke.DrawType value : drawTypes) {
                            if (value.value == drawTypeValue.intValue()) {
                                parsedDrawType = value;
                                break;
                            }
                        }
                        pathStroke.drawType = parsedDrawType;
                    }

                    for (DrawingInfo.PointInfo pointInfo : drawing.points) {
                        Stroke.StrokePoint p;
                        if (pointInfo.angle == null || pointInfo.radius == null || pointInfo.color == null
                                || pointInfo.alpha == null) {
                            Float x = pointInfo.x;
                            Float y = pointInfo.y;
                            PointF position = new PointF(x, y);
                            long time = pointInfo.time;
                            p = new Stroke.StrokePoint(position, time, 0.0f, 0.0f, 0, 0);
                        } else {
                            PointF position = new PointF(pointInfo.x, pointInfo.y);
                            long time = pointInfo.time;
                            float angle = pointInfo.angle;
                            float radius = pointInfo.radius;
                            int pointColor = pointInfo.color;
                            int pointAlpha = pointInfo.alpha;
                            p = new Stroke.StrokePoint(position, time, angle, radius, pointColor, pointAlpha);
                        }
                        pathStroke.points.add(p);
                    }
                    strokes.add(pathStroke);
                    continue;
                }
                // Records with any other ordinal are dropped and never reach drawings.
                default:
                    continue;
            }

            // Stroke types 0 to 3 share the smooth stroke, whose points carry no per-point styling
            ArrayList<Stroke> strokes = this.drawings;

            SmoothStroke smoothStroke = new SmoothStroke();
            // intValue truncates, so a stored width of 2.6 would become 2; the start and end times
            // are converted the same way.
            smoothStroke.width = drawing.strokeWidth.intValue();
            smoothStroke.startTime = drawing.start.intValue();
            smoothStroke.endTime = drawing.end.intValue();
            smoothStroke.color = drawing.color;
            smoothStroke.alpha = drawing.alpha;

            Integer infoStrokeType = drawing.strokeType;

            Stroke.StrokeType infoType = defStroke;
            Stroke.StrokeType[] infoTypes = Stroke.StrokeType.values();
            for (Stroke.StrokeType value : infoTypes) {
                if (value.value == infoStrokeType.intValue()) {
                    infoType = value;
                    break;
                }
            }
            smoothStroke.strokeType = infoType;

            smoothStroke.drawType = defType;
            smoothStroke.timeLock = false;
            Boolean timeLock = drawing.isTimeLock;
            if (timeLock != null) {
                smoothStroke.timeLock = timeLock;
            }
            Integer drawTypeValue = drawing.drawType;
            if (drawTypeValue != null) {
                Stroke.DrawType parsedDrawType = defType;
                Stroke.DrawType[] drawTypes = Stroke.DrawType.values();
                for (Stroke.DrawType value : drawTypes) {
                    if (value.value == drawTypeValue.intValue()) {
                        parsedDrawType = value;
                        break;
                    }
                }
                smoothStroke.drawType = parsedDrawType;
            }

            // Angle, radius, color and alpha are ignored here even when the point has them.
            for (DrawingInfo.PointInfo pointInfo : drawing.points) {
                Float x = pointInfo.x;
                Float y = pointInfo.y;
                PointF position = new PointF(x, y);
                long time = pointInfo.time;
                smoothStroke.points.add(new Stroke.StrokePoint(position, time, 0.0f, 0.0f, 0, 0));
            }
            strokes.add(smoothStroke);
        }
        // An absent bitmap leaves bitmapBytes unchanged, and sourceBitmap is not touched, so if it
        // is set, toMessage still prefers it over the bytes loaded here.
        okio.ByteString bitmap = message.bitmap;
        if (bitmap != null) {
            byte[] byteArray = bitmap.toByteArray();
            this.bitmapBytes = Arrays.copyOf(byteArray, byteArray.length);
        }
        okio.ByteString thumbnail = message.thumbnail;
        if (thumbnail != null) {
            byte[] thumbnailArray = thumbnail.toByteArray();
            this.thumbnailBytes = Arrays.copyOf(thumbnailArray, thumbnailArray.length);
        }
        // The reset comes before the optional override, so a message without a background gives
        // white rather than keeping the previous color.
        this.backgroundColor = Color.WHITE;
        Integer background = message.background;
        if (background != null) {
            this.backgroundColor = background;
        }
    }

    /**
     * Returns null when no bytes are stored, and BitmapFactory also returns null for bytes it
     * cannot decode.
     */
    public final Bitmap decodeBitmap() {
        byte[] bytes = this.bitmapBytes;
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    /**
     * Renders the project at its own width and height, then scales the result to w by h.
     */
    public final Bitmap renderThumbnail(int w, int h) {
        int cw = this.width, ch = this.height;
        // Bitmap.createBitmap throws when either dimension is zero or negative.
        Bitmap thumbnail = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbnail);
        canvas.drawColor(this.backgroundColor);
        canvas.save();
        Bitmap bitmap = this.thumbnailBitmap;
        if (bitmap == null) {
            bitmap = this.sourceBitmap;
        }
        if (bitmap == null) {
            bitmap = decodeBitmap();
        }
        if (bitmap != null) {
            float iw = bitmap.getWidth(), ih = bitmap.getHeight();
            // The image is centred on the canvas. For example, a 600 by 400 image on a 1000 by 800
            // canvas gets left 200 and top 200.
            float left = (cw - iw) / 2, top = (ch - ih) / 2;
            canvas.translate(left, top);

            canvas.save();
            // Canvas transforms apply to drawn points in reverse order of these calls. The bitmap
            // is rotated and scaled about its own centre, then shifted by the offset, then by the
            // centring.
            canvas.translate(this.offsetX, this.offsetY);
            canvas.scale(this.scale, this.scale, iw / 2, ih / 2);
            canvas.rotate(this.rotation, iw / 2, ih / 2);
            canvas.drawBitmap(bitmap, 0, 0, new Paint());
            canvas.restore();
        }
        // The outer restore undoes the centring, so strokes draw in untransformed canvas
        // coordinates and are not affected by the image's offset, scale or rotation.
        canvas.restore();
        // Every stroke is reset before any is drawn.
        for (Stroke drawing : this.drawings) {
            drawing.reset();
        }
        for (Stroke drawing : this.drawings) {
            // computeDuration is called once per stroke and scans the whole list each time, so a
            // project with n strokes does n squared getLastTime checks here.
            drawing.draw(cw, ch, canvas, this.computeDuration());
        }

        // Scaling uses no filtering and does not keep the aspect ratio, so a 1000 by 800 project
        // is squeezed into 128 by 128.
        return Bitmap.createScaledBitmap(thumbnail, w, h, false);
    }

    /**
     * Returns the largest getLastTime over all strokes, or 0 for an empty list or when all values
     * are negative, and stores it in duration as a side effect.
     */
    public final long computeDuration() {
        long max = 0;
        for (Stroke drawing : this.drawings) {
            if (max < drawing.getLastTime()) {
                max = drawing.getLastTime();
            }
        }
        // The int cast keeps only the low 32 bits, so a maximum above Integer.MAX_VALUE stores a
        // wrong duration while the full value is still returned.
        this.duration = (int) max;
        return max;
    }

    /**
     * Same decoding as loadFromFile, starting from bytes already in memory; strokes are appended
     * as in fromMessage.
     */
    public final void fromBytes(byte[] data) {
        try {
            app.drawing.Project message = app.drawing.Project.ADAPTER.decode(data);
            fromMessage(message);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void setId(UUID uuid) {
        this.id = uuid;
    }

    /**
     * Goes through toMessage, so it also needs a positive width and height and re-renders the
     * thumbnail.
     */
    public final byte[] toBytes() {
        return app.drawing.Project.ADAPTER.encode(toMessage());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
