package app.export;

import app.project.Project;

import java.util.Comparator;

public final class ModifiedTimeComparator<T> implements Comparator {

    public static final ModifiedTimeComparator INSTANCE = new ModifiedTimeComparator<>();

    // Orders the most recently edited project first
    @Override
    public int compare(Object o1, Object o2) {
        // The comparison reads o2 before o1, which gives descending order; a non-Project argument
        // throws ClassCastException.
        Project project = (Project) o2;
        long time = project.lastEditTime;
        Project project2 = (Project) o1;
        long time2 = project2.lastEditTime;
        return time < time2 ? -1 : time == time2 ? 0 : 1;
    }
}
