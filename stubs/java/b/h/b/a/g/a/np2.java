// Shortened name of the Mobile Ads SDK's settings-manager singleton behind MobileAds.initialize and
// MobileAds.setRequestConfiguration (SDK not served): a plain stand-in with the fields and methods
// ActivityProject's inlined set-up touches. It keeps the configuration and marks itself initialised;
// no ad service is contacted.
package b.h.b.a.g.a;

import android.content.Context;

import java.util.ArrayList;

import b.h.b.a.a.p;
import b.h.b.a.e.b_2;

public final class np2 {
    private static np2 instance;

    /** Lock for the fields below. */
    public final Object b_4 = new Object();
    /** Current request configuration. */
    public p g_3 = new p(-1, -1, null, new ArrayList<String>(), null);
    /** Settings manager, set by c(Context). */
    public Manager c;
    /** Initialising / initialised. */
    public boolean d;
    public boolean e;
    /** Initialization status when the SDK's initialization functionality is unavailable. */
    public op2 h;

    public static np2 d() {
        synchronized (np2.class) {
            if (instance == null) {
                instance = new np2();
            }
            return instance;
        }
    }

    /** Creates the settings manager once. */
    public void c(Context context) {
        if (c == null) {
            c = new Manager();
        }
    }

    /** Called when initialisation has completed. */
    public void a(Context context) {
        synchronized (b_4) {
            d = false;
            e = true;
        }
    }

    /** SDK version string. */
    public String b() {
        return "19.5.0";
    }

    /** The settings manager: keeps what it is given and completes initialisation at once. */
    public static final class Manager {
        public q configuration;
        public gb adapterCreator;
        public boolean initialized;

        public void e7(q configuration) {
            this.configuration = configuration;
        }

        public void b4(gb adapterCreator) {
            this.adapterCreator = adapterCreator;
        }

        public void a0() {
            initialized = true;
        }

        public void i9(String appId, b_2 onInitialized) {
            Object callback = onInitialized.a;
            if (callback instanceof Runnable) {
                ((Runnable) callback).run();
            }
        }
    }
}
