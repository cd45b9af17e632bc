package app.util;

/**
 * Log tags: the simple class name of the object that logs.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static String getTag(Object owner) {
        return owner.getClass().getSimpleName();
    }
}
