package app.gesture;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * State of a multi-touch gesture (pan, pinch, rotate) that its owner view fills from its touch
 * events: the focus point, the spread of the pointers and the angle of the first two, each as the
 * value at the start, at the previous event and now. The listener is told when the gesture begins,
 * changes and ends.
 */
public final class GestureTracker {
    public final GestureListener listener;
    public long eventTime;
    public boolean active;

    public float startX;
    public float startY;
    public float previousX;
    public float previousY;
    public float currentX;
    public float currentY;

    public float startSpread;
    public float previousSpread;
    public float currentSpread;

    public float previousAngle;
    public float currentAngle;

    /** A spread change in pixels that starts a gesture. */
    public final float spreadThreshold;
    /** A focus move, as a squared distance in pixels, that starts a gesture. */
    public final float moveThreshold;

    public interface GestureListener {
        boolean onGestureBegin(GestureTracker gestureTracker);

        void onGestureMove(GestureTracker gestureTracker);

        void onGestureScale(GestureTracker gestureTracker);

        void onGestureRotate(GestureTracker gestureTracker);

        void onGestureEnd(GestureTracker gestureTracker);
    }

    public GestureTracker(Context context, GestureListener listener) {
        this.listener = listener;
        int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.spreadThreshold = touchSlop;
        this.moveThreshold = touchSlop * touchSlop;
    }
}
