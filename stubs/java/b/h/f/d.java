// Shortened name of com.google.firebase.FirebaseApp: c() = getInstance(), a() = checkNotDeleted(),
// c_3 = its options (a = API key; none is configured here).
package b.h.f;

public class d {
    private static final d INSTANCE = new d();

    public final Options c_3 = new Options("");

    public static d c() {
        return INSTANCE;
    }

    public void a() {
    }

    public static final class Options {
        public final String a;

        Options(String apiKey) {
            this.a = apiKey;
        }
    }
}
