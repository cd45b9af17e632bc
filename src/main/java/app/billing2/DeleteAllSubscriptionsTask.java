/*
 * Runs, as a one-shot task, the statement that SubscriptionDaoImpl's deleteAdapter hands out,
 * using the same a/e/j layout as the insert tasks. a(...) makes a copy bound to a new completion,
 * and e(...) makes one and runs j(...) at once. j(...) creates the IabDatabase singleton on first
 * use. It acquires a statement from the adapter and runs it between paired database calls. It then
 * gives the statement back by a different route depending on whether it threw.
 */
package app.billing2;

import android.content.Context;

import app.store.dao.SubscriptionDao;
import app.store.dao.SubscriptionDaoImpl;

import com.dorrinia.photomessage.room.database.IabDatabase;

import e.a.b0;

import g.b.k.k_2;
import g.r.o;

import j.l.a.p;
import j.l.b.j_2;

@j.j.j.a.e_2(c = "com.dorrinia.photomessage.room.IabDatabaseManager$deleteAllSubscriptions$1", f = "IabDatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class DeleteAllSubscriptionsTask extends j.j.j.a.h_2 implements p<b0, j.j.d<? super j.h_2>, Object> {

    // Set from the first argument of a(...) or e(...); j(...) never reads it.
    public b0 scope;

    public DeleteAllSubscriptionsTask(Context context, j.j.d completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final j.j.d<j.h_2> a(Object obj, j.j.d<?> completion) {
        j.l.b.f_2.e(completion, "completion");
        DeleteAllSubscriptionsTask deleteAllSubscriptionsTask = new DeleteAllSubscriptionsTask(context, completion);
        deleteAllSubscriptionsTask.scope = (b0) obj;
        return (j.j.d<j.h_2>) (j.j.d) deleteAllSubscriptionsTask;
    }

    @Override
    public final Object e(Object obj, Object continuation) {
        j.j.d completion = (j.j.d) continuation;
        j.l.b.f_2.e(completion, "completion");
        DeleteAllSubscriptionsTask deleteAllSubscriptionsTask = new DeleteAllSubscriptionsTask(context, completion);
        deleteAllSubscriptionsTask.scope = (b0) obj;
        return deleteAllSubscriptionsTask.j(j.h_2.a);
    }

    @Override
    public final Object j(Object obj) {
        h.c.a.a.a.b_2.W(obj);
        Context context2 = context;
        j.l.b.f_2.e(context2, "context");
        if (IabDatabase.instance == null) {
            synchronized (j_2.a(IabDatabase.class)) {
                g.r.j_2.a builder = k_2.i_2.W(context2.getApplicationContext(), IabDatabase.class, "iabInfo.db");
                builder.c();
                IabDatabase.instance = (IabDatabase) builder.b();
            }
        }
        IabDatabase instance = IabDatabase.instance;
        if (instance != null) {
            // Both the singleton and the DAO may be null; either case returns without running
            // anything.
            SubscriptionDao subscriptionDao = instance.subscriptionDao();
            if (subscriptionDao != null) {
                SubscriptionDaoImpl subscriptionDaoImpl = (SubscriptionDaoImpl) subscriptionDao;
                subscriptionDaoImpl.database.b();
                // acquire is taken before c() so both exit paths below can act on it: the failure
                // path passes it to deleteAdapter.c(...), the success path compares it with the
                // adapter's c field.
                g.t.a.f.f_2 acquire = subscriptionDaoImpl.deleteAdapter.a();
                subscriptionDaoImpl.database.c();
                try {
                    acquire.a();
                    subscriptionDaoImpl.database.l();
                } catch (Throwable e) {
                    subscriptionDaoImpl.database.g();
                    subscriptionDaoImpl.deleteAdapter.c(acquire);
                    throw e;
                }
                subscriptionDaoImpl.database.g();
                // Release the shared statement once the delete has run
                o sharedStatement = subscriptionDaoImpl.deleteAdapter;
                // sharedStatement.a.set(false) runs only when acquire is the same object as the
                // adapter's field c; any other object leaves the adapter as it is.
                if (acquire == sharedStatement.c) {
                    sharedStatement.a.set(false);
                }
            }
        }
        return j.h_2.a;
    }

    public final Context context;
}
