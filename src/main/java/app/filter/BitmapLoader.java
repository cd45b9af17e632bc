/*
 * Loads an image from a content URI as a bitmap, downsampled and then rotated by the provider's
 * orientation value. It first tries an asset file descriptor and decodes twice: once for bounds
 * only, then for pixels with a power-of-two sample size. If the descriptor cannot be found, it
 * falls back to input streams, opening the URI twice. Bitmaps of at least 2 by 2 pixels then go
 * through an orientation query, and a non-zero angle produces a rotated copy. A checked
 * IOException is rethrown unchecked.
 */
package app.filter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {
    public static final Bitmap loadBitmap(Context context, Uri uri) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                if (assetFileDescriptor != null) {
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, the decode only fills outWidth and outHeight
                    // and allocates no pixels; the flag is then cleared so the next decode returns
                    // a real bitmap.
                    BitmapFactory.decodeFileDescriptor(assetFileDescriptor.getFileDescriptor(), null, options);
                    options.inJustDecodeBounds = false;
                    int width = options.outWidth;
                    int height = options.outHeight;
                    // Halve the sample size until either side fits within 1024 pixels.
                    int sampleSize = 1;
                    // Doubles while both sides still exceed 1024. For 4000x3000 this gives 2
                    // (2000x1500) and then 4 (1000x750), and stops at 4. For 3000x800 the height
                    // already fits, so the size stays 1. A failed bounds pass leaves negative
                    // dimensions, which also gives 1.
                    while (width / sampleSize > 1024 && height / sampleSize > 1024) {
                        sampleSize *= 2;
                    }
                    options.inSampleSize = sampleSize;
                    bitmap = BitmapFactory.decodeFileDescriptor(assetFileDescriptor.getFileDescriptor(), null, options);
                    assetFileDescriptor.close();
                }
            } catch (FileNotFoundException notFound) {
                // Without a file descriptor, decode from a plain input stream instead.
                try {
                    InputStream openInputStream = context.getContentResolver().openInputStream(uri);
                    if (openInputStream != null) {
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(openInputStream, null, options);
                        options.inJustDecodeBounds = false;
                        int width = options.outWidth;
                        int height = options.outHeight;
                        int sampleSize = 1;
                        while (width / sampleSize > 1024 && height / sampleSize > 1024) {
                            sampleSize *= 2;
                        }
                        options.inSampleSize = sampleSize;
                        // The bounds pass consumed the stream, so it is opened again for decoding.
                        openInputStream.close();
                        openInputStream = context.getContentResolver().openInputStream(uri);
                        if (openInputStream != null) {
                            bitmap = BitmapFactory.decodeStream(openInputStream, null, options);
                            openInputStream.close();
                        }
                    }
                } catch (FileNotFoundException streamNotFound) {
                    // Neither the descriptor nor the stream could be opened, so the method returns
                    // null.
                    return null;
                }
            }
            // A null bitmap, or one narrower or shorter than 2 pixels, is returned without an
            // orientation lookup.
            if (bitmap == null || bitmap.getWidth() < 2 || bitmap.getHeight() < 2) {
                return bitmap;
            }
            // Asks the provider for an orientation column on the same URI; a null cursor or empty
            // result leaves the bitmap unrotated.
            Cursor query = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null);
            if (query != null) {
                if (query.moveToFirst()) {
                    try {
                        if (!query.isNull(0)) {
                            int orientation = query.getInt(0);
                            if (orientation != 0) {
                                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                                Matrix matrix = new Matrix();
                                // postRotate takes degrees, and createBitmap is called with
                                // filtering on to smooth the rotated pixels.
                                matrix.postRotate((float) orientation);
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                int scale = 1;
                                while (width / scale > 1024 && height / scale > 1024) {
                                    scale *= 2;
                                }
                                Bitmap rotated = scale == 1 && ((float) orientation) == 0.0f ? bitmap : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                Intrinsics.checkNotNullExpressionValue(rotated, "Bitmap.createBitmap(bitm\u2026map.height, matrix, true)");
                                // Only the rotated copy is returned, so the decoded source is
                                // recycled here to free its pixels.
                                bitmap.recycle();
                                // This early return skips the close after the try block, so the
                                // cursor must be closed here.
                                query.close();
                                return rotated;
                            }
                        }
                    } catch (Throwable ignored) {
                        // Any failure here leaves the bitmap as decoded.
                    }
                }
                // Reached on every path that does not rotate, including when the catch above
                // swallows an error.
                query.close();
            }
            return bitmap;
        } catch (IOException e) {
            // The IOException can come from closing the descriptor or the streams.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(e) to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
