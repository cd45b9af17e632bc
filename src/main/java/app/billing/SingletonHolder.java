/*
 * Holds one eagerly created shared instance in INSTANCE and declares no other state.
 */
package app.billing;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
