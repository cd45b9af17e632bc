// Shortened name of the billing client's internal BillingServiceConnection (Play billing client, not served):
// a bound service counts as connected only while the PlayStore stand-in is available; otherwise billing is
// unavailable.
package b.c.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class s implements ServiceConnection {
    public final d a;
    public final e_2 b;

    public s(d client, e_2 listener) {
        this.a = client;
        this.b = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (PlayStore.isAvailable()) {
            a.a_4 = 2;
            b.a(t.k);
        } else {
            a.a_4 = 0;
            b.a(t.c);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a.a_4 = 0;
        b.b();
    }
}
