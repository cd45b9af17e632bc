package app.drawing.cloud;

import app.project.Project;

import g.n.r;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Posts a loaded drawing into the cached live data
public final class ResultForwarder extends Lambda<Unit> implements Function1<Project, Unit> {

    /**
     * Target of every result, including null from a failed or disabled download.
     */
    public final r liveData;

    @Override
    public Unit invoke(Project p1) {
        this.liveData.g(p1);
        return Unit.INSTANCE;
    }

    public ResultForwarder(r liveData) {
        super(1);
        this.liveData = liveData;
    }
}
