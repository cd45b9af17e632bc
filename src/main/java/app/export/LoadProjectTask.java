/*
 * Fills the caller's projects list from the files directly under loader.rootPath. invoke(...) runs
 * invokeSuspend(...) on a new copy. invokeSuspend creates the root when missing and turns each
 * plain file into a Project titled with its absolute path. It then sorts the whole list newest
 * edit first and inserts an empty dirty Project at index 0. The list is mutated in place and
 * shared with whoever built the task, so entries already in it are kept and sorted along with the
 * new ones.
 */
package app.export;

import android.util.Log;

import app.project.Project;
import app.util.TagKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dorrinia.photomessage.module.ProjectLoader$loadProject$2", f = "ProjectLoader.kt", l = {}, m = "invokeSuspend")
public final class LoadProjectTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    
    public CoroutineScope scope;

    public LoadProjectTask(ProjectLoader projectLoader, ArrayList projects, Continuation completion) {
        super(2, completion);
        this.loader = projectLoader;
        this.projects = projects;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        LoadProjectTask loadProjectTask = new LoadProjectTask(loader, projects, completion);
        loadProjectTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) loadProjectTask;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Runs invokeSuspend at once on a fresh instance bound to this completion.
        LoadProjectTask loadProjectTask = new LoadProjectTask(loader, projects, completion);
        loadProjectTask.scope = obj;
        return loadProjectTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File[] files;
        ResultKt.throwOnFailure(obj);
        File file = new File(loader.rootPath);
        // If creating the directory fails, or the path names an ordinary file, the isDirectory()
        // test below returns with the list unchanged.
        if (!file.exists()) {
            file.mkdirs();
        }
        if (!file.isDirectory()) {
            return Unit.INSTANCE;
        }
        files = file.listFiles();
        // listFiles() returns null on an I/O error; then neither projects nor the placeholder are
        // added.
        if (files != null) {
            for (File child : files) {
                Intrinsics.checkNotNullExpressionValue(child, "f");
                // Subdirectories are skipped; the scan does not recurse.
                if (!child.isDirectory()) {
                    Project project = new Project();
                    Log.i(TagKt.tagOf(scope), "project file: " + child);
                    project.loadFromFile(child);
                    String absolutePath = child.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "f.absolutePath");
                    Intrinsics.checkNotNullParameter(absolutePath, "<set-?>");
                    // The title is set after loading, replacing any title loadFromFile may have
                    // set.
                    project.title = absolutePath;
                    projects.add(project);
                }
            }
            List list = projects;
            ModifiedTimeComparator modifiedTimeComparator = ModifiedTimeComparator.INSTANCE;
            Intrinsics.checkNotNullParameter(list, "$this$sortWith");
            Intrinsics.checkNotNullParameter(modifiedTimeComparator, "comparator");
            if (list.size() > 1) {
                Collections.sort(list, modifiedTimeComparator);
            }
            // The placeholder is inserted after sorting so it always stays first, with dirty set
            // to true.
            Project emptyProject = new Project();
            emptyProject.dirty = true;
            projects.add(0, emptyProject);
        }
        return Unit.INSTANCE;
    }
    
    public final ProjectLoader loader;
    public final ArrayList projects;
}
