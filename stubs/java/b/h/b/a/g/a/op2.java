// Shortened name of the Mobile Ads SDK's InitializationStatus implementation (SDK not served): plain
// stand-in.
package b.h.b.a.g.a;

public final class op2 {
    public final np2 a;

    public op2(np2 settings) {
        this.a = settings;
    }
}
