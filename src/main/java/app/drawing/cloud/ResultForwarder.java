/*
 * Stores a loaded project in the given LiveData; loadDrawing passes its cached entry, and null
 * arrives when the download failed or cloud access is off. setValue needs the main thread, which
 * the download listeners use.
 */
package app.drawing.cloud;

import app.project.Project;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Hands a loaded drawing to the cached live data
public final class ResultForwarder extends Lambda<Unit> implements Function1<Project, Unit> {

    public final MutableLiveData liveData;

    @Override
    public Unit invoke(Project project) {
        this.liveData.setValue(project);
        return Unit.INSTANCE;
    }

    public ResultForwarder(MutableLiveData liveData) {
        super(1);
        this.liveData = liveData;
    }
}
