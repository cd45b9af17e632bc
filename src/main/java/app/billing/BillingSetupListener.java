/*
 * Reacts to the result of billing setup and, on success, asks the billing client for details of
 * three subscription SKUs. The setup result arrives in a(). Code 0 starts the query through the
 * client held in the shared BillingWrapper, while code 3 and every other code report FALSE to the
 * callback. The anonymous SKU listener stores the matching detail in wrapper.skuDetails, calls
 * BillingWrapper.restorePurchases and then reports whether a match was seen; a query error reports
 * FALSE instead. b() reports FALSE without any query.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import b.c.a.a.o;
import b.c.a.a.t;
import b.c.a.a.v;
import b.c.a.a.y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

// Queries the subscription SKUs once billing setup succeeds and reports whether the premium SKU was found.
public final class BillingSetupListener implements b.c.a.a.e_2 {
    /**
     * Receives Boolean results; only the success path of the SKU query can pass true.
     */
    public final j.l.a.l_2 callback;
    public final BillingWrapper wrapper;

    public BillingSetupListener(BillingWrapper billingManager, j.l.a.l_2 callback) {
        this.wrapper = billingManager;
        this.callback = callback;
    }

    @Override
    public void b() {
        this.callback.b(Boolean.FALSE);
    }

    @Override
    public void a(b.c.a.a.g_2 billingResponseCode) {
        j.l.b.f_2.e(billingResponseCode, "billingResponseCode");
        switch (billingResponseCode.a) {
            case 0:
                ArrayList skuList = new ArrayList();
                skuList.add("monthly.ad_removal");
                skuList.add("monthly.premium");
                skuList.add("photopen.monthly.premium.");
                ArrayList copy = new ArrayList(skuList);
                b.c.a.a.c billingClient = this.wrapper.billingClient;
                if (billingClient != null) {
                    final BillingSetupListener listener = this;
                    b.c.a.a.k_2 skuDetailsListener = new b.c.a.a.k_2() {
                        @Override
                        public final void a(b.c.a.a.g_2 responseCode, List<b.c.a.a.j_2> list) {
                            j.l.b.f_2.e(responseCode, "responseCode");
                            // Any nonzero code counts as failure: the error text in responseCode.b
                            // is logged, FALSE is reported, and restorePurchases is not called.
                            if (responseCode.a != 0) {
                                StringBuilder q = new StringBuilder("querySkuDetailsAsync with error ");
                                q.append(responseCode.b);
                                Log.d(g.b.k.k_2.i_2.x0(listener), q.toString());
                                listener.callback.b(Boolean.FALSE);
                                return;
                            }
                            boolean found = false;
                            if (list != null) {
                                for (b.c.a.a.j_2 skuDetails : list) {
                                    j.l.b.f_2.d(skuDetails, "skuDetail");
                                    // This is an exact string comparison. If several details
                                    // matched, the last one would stay in wrapper.skuDetails, and
                                    // found becomes true as soon as any one matches.
                                    if (j.l.b.f_2.a(skuDetails.a(), "photopen.monthly.premium.")) {
                                        listener.wrapper.skuDetails = skuDetails;
                                        found = true;
                                    }
                                }
                            }
                            // Called on every successful query, even when no match was found, and
                            // always before the callback is told the result.
                            BillingWrapper.restorePurchases(listener.wrapper);
                            listener.callback.b(found);
                        }
                    };
                    final b.c.a.a.d p = (b.c.a.a.d) billingClient;
                    // When p.b() is false no query is made: the listener is invoked directly with
                    // t.l and a null list, so no detail can be matched.
                    if (!p.b()) {
                        skuDetailsListener.a(t.l, null);
                    } else if (!TextUtils.isEmpty("subs")) {
                        ArrayList skusList = new ArrayList();
                        for (String item : (ArrayList<String>) copy) {
                            // An empty SKU string aborts the whole query with
                            // IllegalArgumentException; none of the three SKUs above is empty.
                            if (!TextUtils.isEmpty(item)) {
                                skusList.add(new v(item));
                            } else {
                                throw new IllegalArgumentException("SKU must be set.");
                            }
                        }
                        // The request, built from the SKU type "subs", the wrapped SKUs and the
                        // listener, goes to p.e together with 30000L and a y built on the same
                        // listener.
                        Future submit = (Future) p.e(new o(p, "subs", skusList, skuDetailsListener), 30000L, new y(skuDetailsListener));
                        // A null future means nothing was submitted; the listener is then called
                        // with p.c() and a null list so the callback still hears back.
                        if (submit == null) {
                            skuDetailsListener.a(p.c(), null);
                        }
                    } else {
                        b.h.b.a.g.i.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        skuDetailsListener.a(t.f, null);
                    }
                } else {
                    // With no billing client the method ends in a NullPointerException from throw
                    // null, and the callback is not invoked.
                    j.l.b.f_2.k("billingClient");
                    throw null;
                }
                break;
            case 3:
                Log.d(g.b.k.k_2.i_2.x0(this), "onBillingSetupFinished with unavailable response code");
                this.callback.b(Boolean.FALSE);
                break;
            default:
                StringBuilder error = new StringBuilder("onBillingSetupFinished with failure response code: ");
                // The whole result object is appended, so the log shows its toString form rather
                // than only the numeric code.
                error.append(billingResponseCode);
                Log.d(g.b.k.k_2.i_2.x0(this), error.toString());
                this.callback.b(Boolean.FALSE);
                break;
        }
    }
}
