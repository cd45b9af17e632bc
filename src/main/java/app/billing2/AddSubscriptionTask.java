/*
 * Stores one subscription record in the IabDatabase subscription table, built from the
 * subscriptionPurchase object given at construction. a(...) makes a copy bound to a new
 * completion, and e(...) makes one and runs j(...) on it at once. j(...) creates the IabDatabase
 * singleton on first use. It reads the order ID, expiry time, payment state and auto-renew flag
 * and unboxes the numeric and boolean values. It then inserts the resulting Subscription through
 * the DAO's insertion adapter between paired database calls.
 */
package app.billing2;

import android.content.Context;

import app.store.dao.SubscriptionDaoImpl;
import app.store.entity.Subscription;

import com.dorrinia.photomessage.room.database.IabDatabase;

import e.a.b0;

import g.b.k.k_2;

import j.l.a.p;
import j.l.b.j_2;

@j.j.j.a.e_2(c = "com.dorrinia.photomessage.room.IabDatabaseManager$addSubscription$1", f = "IabDatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class AddSubscriptionTask extends j.j.j.a.h_2 implements p<b0, j.j.d<? super j.h_2>, Object> {

    // Set from the first argument of a(...) or e(...); j(...) never reads it.
    public b0 scope;

    public AddSubscriptionTask(Context context, b.h.c.b.a.c.a subscriptionPurchase, j.j.d completion) {
        super(2, completion);
        this.context = context;
        this.subscriptionPurchase = subscriptionPurchase;
    }

    @Override
    public final j.j.d<j.h_2> a(Object obj, j.j.d<?> completion) {
        j.l.b.f_2.e(completion, "completion");
        AddSubscriptionTask addSubscriptionTask = new AddSubscriptionTask(context, subscriptionPurchase, completion);
        addSubscriptionTask.scope = (b0) obj;
        return (j.j.d<j.h_2>) (j.j.d) addSubscriptionTask;
    }

    @Override
    public final Object e(Object obj, Object continuation) {
        j.j.d completion = (j.j.d) continuation;
        j.l.b.f_2.e(completion, "completion");
        AddSubscriptionTask addSubscriptionTask = new AddSubscriptionTask(context, subscriptionPurchase, completion);
        addSubscriptionTask.scope = (b0) obj;
        return addSubscriptionTask.j(j.h_2.a);
    }

    @Override
    public final Object j(Object obj) {
        h.c.a.a.a.b_2.W(obj);
        Context context2 = context;
        j.l.b.f_2.e(context2, "context");
        // The database is created only while IabDatabase.instance is null, from the application
        // context and the file name iabInfo.db, inside a block synchronized on the object j_2.a
        // returns for IabDatabase.class.
        if (IabDatabase.instance == null) {
            synchronized (j_2.a(IabDatabase.class)) {
                g.r.j_2.a builder = k_2.i_2.W(context2.getApplicationContext(), IabDatabase.class, "iabInfo.db");
                builder.c();
                IabDatabase.instance = (IabDatabase) builder.b();
            }
        }
        IabDatabase instance = IabDatabase.instance;
        if (instance != null) {
            // Each throw null raises a NullPointerException when subscriptionPurchase is null; the
            // field is final, so the first check decides the outcome for all four.
            if (subscriptionPurchase == null) {
                throw null;
            }
            j.l.b.f_2.d(subscriptionPurchase.getOrderId(), "subscriptionPurchase.orderId");
            if (subscriptionPurchase == null) {
                throw null;
            }
            j.l.b.f_2.d(subscriptionPurchase.getExpiryTimeMillis(), "subscriptionPurchase.expiryTimeMillis");
            // longValue() unboxes the Long from getExpiryTimeMillis(); if the getter returns null,
            // the method throws before the DAO is touched, and the same holds for the payment
            // state and auto-renew values below.
            long longValue = subscriptionPurchase.getExpiryTimeMillis().longValue();
            if (subscriptionPurchase == null) {
                throw null;
            }
            j.l.b.f_2.d(subscriptionPurchase.getPaymentState(), "subscriptionPurchase.paymentState");
            int intValue = subscriptionPurchase.getPaymentState().intValue();
            if (subscriptionPurchase == null) {
                throw null;
            }
            j.l.b.f_2.d(subscriptionPurchase.getAutoRenewing(), "subscriptionPurchase.autoRenewing");
            boolean booleanValue = subscriptionPurchase.getAutoRenewing().booleanValue();
            // The order ID is fetched again here rather than kept from the earlier call; arguments
            // go in the order order ID, expiry millis, payment state, auto-renew flag.
            Subscription subscription = new Subscription(
                subscriptionPurchase.getOrderId(),
                longValue,
                intValue,
                booleanValue
            );
            SubscriptionDaoImpl subscriptionDaoImpl = (SubscriptionDaoImpl) instance.subscriptionDao();
            subscriptionDaoImpl.database.b();
            subscriptionDaoImpl.database.c();
            // g() runs on every path after c(), and l() only when e(subscription) returns without
            // throwing; a failed insert propagates out of j(...) after g().
            try {
                subscriptionDaoImpl.insertionAdapter.e(subscription);
                subscriptionDaoImpl.database.l();
            } finally {
                subscriptionDaoImpl.database.g();
            }
        }
        return j.h_2.a;
    }

    public final Context context;
    public final b.h.c.b.a.c.a subscriptionPurchase;
}
