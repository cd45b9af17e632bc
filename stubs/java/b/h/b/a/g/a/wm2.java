// Shortened name of the Mobile Ads SDK's client singleton (SDK not served): plain stand-in whose flag
// reader f answers each flag's default.
package b.h.b.a.g.a;

public final class wm2 {
    public static final wm2 j = new wm2();
    public final FlagReader f = new FlagReader();

    public static final class FlagReader {
        public boolean a(l0.Flag flag) {
            return flag.defaultValue;
        }
    }
}
