/*
 * Holds a mutable static counter and one shared, stateless Marker built with a null constructor
 * marker.
 */
package app.filter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Constants {
    public static long counter;
    public static final Marker marker = new Marker(null);

    public static final class Marker {
        public Marker(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
