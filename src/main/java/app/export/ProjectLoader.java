package app.export;

import app.project.Project;

import e.a.b0;
import e.a.k0;

import java.util.List;

public final class ProjectLoader implements b0 {

    public interface ProjectLoadListener {

        void onProjectsLoaded(List<Project> projects);
    }

    /**
     * LoadProjectTask scans this directory and creates it if it is missing.
     */
    public final String rootPath;
    public final ProjectLoadListener listener;

    @Override
    public kotlin.coroutines.CoroutineContext e() {
        return k0.b.plus(h.c.a.a.a.b_2.c(null, 1));
    }

    /**
     * Both arguments are checked before either field is stored.
     */
    public ProjectLoader(String rootPath, ProjectLoadListener listener) {
        j.l.b.f_2.e(rootPath, "rootPath");
        j.l.b.f_2.e(listener, "listener");
        this.rootPath = rootPath;
        this.listener = listener;
    }
    
}
