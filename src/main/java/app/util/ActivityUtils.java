package app.util;

/**
 * Log tags: the simple class name of the object that logs, as tagOf gives it.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static String getTag(Object owner) {
        return TagKt.tagOf(owner);
    }
}
