/*
 * Holds a message of nineteen nullable fields (ints, floats, longs, strings, byte strings and a
 * DrawingInfo list) and turns it into protocol-buffer bytes and back through Wire. Reading goes
 * through ProjectAdapter.decode, which fills a fresh Project.Builder one tag at a time and then
 * calls build, which hands every builder field plus the collected unknown fields to the
 * constructor. Writing goes the other way: encode and encodedSize walk the same tags 1 to 19 in
 * order. The tag-to-field pairing in decode, encode and encodedSize has to stay identical, or a
 * round trip puts values in the wrong fields.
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

/**
 * Values are fixed once constructed, and a new one comes from a fresh Builder, since newBuilder
 * throws UnsupportedOperationException instead of copying this message's fields.
 */
public final class Project extends Message<Project, Project.Builder> {

    /**
     * Created once when the class loads and passed to Message by every constructor call, so every
     * instance reports this same adapter.
     */
    public static final ProtoAdapter<Project> ADAPTER = new ProjectAdapter();

    public final Integer version;
    public final ByteString bitmap;
    public final ByteString thumbnail;
    public final Integer width;
    public final Integer height;
    public final Float offsetX;
    public final Float offsetY;

    /**
     * Every field except drawings is stored exactly as passed, with no null check, which is why
     * equals, hashCode and toString test each of those fields for null.
     */
    public Project(Integer version, ByteString bitmap, ByteString thumbnail, Integer width, Integer height, Float offsetX, Float offsetY, Float rotate, Float scale, Integer filter, Integer duration, String createTime, String lastEdit, List<DrawingInfo> drawings, Integer background, Long lsbUUID, Long msbUUID, Long lsbUUIDFrom, Long msbUUIDFrom, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.version = version;
        this.bitmap = bitmap;
        this.thumbnail = thumbnail;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotate = rotate;
        this.scale = scale;
        this.filter = filter;
        this.duration = duration;
        this.createTime = createTime;
        this.lastEdit = lastEdit;
        // Only drawings goes through Internal.immutableCopyOf, under the name "drawings". equals,
        // hashCode and toString call methods on this list directly, so they rely on it being
        // non-null.
        this.drawings = Internal.immutableCopyOf("drawings", drawings);
        this.background = background;
        this.lsbUUID = lsbUUID;
        this.msbUUID = msbUUID;
        this.lsbUUIDFrom = lsbUUIDFrom;
        this.msbUUIDFrom = msbUUIDFrom;
    }

    /**
     * These fields are declared after the constructor but assigned in it like the ones above.
     * Declaration order has no effect on the wire format, which follows the tag numbers in
     * ProjectAdapter.
     */
    public final Float rotate;
    public final Integer filter;
    public final Integer duration;
    public final String createTime;
    public final String lastEdit;
    public final Float scale;
    public final List<DrawingInfo> drawings;
    public final Integer background;
    /**
     * Encoded as INT64 under tags 16 to 19, in the order lsbUUID, msbUUID, lsbUUIDFrom,
     * msbUUIDFrom.
     */
    public final Long lsbUUID;
    public final Long msbUUID;
    public final Long lsbUUIDFrom;
    public final Long msbUUIDFrom;

    /**
     * Two projects are equal only if their unknownFields() match as well as every declared field.
     * drawings is compared with List.equals, so element order counts. For example, the same two
     * drawings listed in swapped order make the projects unequal.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Project)) {
            return false;
        }
        Project other = (Project) object;
        return unknownFields().equals(other.unknownFields()) && Internal.equals(this.version, other.version) && Internal.equals(this.bitmap, other.bitmap) && Internal.equals(this.thumbnail, other.thumbnail) && Internal.equals(this.width, other.width) && Internal.equals(this.height, other.height) && Internal.equals(this.offsetX, other.offsetX) && Internal.equals(this.offsetY, other.offsetY) && Internal.equals(this.rotate, other.rotate) && Internal.equals(this.scale, other.scale) && Internal.equals(this.filter, other.filter) && Internal.equals(this.duration, other.duration) && Internal.equals(this.createTime, other.createTime) && Internal.equals(this.lastEdit, other.lastEdit) && this.drawings.equals(other.drawings) && Internal.equals(this.background, other.background) && Internal.equals(this.lsbUUID, other.lsbUUID) && Internal.equals(this.msbUUID, other.msbUUID) && Internal.equals(this.lsbUUIDFrom, other.lsbUUIDFrom) && Internal.equals(this.msbUUIDFrom, other.msbUUIDFrom);
    }

    public int hashCode() {
        // A stored value of 0 means not yet computed, so a project whose hash really comes out as
        // 0 recomputes it on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Each field is folded in as result*37 + fieldHash, with null counting as 0. Each variable
        // name marks where a *37 may already have been applied. Example: unknownFields().hashCode()
        // of 1 and version 2 give (1*37 + 2)*37 = 1443 here. Int overflow just wraps.
        int hashThroughVersion = ((unknownFields().hashCode() * 37) + (this.version != null ? this.version.hashCode() : 0)) * 37;
        ByteString bitmap = this.bitmap;
        int hashThroughThumbnail = ((hashThroughVersion + (bitmap != null ? bitmap.hashCode() : 0)) * 37) + (this.thumbnail != null ? this.thumbnail.hashCode() : 0);
        Integer width = this.width;
        int hashThroughWidth = (hashThroughThumbnail * 37) + (width != null ? width.hashCode() : 0);
        Integer height = this.height;
        int hashThroughHeight = ((hashThroughWidth * 37) + (height != null ? height.hashCode() : 0)) * 37;
        Float offsetX = this.offsetX;
        int hashThroughOffsetY = ((hashThroughHeight + (offsetX != null ? offsetX.hashCode() : 0)) * 37) + (this.offsetY != null ? this.offsetY.hashCode() : 0);
        Float rotate = this.rotate;
        int hashThroughRotate = (hashThroughOffsetY * 37) + (rotate != null ? rotate.hashCode() : 0);
        Float scale = this.scale;
        int hashThroughScale = (hashThroughRotate * 37) + (scale != null ? scale.hashCode() : 0);
        Integer filter = this.filter;
        int hashThroughFilter = (hashThroughScale * 37) + (filter != null ? filter.hashCode() : 0);
        Integer duration = this.duration;
        int hashThroughDuration = ((hashThroughFilter * 37) + (duration != null ? duration.hashCode() : 0)) * 37;
        String createTime = this.createTime;
        int hashThroughLastEdit = (((hashThroughDuration + (createTime != null ? createTime.hashCode() : 0)) * 37) + (this.lastEdit != null ? this.lastEdit.hashCode() : 0)) * 37;
        Integer background = this.background;
        // drawings is folded in without a null test, relying on the constructor having set it.
        int hashThroughLsbUUID = (((((hashThroughLastEdit + this.drawings.hashCode()) * 37) + (background != null ? background.hashCode() : 0)) * 37) + (this.lsbUUID != null ? this.lsbUUID.hashCode() : 0)) * 37;
        Long msbUUID = this.msbUUID;
        int hashThroughMsbUUID = (hashThroughLsbUUID + (msbUUID != null ? msbUUID.hashCode() : 0)) * 37;
        Long lsbUUIDFrom = this.lsbUUIDFrom;
        int result = ((hashThroughMsbUUID + (lsbUUIDFrom != null ? lsbUUIDFrom.hashCode() : 0)) * 37) + (this.msbUUIDFrom != null ? this.msbUUIDFrom.hashCode() : 0);
        // Caching is consistent only because every field is final, so the value cannot go stale.
        this.hashCode = result;
        return result;
    }

    /**
     * Builds the text with a leading ", " before each present field and then swaps the first two
     * characters for the prefix. Null fields and an empty drawings list are left out entirely.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.version != null) {
            sb.append(", version=");
            sb.append(this.version);
        }
        if (this.bitmap != null) {
            sb.append(", bitmap=");
            sb.append(this.bitmap);
        }
        if (this.thumbnail != null) {
            sb.append(", thumbnail=");
            sb.append(this.thumbnail);
        }
        if (this.width != null) {
            sb.append(", width=");
            sb.append(this.width);
        }
        if (this.height != null) {
            sb.append(", height=");
            sb.append(this.height);
        }
        if (this.offsetX != null) {
            sb.append(", offsetX=");
            sb.append(this.offsetX);
        }
        if (this.offsetY != null) {
            sb.append(", offsetY=");
            sb.append(this.offsetY);
        }
        if (this.rotate != null) {
            sb.append(", rotate=");
            sb.append(this.rotate);
        }
        if (this.scale != null) {
            sb.append(", scale=");
            sb.append(this.scale);
        }
        if (this.filter != null) {
            sb.append(", filter=");
            sb.append(this.filter);
        }
        if (this.duration != null) {
            sb.append(", duration=");
            sb.append(this.duration);
        }
        if (this.createTime != null) {
            sb.append(", createTime=");
            sb.append(this.createTime);
        }
        if (this.lastEdit != null) {
            sb.append(", lastEdit=");
            sb.append(this.lastEdit);
        }
        // drawings is skipped when it is empty, not when it is null, because the other methods
        // treat it as never null.
        if (!this.drawings.isEmpty()) {
            sb.append(", drawings=");
            sb.append(this.drawings);
        }
        if (this.background != null) {
            sb.append(", background=");
            sb.append(this.background);
        }
        if (this.lsbUUID != null) {
            sb.append(", lsbUUID=");
            sb.append(this.lsbUUID);
        }
        if (this.msbUUID != null) {
            sb.append(", msbUUID=");
            sb.append(this.msbUUID);
        }
        if (this.lsbUUIDFrom != null) {
            sb.append(", lsbUUIDFrom=");
            sb.append(this.lsbUUIDFrom);
        }
        if (this.msbUUIDFrom != null) {
            sb.append(", msbUUIDFrom=");
            sb.append(this.msbUUIDFrom);
        }
        // Example: with only width set to 5, sb holds ", width=5", which becomes
        // "Project{width=5}" after the closing brace. With nothing set, sb is empty, replace
        // clamps its end to the length 0, and the result is "Project{}".
        StringBuilder replace = sb.replace(0, 2, "Project{");
        replace.append('}');
        return replace.toString();
    }

    /** Not used: projects are built from a fresh Builder. */
    @Override
    public Builder newBuilder() {
        throw new UnsupportedOperationException();
    }

    /**
     * Its fields are public and set directly, both by callers and by ProjectAdapter.decode. No
     * field is checked until build passes them all to the constructor.
     */
    public static final class Builder extends Message.Builder<Project, Builder> {
        public Integer background;
        public String createTime;
        public Integer duration;
        /**
         * Starts as a list that build can hand to the constructor without a null check, and that
         * decode can add to directly with each tag 14 it reads.
         */
        public List<DrawingInfo> drawings = new MutableOnWriteList<>(EmptyList.INSTANCE);
        public Integer filter;
        public Long lsbUUID;
        public Long lsbUUIDFrom;
        public Long msbUUID;
        public Long msbUUIDFrom;
        public String lastEdit;

        public ByteString bitmap;
        public ByteString thumbnail;
        public Integer width;
        public Integer height;
        public Float offsetX;
        public Float offsetY;
        public Float rotate;
        public Float scale;
        public Integer version;

        /**
         * buildUnknownFields() supplies whatever decode passed to addUnknownField, so tags outside
         * 1 to 19 survive a decode and re-encode.
         */
        public Project build() {
            return new Project(this.version, this.bitmap, this.thumbnail, this.width, this.height, this.offsetX, this.offsetY, this.rotate, this.scale, this.filter, this.duration, this.createTime, this.lastEdit, this.drawings, this.background, this.lsbUUID, this.msbUUID, this.lsbUUIDFrom, this.msbUUIDFrom, buildUnknownFields());
        }
    }

    public static final class ProjectAdapter extends ProtoAdapter<Project> {
        public ProjectAdapter() {
            // LENGTH_DELIMITED means a Project nested inside another message is written as a
            // length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, Project.class);
        }

        @Override
        public Project decode(ProtoReader reader) throws IOException {
            // Every field starts null and drawings starts empty, so a tag missing from the input
            // leaves that field null, or leaves the list empty.
            Project.Builder builder = new Project.Builder();
            // The token taken here is handed back to reader.endMessage only when tag -1 ends the loop.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    // For scalar tags, a later occurrence overwrites an earlier one. For example,
                    // tag 1 read with 3 and then with 5 leaves version at 5.
                    case 1:
                        builder.version = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 2:
                        builder.bitmap = ProtoAdapter.BYTES.decode(reader);
                        break;
                    case 3:
                        builder.thumbnail = ProtoAdapter.BYTES.decode(reader);
                        break;
                    case 4:
                        builder.width = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 5:
                        builder.height = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 6:
                        builder.offsetX = ProtoAdapter.FLOAT.decode(reader);
                        break;
                    case 7:
                        builder.offsetY = ProtoAdapter.FLOAT.decode(reader);
                        break;
                    case 8:
                        builder.rotate = ProtoAdapter.FLOAT.decode(reader);
                        break;
                    case 9:
                        builder.scale = ProtoAdapter.FLOAT.decode(reader);
                        break;
                    case 10:
                        builder.filter = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 11:
                        builder.duration = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 12:
                        builder.createTime = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 13:
                        builder.lastEdit = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 14:
                        // Unlike the scalar tags, each tag 14 appends one decoded DrawingInfo, so
                        // drawings keeps the order in which entries appear in the input.
                        builder.drawings.add(DrawingInfo.ADAPTER.decode(reader));
                        break;
                    case 15:
                        builder.background = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 16:
                        builder.lsbUUID = ProtoAdapter.INT64.decode(reader);
                        break;
                    case 17:
                        builder.msbUUID = ProtoAdapter.INT64.decode(reader);
                        break;
                    case 18:
                        builder.lsbUUIDFrom = ProtoAdapter.INT64.decode(reader);
                        break;
                    case 19:
                        builder.msbUUIDFrom = ProtoAdapter.INT64.decode(reader);
                        break;
                    default:
                        // Tags outside 1–19 do not fail the read. They are read with their own
                        // encoding and passed to builder.addUnknownField.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, Project project) throws IOException {
            // The tags here must match the case labels in decode and the terms in encodedSize one
            // for one. Fields are written in tag order 1 to 19.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, project.version);
            ProtoAdapter.BYTES.encodeWithTag(writer, 2, project.bitmap);
            ProtoAdapter.BYTES.encodeWithTag(writer, 3, project.thumbnail);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, project.width);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, project.height);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 6, project.offsetX);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 7, project.offsetY);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 8, project.rotate);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 9, project.scale);
            ProtoAdapter.INT32.encodeWithTag(writer, 10, project.filter);
            ProtoAdapter.INT32.encodeWithTag(writer, 11, project.duration);
            ProtoAdapter.STRING.encodeWithTag(writer, 12, project.createTime);
            ProtoAdapter.STRING.encodeWithTag(writer, 13, project.lastEdit);
            // drawings is a list under tag 14, so it is written through DrawingInfo.ADAPTER.asRepeated().
            DrawingInfo.ADAPTER.asRepeated().encodeWithTag(writer, 14, project.drawings);
            ProtoAdapter.INT32.encodeWithTag(writer, 15, project.background);
            ProtoAdapter.INT64.encodeWithTag(writer, 16, project.lsbUUID);
            ProtoAdapter.INT64.encodeWithTag(writer, 17, project.msbUUID);
            ProtoAdapter.INT64.encodeWithTag(writer, 18, project.lsbUUIDFrom);
            ProtoAdapter.INT64.encodeWithTag(writer, 19, project.msbUUIDFrom);
            // project.unknownFields() is written after all known fields.
            writer.writeBytes(project.unknownFields());
        }

        @Override
        public int encodedSize(Project project) {
            // This must sum exactly the fields and tags that encode writes, plus unknownFields(). Any
            // mismatch makes the computed size disagree with the bytes written.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, project.version) + ProtoAdapter.BYTES.encodedSizeWithTag(2, project.bitmap) + ProtoAdapter.BYTES.encodedSizeWithTag(3, project.thumbnail) + ProtoAdapter.INT32.encodedSizeWithTag(4, project.width) + ProtoAdapter.INT32.encodedSizeWithTag(5, project.height) + ProtoAdapter.FLOAT.encodedSizeWithTag(6, project.offsetX) + ProtoAdapter.FLOAT.encodedSizeWithTag(7, project.offsetY) + ProtoAdapter.FLOAT.encodedSizeWithTag(8, project.rotate) + ProtoAdapter.FLOAT.encodedSizeWithTag(9, project.scale) + ProtoAdapter.INT32.encodedSizeWithTag(10, project.filter) + ProtoAdapter.INT32.encodedSizeWithTag(11, project.duration) + ProtoAdapter.STRING.encodedSizeWithTag(12, project.createTime) + ProtoAdapter.STRING.encodedSizeWithTag(13, project.lastEdit) + DrawingInfo.ADAPTER.asRepeated().encodedSizeWithTag(14, project.drawings) + ProtoAdapter.INT32.encodedSizeWithTag(15, project.background) + ProtoAdapter.INT64.encodedSizeWithTag(16, project.lsbUUID) + ProtoAdapter.INT64.encodedSizeWithTag(17, project.msbUUID) + ProtoAdapter.INT64.encodedSizeWithTag(18, project.lsbUUIDFrom) + ProtoAdapter.INT64.encodedSizeWithTag(19, project.msbUUIDFrom) + project.unknownFields().size();
        }

        /** Not used: no field of a project is redacted. */
        @Override
        public Project redact(Project project) {
            throw new UnsupportedOperationException();
        }
    }
}
