package app.export;

import e.a.b0;

@j.j.j.a.e_2(c = "com.dorrinia.photomessage.module.Mp4Exporter$onProgress$2", f = "Mp4Exporter.kt", l = {}, m = "invokeSuspend")
public final class ExportProgressJob extends j.j.j.a.h_2 implements j.l.a.p<b0, j.j.d<? super j.h_2>, Object> {
    public b0 scope;

    public ExportProgressJob(Mp4Exporter mp4Exporter, float progress, j.j.d completion) {
        super(2, completion);
        this.exporter = mp4Exporter;
        this.progress = progress;
    }

    @Override
    public final j.j.d<j.h_2> a(Object obj, j.j.d<?> completion) {
        j.l.b.f_2.e(completion, "completion");
        // Each call makes a new instance bound to the given completion and stores obj as its
        // scope.
        ExportProgressJob exportProgressJob = new ExportProgressJob(exporter, progress, completion);
        exportProgressJob.scope = (b0) obj;
        return (j.j.d<j.h_2>) (j.j.d) exportProgressJob;
    }

    // Unlike j, this calls the listener without creating a new instance.
    @Override
    public final Object e(Object obj, Object continuation) {
        j.j.d completion = (j.j.d) continuation;
        j.l.b.f_2.e(completion, "completion");
        Mp4Exporter currentExporter = exporter;
        float currentProgress = progress;
        completion.getContext();
        h.c.a.a.a.b_2.W(j.h_2.a);
        // The listener runs on whichever thread runs this body, and it must be non-null.
        currentExporter.listener.onProgress(currentProgress);
        return j.h_2.a;
    }

    @Override
    public final Object j(Object obj) {
        // W(obj) runs before the callback.
        h.c.a.a.a.b_2.W(obj);
        exporter.listener.onProgress(progress);
        return j.h_2.a;
    }

    public final Mp4Exporter exporter;
    public final float progress;
}
