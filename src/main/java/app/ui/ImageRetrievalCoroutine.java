/*
 * Coroutine body that lists every image in external MediaStore storage as content URIs, newest
 * modified first, and passes the whole list to a callback. create builds a fresh instance bound to
 * the given scope, and invoke chains create with invokeSuspend. invokeSuspend runs the query to
 * completion with no suspending calls, so the callback fires once per run.
 */
package app.ui;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorrinia.photomessage.ActivityGallery;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dorrinia.photomessage.ActivityGallery$retrieveImages$1", f = "ActivityGallery.kt", l = {}, m = "invokeSuspend")
public final class ImageRetrievalCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public ImageRetrievalCoroutine(ActivityGallery gallery, Function1 callback, Continuation completion) {
        super(2, completion);
        this.gallery = gallery;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each launch gets its own instance, so the scope field is never shared between runs.
        ImageRetrievalCoroutine coroutine = new ImageRetrievalCoroutine(gallery, callback, completion);
        coroutine.scope = (CoroutineScope)value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        return ((ImageRetrievalCoroutine) (Continuation) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the coroutine was resumed with a failure result, before any query starts.
        ResultKt.throwOnFailure(value);
        Collection list = new ArrayList<>();

        String[] projection = {"_id", "date_modified"};
        // Display photos in descending order of date_modified
        // projection[0] must be _ID, projection[1] must be DATE_MODIFIED
        String sortOrder = projection[1] + " DESC";

        // Null selection and arguments select all rows, and the sort puts the most recently
        // modified image first.
        Cursor cursor = gallery.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,null, null, sortOrder);
        // With no cursor the loop is skipped, and the callback still receives an empty list.
        if (cursor != null) {
            // try-with-resources closes the cursor even if reading a row throws.
            try (Cursor it = cursor) {
                int columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                while (it.moveToNext()) {
                    long id = it.getLong(columnIndex);
                    // Example: a row with _id 42 yields the external images URI with /42 appended.
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    Intrinsics.checkNotNullExpressionValue(contentUri, "ContentUris.withAppended…EXTERNAL_CONTENT_URI, id)");
                    list.add(contentUri);
                }
            }
        }

        // The callback is reached whether or not any rows were found.
        callback.invoke(list);

        return Unit.INSTANCE;
    }

    public CoroutineScope scope;
    public final ActivityGallery gallery;
    public final Function1 callback;
}
