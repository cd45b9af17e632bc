/*
 * Singleton whose only state is a static, mutable list of ConstraintLayout views that any code in
 * the process can share.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class LayoutRegistry {
    public static final LayoutRegistry instance = new LayoutRegistry();

    private LayoutRegistry() {
    }

    public static final ArrayList<ConstraintLayout> buttons = new ArrayList<ConstraintLayout>();
}
