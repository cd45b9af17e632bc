/*
 * Holds the project root path and a load listener, and serves as a coroutine scope on the IO
 * dispatcher. LoadProjectTask reads rootPath to find project files, and listener offers
 * onProjectsLoaded for the loaded list.
 */
package app.export;

import app.project.Project;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ProjectLoader implements CoroutineScope {

    public interface ProjectLoadListener {

        void onProjectsLoaded(List<Project> projects);
    }

    public final String rootPath;
    public final ProjectLoadListener listener;

    @Override
    public CoroutineContext getCoroutineContext() {
        // Each call builds a new context from Dispatchers.IO plus a freshly created SupervisorJob.
        return Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null));
    }

    public ProjectLoader(String rootPath, ProjectLoadListener listener) {
        // Either argument being null throws at construction.
        Intrinsics.checkNotNullParameter(rootPath, "rootPath");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.rootPath = rootPath;
        this.listener = listener;
    }
    
}
