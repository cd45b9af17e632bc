// Shortened name of the Mobile Ads SDK's adapter creator (SDK not served): plain stand-in.
package b.h.b.a.g.a;

public final class gb {
}
