/*
 * Orders Project objects by lastEditTime, larger first, through the shared INSTANCE; equal times
 * compare as 0, and an argument that is not a Project throws ClassCastException.
 */
package app.export;

import app.project.Project;

import java.util.Comparator;

public final class ModifiedTimeComparator<T> implements Comparator {

    public static final ModifiedTimeComparator INSTANCE = new ModifiedTimeComparator<>();

    // Orders the most recently edited project first
    @Override
    public int compare(Object o1, Object o2) {
        Project second = (Project) o2;
        long secondTime = second.lastEditTime;
        Project first = (Project) o1;
        long firstTime = first.lastEditTime;
        return secondTime < firstTime ? -1 : secondTime == firstTime ? 0 : 1;
    }
}
