/*
 * Collects the documents of a finished Firestore query into a shared map as Drawing objects, then
 * hands that map to the listener.
 */
package app.drawing.cloud;

import com.dorrinia.photomessage.firebase.model.Drawing;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Iterator;

public final class DrawingsSnapshotListener implements OnCompleteListener<QuerySnapshot> {

    public final DrawingRepository repository;
    public final HashMap results;
    public final Function1 listener;

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        // getResult throws for a failed task, so a failed query adds nothing.
        Iterable documentSnapshots = task.isSuccessful() ? task.getResult() : null;
        if (documentSnapshots != null) {
            Iterator iterator = documentSnapshots.iterator();

            while (iterator.hasNext()) {
                QueryDocumentSnapshot snapshot = (QueryDocumentSnapshot) iterator.next();
                Drawing drawing = snapshot.toObject(Drawing.class, DocumentSnapshot.ServerTimestampBehavior.NONE);
                // Each entry is keyed by snapshot.b_4.g.o(). A later document with the same key
                // replaces the earlier one, and entries already in results stay unless they are
                // replaced.
                b.h.f.v.o0.a.c(drawing != null, "Object in a QueryDocumentSnapshot should be non-null");
                String id = snapshot.b_4.g.o();
                this.results.put(id, drawing);
            }
        }

        // The listener runs once per completion with the same map instance, whether the query
        // succeeded, failed or returned no documents.
        this.listener.invoke(this.results);
    }

    public DrawingsSnapshotListener(DrawingRepository repository, HashMap results, Function1 listener) {
        this.repository = repository;
        this.results = results;
        this.listener = listener;
    }
}
