/*
 * Holds app-wide settings in static fields: storage directories, a shared list of ItemHolder
 * entries, and output sizes backed by SharedPreferences. Each getter reads its key from prefs and
 * falls back to a default when prefs is null or the key is absent. Each setter writes only when
 * prefs is set, so until prefs is assigned, saved sizes are dropped and the defaults are returned.
 */
package app.project;

import android.content.SharedPreferences;

import app.ui.ViewType;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Setting {
    public static final Setting instance = null;
    public static SharedPreferences prefs;
    public static ArrayList<ItemHolder> holders = new ArrayList<>();
    public static String projectDir = "/sdcard/PhotoPen/project/";
    public static String drawingDir = "/sdcard/PhotoPen/drawing/";
    public static String gifCacheDir = "/sdcard/PhotoPen/gifcache/";

    public static final int getGifSize() {
        SharedPreferences sharedPreferences = prefs;
        // With no prefs or no stored value, the GIF size is 360; the defaults are likewise 1024
        // for JPEG and 720 for MP4.
        return sharedPreferences != null ? sharedPreferences.getInt("gif_size", 360) : 360;
    }

    public static final int getJpegSize() {
        SharedPreferences sharedPreferences = prefs;
        return sharedPreferences != null ? sharedPreferences.getInt("jpeg_size", 1024) : 1024;
    }

    public static final int getMp4Size() {
        SharedPreferences sharedPreferences = prefs;
        return sharedPreferences != null ? sharedPreferences.getInt("mp4_size", 720) : 720;
    }

    public static final void setJpegSize(int size) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // The loop body runs at most once, since every path through it returns; it only skips
            // the write when the editor is null.
            while (edit != null) {
                SharedPreferences.Editor putInt = edit.putInt("jpeg_size", size);
                if (putInt != null) {
                    // apply updates the in-memory values at once and writes to disk in the
                    // background, without reporting whether the write succeeded.
                    putInt.apply();
                    return;
                }
                return;
            }
        }
    }

    public static final void setMp4Size(int size) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            while (edit != null) {
                SharedPreferences.Editor putInt = edit.putInt("mp4_size", size);
                if (putInt != null) {
                    putInt.apply();
                    return;
                }
                return;
            }
        }
    }

    public static final void setStrokeSize(float size) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            while (edit != null) {
                SharedPreferences.Editor putFloat = edit.putFloat("stroke_size", size);
                if (putFloat != null) {
                    putFloat.apply();
                    return;
                }
                return;
            }
        }
    }

    public static final class ItemHolder {
        public final ViewType type;

        public ItemHolder(ViewType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
        }
    }
}
