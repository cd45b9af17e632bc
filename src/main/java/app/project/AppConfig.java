/*
 * Holds app-wide settings in a singleton whose instance is the AppConfig constructed most
 * recently, because the constructor writes itself into the static instance field. The static block
 * builds one at class load, so getInstance returns it unless instance is later set to null.
 */
package app.project;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {

    public static AppConfig instance;
    public static final AppConfig EMPTY = null;
    public Project project = new Project();
    /**
     * 15000L is widened to the float 15000.0f.
     */
    public float maxDurationMillis = ((float) 15000L);
    public boolean enabled = true;

    static {
        new AppConfig();
    }

    // Throws when the singleton has not been created yet
    public static final AppConfig getInstance() {
        AppConfig current = instance;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }
        return current;
    }

    public AppConfig() {
        instance = this;
    }

    public final void setProject(Project project) {
        Intrinsics.checkNotNullParameter(project, "<set-?>");
        this.project = project;
    }
}
