package app.drawing;

import b.h.b.a.g.a.py1;
import b.i.b.d;
import b.i.b.r;
import b.i.b.s;

import j.i.g_2;

import java.util.List;

import k.i_2;

/**
 * All fields are final. The constructor, equals, hashCode, toString, Builder and ProjectAdapter
 * each list the same nineteen fields in tag order 1–19, so a new field must be added to every one
 * of them. toString leaves out null fields.
 */
public final class Project extends b.i.b.b_2<Project, Project.Builder> {

    public static final d<Project> ADAPTER = new ProjectAdapter();

    public final Integer version;
    public final i_2 bitmap;
    public final i_2 thumbnail;
    public final Integer width;
    public final Integer height;
    public final Float offsetX;
    public final Float offsetY;

    public Project(Integer version, i_2 bitmap, i_2 thumbnail, Integer width, Integer height, Float offsetX, Float offsetY, Float rotate, Float scale, Integer filter, Integer duration, String createTime, String lastEdit, List<DrawingInfo> drawings, Integer background, Long lsbUUID, Long msbUUID, Long lsbUUIDFrom, Long msbUUIDFrom, i_2 unknownFields) {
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
        // equals, hashCode and toString use drawings without a null check, so this field must
        // never end up null.
        this.drawings = py1.N0("drawings", drawings);
        this.background = background;
        this.lsbUUID = lsbUUID;
        this.msbUUID = msbUUID;
        this.lsbUUIDFrom = lsbUUIDFrom;
        this.msbUUIDFrom = msbUUIDFrom;
    }

    static {
        // Only touches the empty byte string; the value itself is not used.
        i_2 emptyBytes = i_2.j_3;
    }
    public final Float rotate;
    public final Integer filter;
    public final Integer duration;
    public final String createTime;
    public final String lastEdit;
    public final Float scale;
    public final List<DrawingInfo> drawings;
    public final Integer background;
    public final Long lsbUUID;
    public final Long msbUUID;
    public final Long lsbUUIDFrom;
    public final Long msbUUIDFrom;

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Project)) {
            return false;
        }
        Project other = (Project) object;
        // This compares the same fields that hashCode mixes in, so equal objects hash alike. Add
        // any new field to both methods.
        return a().equals(other.a()) && py1.t0(this.version, other.version) && py1.t0(this.bitmap, other.bitmap) && py1.t0(this.thumbnail, other.thumbnail) && py1.t0(this.width, other.width) && py1.t0(this.height, other.height) && py1.t0(this.offsetX, other.offsetX) && py1.t0(this.offsetY, other.offsetY) && py1.t0(this.rotate, other.rotate) && py1.t0(this.scale, other.scale) && py1.t0(this.filter, other.filter) && py1.t0(this.duration, other.duration) && py1.t0(this.createTime, other.createTime) && py1.t0(this.lastEdit, other.lastEdit) && this.drawings.equals(other.drawings) && py1.t0(this.background, other.background) && py1.t0(this.lsbUUID, other.lsbUUID) && py1.t0(this.msbUUID, other.msbUUID) && py1.t0(this.lsbUUIDFrom, other.lsbUUIDFrom) && py1.t0(this.msbUUIDFrom, other.msbUUIDFrom);
    }

    public int hashCode() {
        // Zero means "not yet computed", so a hash that really comes out 0 is recomputed on every
        // call. The fields are final, so a stored value never goes stale.
        int cached = this.h;
        if (cached != 0) {
            return cached;
        }
        // Each field is folded in as result*37 + fieldHash, with null counting as 0. Each variable
        // name marks where a *37 may already have been applied. Example: a().hashCode() of 1 and
        // version 2 give (1*37 + 2)*37 = 1443 here. Int overflow just wraps.
        int hashThroughVersion = ((a().hashCode() * 37) + (this.version != null ? this.version.hashCode() : 0)) * 37;
        i_2 bitmap = this.bitmap;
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
        // Folding order matters. Swapping two fields changes the result for the same data.
        int hashThroughLsbUUID = (((((hashThroughLastEdit + this.drawings.hashCode()) * 37) + (background != null ? background.hashCode() : 0)) * 37) + (this.lsbUUID != null ? this.lsbUUID.hashCode() : 0)) * 37;
        Long msbUUID = this.msbUUID;
        int hashThroughMsbUUID = (hashThroughLsbUUID + (msbUUID != null ? msbUUID.hashCode() : 0)) * 37;
        Long lsbUUIDFrom = this.lsbUUIDFrom;
        int result = ((hashThroughMsbUUID + (lsbUUIDFrom != null ? lsbUUIDFrom.hashCode() : 0)) * 37) + (this.msbUUIDFrom != null ? this.msbUUIDFrom.hashCode() : 0);
        this.h = result;
        return result;
    }

    public String toString() {
        // Every entry starts with ", ". The replace below turns the first of these into the
        // header.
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
        // An empty drawings list is left out, the same way a null field is.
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
        // The leading ", " becomes "Project{". With only version 3 set, ", version=3" becomes
        // "Project{version=3}". With nothing set the builder is empty, replace clamps its end to
        // length 0, and the result is "Project{}".
        StringBuilder replace = sb.replace(0, 2, "Project{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends b.i.b.b_2.a<Project, Builder> {
        public Integer background;
        public String createTime;
        public Integer duration;
        /**
         * This starts non-null, so decoding can append to it directly and build() never passes
         * null drawings.
         */
        public List<DrawingInfo> drawings = new b.i.b.u.b_2<>(g_2.g);
        public Integer filter;
        public Long lsbUUID;
        public Long lsbUUIDFrom;
        public Long msbUUID;
        public Long msbUUIDFrom;
        public String lastEdit;

        public i_2 bitmap;
        public i_2 thumbnail;
        public Integer width;
        public Integer height;
        public Float offsetX;
        public Float offsetY;
        public Float rotate;
        public Float scale;
        public Integer version;

        /**
         * Fields left unset are passed on as null.
         */
        public Project build() {
            return new Project(this.version, this.bitmap, this.thumbnail, this.width, this.height, this.offsetX, this.offsetY, this.rotate, this.scale, this.filter, this.duration, this.createTime, this.lastEdit, this.drawings, this.background, this.lsbUUID, this.msbUUID, this.lsbUUIDFrom, this.msbUUIDFrom, super.b());
        }
    }

    public static final class ProjectAdapter extends d<Project> {
        public ProjectAdapter() {
            // Project values are declared with LENGTH_DELIMITED encoding.
            super(b.i.b.a.LENGTH_DELIMITED, Project.class);
        }

        @Override
        public Project b(r reader) {
            Project.Builder builder = new Project.Builder();
            // The token taken here is handed back to reader.d only when tag -1 ends the loop.
            long token = reader.c();
            while (true) {
                int tag = reader.f();
                if (tag == -1) {
                    reader.d(token);
                    return builder.build();
                }
                // A scalar tag seen twice keeps its last value. Tag 14 instead appends each
                // occurrence, so repeated entries build up in order.
                switch (tag) {
                    case 1:
                        builder.version = d.d_3.b(reader);
                        break;
                    case 2:
                        builder.bitmap = d.j_3.b(reader);
                        break;
                    case 3:
                        builder.thumbnail = d.j_3.b(reader);
                        break;
                    case 4:
                        builder.width = d.d_3.b(reader);
                        break;
                    case 5:
                        builder.height = d.d_3.b(reader);
                        break;
                    case 6:
                        builder.offsetX = d.i.b(reader);
                        break;
                    case 7:
                        builder.offsetY = d.i.b(reader);
                        break;
                    case 8:
                        builder.rotate = d.i.b(reader);
                        break;
                    case 9:
                        builder.scale = d.i.b(reader);
                        break;
                    case 10:
                        builder.filter = d.d_3.b(reader);
                        break;
                    case 11:
                        builder.duration = d.d_3.b(reader);
                        break;
                    case 12:
                        builder.createTime = d.k.b(reader);
                        break;
                    case 13:
                        builder.lastEdit = d.k.b(reader);
                        break;
                    case 14:
                        builder.drawings.add(DrawingInfo.ADAPTER.b(reader));
                        break;
                    case 15:
                        builder.background = d.d_3.b(reader);
                        break;
                    case 16:
                        builder.lsbUUID = d.f.b(reader);
                        break;
                    case 17:
                        builder.msbUUID = d.f.b(reader);
                        break;
                    case 18:
                        builder.lsbUUIDFrom = d.f.b(reader);
                        break;
                    case 19:
                        builder.msbUUIDFrom = d.f.b(reader);
                        break;
                    default:
                        // Tags outside 1–19 do not fail the read. They are read with their own
                        // encoding and passed to builder.a.
                        b.i.b.a fieldEncoding = reader.g;
                        builder.a(tag, fieldEncoding, fieldEncoding.d().b(reader));
                        break;
                }
            }
        }

        @Override
        public void d(s writer, Project project) {
            // These are the same tag-to-field pairs the reader uses. Changing a number here alone
            // makes saved data decode into the wrong field.
            d.d_3.f(writer, 1, project.version);
            d.j_3.f(writer, 2, project.bitmap);
            d.j_3.f(writer, 3, project.thumbnail);
            d.d_3.f(writer, 4, project.width);
            d.d_3.f(writer, 5, project.height);
            d.i.f(writer, 6, project.offsetX);
            d.i.f(writer, 7, project.offsetY);
            d.i.f(writer, 8, project.rotate);
            d.i.f(writer, 9, project.scale);
            d.d_3.f(writer, 10, project.filter);
            d.d_3.f(writer, 11, project.duration);
            d.k.f(writer, 12, project.createTime);
            d.k.f(writer, 13, project.lastEdit);
            // drawings is a list under tag 14, so it is written through DrawingInfo.ADAPTER.a().
            DrawingInfo.ADAPTER.a().f(writer, 14, project.drawings);
            d.d_3.f(writer, 15, project.background);
            d.f.f(writer, 16, project.lsbUUID);
            d.f.f(writer, 17, project.msbUUID);
            d.f.f(writer, 18, project.lsbUUIDFrom);
            d.f.f(writer, 19, project.msbUUIDFrom);
            // project.a() is written after all known fields.
            writer.a(project.a());
        }

        @Override
        public int g(Project project) {
            // This must sum exactly the fields and tags that d writes, plus project.a(). Any
            // mismatch makes the computed size disagree with the bytes written.
            return d.d_3.h(1, project.version) + d.j_3.h(2, project.bitmap) + d.j_3.h(3, project.thumbnail) + d.d_3.h(4, project.width) + d.d_3.h(5, project.height) + d.i.h(6, project.offsetX) + d.i.h(7, project.offsetY) + d.i.h(8, project.rotate) + d.i.h(9, project.scale) + d.d_3.h(10, project.filter) + d.d_3.h(11, project.duration) + d.k.h(12, project.createTime) + d.k.h(13, project.lastEdit) + DrawingInfo.ADAPTER.a().h(14, project.drawings) + d.d_3.h(15, project.background) + d.f.h(16, project.lsbUUID) + d.f.h(17, project.msbUUID) + d.f.h(18, project.lsbUUIDFrom) + d.f.h(19, project.msbUUIDFrom) + project.a().h();
        }
    }
}
