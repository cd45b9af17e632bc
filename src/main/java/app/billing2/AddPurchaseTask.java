/*
 * Stores one purchase as a row in the IabDatabase purchase table. The constructor captures a
 * Context and the purchase object. a(...) builds a fresh copy tied to a new completion, and e(...)
 * does the same and then runs j(...) on that copy straight away. j(...) creates the IabDatabase
 * singleton on first use, copies four values from the purchase into an app.store.entity.Purchase,
 * and hands it to the DAO's insertion adapter between paired database calls.
 */
package app.billing2;

import android.content.Context;

import app.store.dao.PurchaseDaoImpl;
import app.store.entity.Purchase;

import com.dorrinia.photomessage.room.database.IabDatabase;

import e.a.b0;

import g.b.k.k_2;

import j.l.a.p;
import j.l.b.j_2;

@j.j.j.a.e_2(c = "com.dorrinia.photomessage.room.IabDatabaseManager$addPurchase$1", f = "IabDatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class AddPurchaseTask extends j.j.j.a.h_2 implements p<b0, j.j.d<? super j.h_2>, Object> {

    // Set from the first argument of a(...) or e(...); j(...) never reads it.
    public b0 scope;

    public AddPurchaseTask(Context context, b.c.a.a.h_2 purchase, j.j.d completion) {
        super(2, completion);
        this.context = context;
        this.purchase = purchase;
    }

    @Override
    public final j.j.d<j.h_2> a(Object obj, j.j.d<?> completion) {
        j.l.b.f_2.e(completion, "completion");
        AddPurchaseTask addPurchaseTask = new AddPurchaseTask(context, purchase, completion);
        addPurchaseTask.scope = (b0) obj;
        return (j.j.d<j.h_2>) (j.j.d) addPurchaseTask;
    }

    @Override
    public final Object e(Object obj, Object continuation) {
        j.j.d completion = (j.j.d) continuation;
        j.l.b.f_2.e(completion, "completion");
        AddPurchaseTask addPurchaseTask = new AddPurchaseTask(context, purchase, completion);
        addPurchaseTask.scope = (b0) obj;
        return addPurchaseTask.j(j.h_2.a);
    }

    @Override
    public final Object j(Object obj) {
        h.c.a.a.a.b_2.W(obj);
        Context context2 = context;
        j.l.b.f_2.e(context2, "context");
        // The singleton is built only while IabDatabase.instance is null, from the application
        // context of the given one and the file name iabInfo.db. The assignment happens inside a
        // block synchronized on the object j_2.a returns for IabDatabase.class.
        if (IabDatabase.instance == null) {
            synchronized (j_2.a(IabDatabase.class)) {
                g.r.j_2.a builder = k_2.i_2.W(context2.getApplicationContext(), IabDatabase.class, "iabInfo.db");
                builder.c();
                IabDatabase.instance = (IabDatabase) builder.b();
            }
        }
        IabDatabase instance = IabDatabase.instance;
        // If the singleton is still null after that step, nothing is stored and the method returns
        // normally.
        if (instance != null) {
            String orderId = purchase.c.optString("orderId");
            j.l.b.f_2.d(orderId, "purchase.orderId");
            String packageName = purchase.c.optString("packageName");
            j.l.b.f_2.d(packageName, "purchase.packageName");
            String sku = purchase.b();
            j.l.b.f_2.d(sku, "purchase.sku");
            String purchaseToken = purchase.a();
            j.l.b.f_2.d(purchaseToken, "purchase.purchaseToken");
            // Arguments go in the order orderId, packageName, sku, purchaseToken; all four are
            // Strings, so a swapped pair would still compile.
            Purchase iabPurchase = new Purchase(
                orderId,
                packageName,
                sku,
                purchaseToken
            );
            PurchaseDaoImpl purchaseDaoImpl = (PurchaseDaoImpl) instance.purchaseDao();
            purchaseDaoImpl.database.b();
            purchaseDaoImpl.database.c();
            // g() runs on every path once c() has been called, while l() runs only when
            // e(iabPurchase) returns without throwing; an exception from the insert skips l() and
            // propagates out of j(...) after g().
            try {
                purchaseDaoImpl.insertionAdapter.e(iabPurchase);
                purchaseDaoImpl.database.l();
            } finally {
                purchaseDaoImpl.database.g();
            }
        }
        return j.h_2.a;
    }

    public final Context context;
    public final b.c.a.a.h_2 purchase;
}
