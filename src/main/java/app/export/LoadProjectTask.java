package app.export;

import android.util.Log;

import app.project.Project;

import e.a.b0;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads every plain file under rootPath as a project into projects, sorts them newest first and
 * puts a new empty project at the front.
 */
@j.j.j.a.e_2(c = "com.dorrinia.photomessage.module.ProjectLoader$loadProject$2", f = "ProjectLoader.kt", l = {}, m = "invokeSuspend")
public final class LoadProjectTask extends j.j.j.a.h_2 implements j.l.a.p<b0, j.j.d<? super j.h_2>, Object> {
    
    public b0 scope;

    public LoadProjectTask(ProjectLoader projectLoader, ArrayList projects, j.j.d completion) {
        super(2, completion);
        this.loader = projectLoader;
        this.projects = projects;
    }

    @Override
    public final j.j.d<j.h_2> a(Object obj, j.j.d<?> completion) {
        j.l.b.f_2.e(completion, "completion");
        LoadProjectTask loadProjectTask = new LoadProjectTask(loader, projects, completion);
        loadProjectTask.scope = (b0) obj;
        return (j.j.d<j.h_2>) (j.j.d) loadProjectTask;
    }

    @Override
    public final Object e(Object obj, Object continuation) {
        j.j.d completion = (j.j.d) continuation;
        j.l.b.f_2.e(completion, "completion");
        // Runs j at once on a fresh instance bound to this completion.
        LoadProjectTask loadProjectTask = new LoadProjectTask(loader, projects, completion);
        loadProjectTask.scope = (b0) obj;
        return loadProjectTask.j(j.h_2.a);
    }

    @Override
    public final Object j(Object obj) {
        File[] files;
        String tag;
        h.c.a.a.a.b_2.W(obj);
        b0 coroutineScope = scope;
        File file = new File(loader.rootPath);
        // The result of mkdirs is ignored; the isDirectory check below catches a failure or a
        // plain file at that path.
        if (!file.exists()) {
            file.mkdirs();
        }
        if (!file.isDirectory()) {
            return j.h_2.a;
        }
        files = file.listFiles();
        // When listFiles returns null, projects is left untouched and no empty project is added.
        if (files != null) {
            for (File child : files) {
                j.l.b.f_2.d(child, "f");
                // Subdirectories are skipped, and every other file is loaded whatever its name.
                if (!child.isDirectory()) {
                    Project project = new Project();
                    tag = g.b.k.k_2.i_2.x0(coroutineScope);
                    Log.i(tag, "project file: " + child);
                    project.loadFromFile(child);
                    String absolutePath = child.getAbsolutePath();
                    j.l.b.f_2.d(absolutePath, "f.absolutePath");
                    j.l.b.f_2.e(absolutePath, "<set-?>");
                    // Whatever title was loaded from the file is replaced with its absolute path.
                    project.title = absolutePath;
                    // Entries already in the list are kept and sorted together with the new ones.
                    projects.add(project);
                }
            }
            List list = projects;
            ModifiedTimeComparator modifiedTimeComparator = ModifiedTimeComparator.INSTANCE;
            j.l.b.f_2.e(list, "$this$sortWith");
            j.l.b.f_2.e(modifiedTimeComparator, "comparator");
            // Lists with one or no entry are already in order.
            if (list.size() > 1) {
                Collections.sort(list, modifiedTimeComparator);
            }
            // Inserted after sorting so it always ends up first, even when no files were found.
            Project emptyProject = new Project();
            emptyProject.dirty = true;
            projects.add(0, emptyProject);
        }
        return j.h_2.a;
    }
    
    public final ProjectLoader loader;
    public final ArrayList projects;
}
