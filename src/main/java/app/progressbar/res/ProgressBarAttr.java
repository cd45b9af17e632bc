/*
 * Holds three fixed int constants with no behavior; code uses them only through their names.
 */
package app.progressbar.res;

public final class ProgressBarAttr {
    public static final int round_corner_progress_bar_background_default = 2130968725;

    public static final int round_corner_progress_bar_progress_default = 2130968726;

    public static final int round_corner_progress_bar_secondary_progress_default = 2130968727;
}
