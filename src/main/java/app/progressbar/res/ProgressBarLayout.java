/*
 * Holds three fixed int constants with no behavior; code uses them only through their names.
 */
package app.progressbar.res;

public final class ProgressBarLayout {
    public static final int layout_icon_round_corner_progress_bar = 2131361850;

    public static final int layout_round_corner_progress_bar = 2131361851;

    public static final int layout_text_round_corner_progress_bar = 2131361852;
}
