/*
 * Holds six fixed int constants with no behavior, one per name, read by code wherever these names
 * are referenced.
 */
package app.progressbar.res;

public final class ProgressBarId {
    public static final int iv_progress_icon = 2131165418;

    public static final int layout_background = 2131165435;

    public static final int layout_progress = 2131165436;

    public static final int layout_progress_holder = 2131165437;

    public static final int layout_secondary_progress = 2131165438;

    public static final int tv_progress = 2131165588;
}
