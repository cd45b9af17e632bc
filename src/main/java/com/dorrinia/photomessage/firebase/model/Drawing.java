/*
 * Holds a drawing's metadata in mutable public fields with getters and setters, and @Keep stops
 * the shrinker from removing or renaming them, which reflective mapping such as Gson's needs.
 * toString renders the object as JSON. project() turns destination into a loaded Project. It takes
 * the last path segment as a file name under Setting.drawingDir and loads that file when it
 * exists. Otherwise it downloads the bytes from Firebase Storage, where DownloadSaveListener
 * writes them to that file and DownloadFailureListener reports null.
 */
package com.dorrinia.photomessage.firebase.model;

import androidx.annotation.Keep;

import app.project.Project;
import app.project.Setting;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

@Keep
public final class Drawing {
    public long category;
    public long createTime;
    public String destination;
    public long downloads;
    public long good;
    public boolean publish;
    public String shortLink;
    public long updateTime;
    public int version;

    /**
     * Gives listener this drawing's Project. It comes from the local copy in drawingDir when that
     * exists, otherwise from Firebase Storage at destination. The listener may receive null, and
     * is called at most once.
     */
    public final void project(Function1<? super Project, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Only a path containing "/" is looked up; anything else falls through to a null result.
        if (StringsKt.contains(this.destination, "/", false)) {
            String destination = this.destination;
            // Keeps the text after the last "/": for "a/b/c", lastIndexOf gives 3, so the
            // subsequence from 4 is "c".
            String fileName = destination.subSequence(StringsKt.lastIndexOf(destination, "/", StringsKt.getLastIndex(destination), false) + 1, this.destination.length()).toString();

            File file = new File(Setting.drawingDir, fileName);
            // On a local hit the Project is loaded synchronously, and the listener runs on the
            // caller's thread before the method returns.
            if (file.exists()) {

                Project project = new Project();
                project.loadFromFile(file);
                listener.invoke(project);
                return;
            } else {

                FirebaseStorage storage = FirebaseStorage.getInstance();
                Intrinsics.checkNotNullExpressionValue(storage, "FirebaseStorage.getInstance()");
                StorageReference rootRef = storage.getReference();
                Intrinsics.checkNotNullExpressionValue(rootRef, "FirebaseStorage.getInstance().reference");
                StorageReference storageRef = rootRef.child(this.destination);
                Intrinsics.checkNotNullExpressionValue(storageRef, "storageRef.child(destination)");
                // 1024 * 1024 * 10 = 10,485,760 bytes; a larger object fails the task, and
                // DownloadFailureListener then handles it.
                Task<byte[]> task = storageRef.getBytes(1024 * 1024 * 10);

                DownloadSaveListener saveListener = new DownloadSaveListener(file, listener);
                // Both listeners run on the main thread. The save listener writes the bytes to the
                // same file, so the next call takes the local branch.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, saveListener);
                DownloadFailureListener failureListener = new DownloadFailureListener(listener);
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
                return;
            }
        }
        // Reached only for a destination without "/".
        listener.invoke(null);
    }

    /**
     * The no-arg constructor needed for reflective creation. Mask 511 is 0b111111111, which sets
     * all nine bits, so every field takes its default: zeros, empty strings and publish true.
     */
    public Drawing() {
        this(0, 0, null, 0, 0, false, null, 0, 0, 511, null);
    }

    public Drawing(long category, long createTime, String destination, long downloads, long good, boolean publish, String shortLink, long updateTime, int version) {
        // A null destination or shortLink throws here, so both fields stay non-null after
        // construction.
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(shortLink, "shortLink");
        this.category = category;
        this.createTime = createTime;
        this.destination = destination;
        this.downloads = downloads;
        this.good = good;
        this.publish = publish;
        this.shortLink = shortLink;
        this.updateTime = updateTime;
        this.version = version;
    }

    /**
     * Bit n of the mask replaces the nth parameter with its default: 1 is category, 4 is
     * destination, 32 is publish (true), 64 is shortLink, and 256 is version. For example, mask 68
     * (4 + 64) replaces only destination and shortLink with "".
     */
    public Drawing(long category, long createTime, String destination, long downloads, long good, boolean publish, String shortLink, long updateTime, int version, int i, DefaultConstructorMarker marker) {
         this((i & 1) != 0 ? 0 : category, (i & 2) != 0 ? 0 : createTime, (i & 4) != 0 ? "" : destination, (i & 8) != 0 ? 0 : downloads, (i & 16) != 0 ? 0 : good, (i & 32) != 0 ? true : publish, (i & 64) != 0 ? "" : shortLink, (i & 128) != 0 ? 0 : updateTime, (i & 256) != 0 ? 0 : version);
    }

    public final long getCategory() {
        return this.category;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final long getDownloads() {
        return this.downloads;
    }

    public final long getGood() {
        return this.good;
    }

    public final boolean getPublish() {
        return this.publish;
    }

    public final String getShortLink() {
        return this.shortLink;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setCategory(long category) {
        this.category = category;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setDestination(String destination) {
        // Rejects null, which keeps destination non-null for the string searches in project().
        Intrinsics.checkNotNullParameter(destination, "<set-?>");
        this.destination = destination;
    }

    public final void setDownloads(long downloads) {
        this.downloads = downloads;
    }

    public final void setGood(long good) {
        this.good = good;
    }

    public final void setPublish(boolean publish) {
        this.publish = publish;
    }

    public final void setShortLink(String shortLink) {
        Intrinsics.checkNotNullParameter(shortLink, "<set-?>");
        this.shortLink = shortLink;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call, and it serializes the public fields.
        String json = new Gson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return json;
    }
}
