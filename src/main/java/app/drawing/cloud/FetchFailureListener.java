package app.drawing.cloud;

import android.util.Log;
import app.util.TagKt;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;

/**
 * On failure, the listener gets the cache map unchanged. timestamp (the update time
 * the fetch asked from) is used only in the log line.
 */
public final class FetchFailureListener implements OnFailureListener {

    public final DrawingRepository repository;
    public final long timestamp;
    public final Function1 listener;
    public final HashMap cache;

    public FetchFailureListener(DrawingRepository repository, long timestamp, Function1 listener, HashMap cache) {
        this.repository = repository;
        this.timestamp = timestamp;
        this.listener = listener;
        this.cache = cache;
    }

    @Override
    public final void onFailure(Exception it) {
        Log.d(TagKt.tagOf(this.repository),
                "fetch drawings with " + this.timestamp + " failed " + it);
        this.listener.invoke(this.cache);
    }
}
