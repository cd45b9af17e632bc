/*
 * Starts a download of appData/clientInfo.json from the storage reference once a nonempty purchase
 * list arrives. It then attaches two callbacks that both wrap one PurchaseListListener built from
 * this loader and that list. The loader's BillingWrapper stays reachable through the listener,
 * which later reads its context and reporter.
 */
package app.billing;

import app.store.entity.Purchase;
import app.drawing.cloud.ByteArrayStreamCallback;
import app.drawing.cloud.DrawingRepository;
import app.drawing.cloud.FailureCallback;

import b.h.b.a.k.e0;

import java.util.List;

// Downloads the client info file from storage once purchases are known and hands it to a PurchaseListListener.
public final class ClientInfoLoader extends j.l.b.g_2 implements j.l.a.l_2<List<? extends Purchase>, j.h_2> {
    public final BillingWrapper wrapper;

    public ClientInfoLoader(BillingWrapper billingManager) {
        super(1);
        this.wrapper = billingManager;
    }

    @Override
    public Object b(Object arg) {
        List list = (List) arg;
        j.l.b.f_2.e(list, "list");
        // An empty list ends here with no download, so no purchase checking follows.
        if (!list.isEmpty()) {
            DrawingRepository repo = DrawingRepository.Companion.getInstance();
            PurchaseListListener purchaseList = new PurchaseListListener(this, list);
            if (repo == null) {
                throw null;
            }
            j.l.b.f_2.e(purchaseList, "listener");
            b.h.f.b0.c firebaseStorage = b.h.f.b0.c.b();
            j.l.b.f_2.d(firebaseStorage, "FirebaseStorage.getInstance()");
            b.h.f.b0.i_2 storageRef = firebaseStorage.d();
            j.l.b.f_2.d(storageRef, "FirebaseStorage.getInstance().reference");
            b.h.f.b0.i_2 route = storageRef.d("appData/clientInfo.json");
            j.l.b.f_2.d(route, "storageRef.child(\"appData/clientInfo.json\")");
            // The argument is 1048576 * 10 = 10485760.
            b.h.b.a.k.i_2 task = route.h(1048576L * 10L);
            ByteArrayStreamCallback byteArrayStreamCallback = new ByteArrayStreamCallback<>(purchaseList);
            e0 taskImpl = (e0) task;
            if (taskImpl == null) {
                throw null;
            }
            // Both callbacks are registered with the same b.h.b.a.k.k_2.a and wrap the same
            // purchaseList listener, so whichever one fires reaches that listener.
            taskImpl.g(b.h.b.a.k.k_2.a, byteArrayStreamCallback);
            FailureCallback failureCallback = new FailureCallback(purchaseList);
            taskImpl.e(b.h.b.a.k.k_2.a, failureCallback);
        }
        return j.h_2.a;
    }
}
