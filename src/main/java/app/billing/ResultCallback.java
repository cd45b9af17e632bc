package app.billing;

import app.store.entity.Purchase;

import e.a.k0;

import h.c.a.a.a.b_2;

// Fetches the purchase state with the given publisher, or reports no state when there is none.
public final class ResultCallback extends j.l.b.g_2 implements j.l.a.l_2<b.h.c.b.a.a, j.h_2> {
    public final j.l.a.l_2 callback;
    public final Purchase purchase;

    public ResultCallback(Purchase purchase, j.l.a.l_2 callback) {
        super(1);
        this.purchase = purchase;
        this.callback = callback;
    }

    @Override
    public Object b(Object arg) {
        b.h.c.b.a.a reporter = (b.h.c.b.a.a) arg;
        // The handler gets null when there is no publisher or the launch call returns null, so the
        // purchase is removed rather than left waiting.
        if (reporter == null || b_2.B(b_2.a(b_2.b(null, 1, null).plus(k0.b)), null, null, new PurchaseStateFetcher(reporter, null, this), 3, null) == null) {
            this.callback.b(null);
        }
        return j.h_2.a;
    }
}
