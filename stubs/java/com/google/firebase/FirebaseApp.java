// Stand-in for com.google.firebase.FirebaseApp: getInstance(), a() = checkNotDeleted(),
// c_3 = its options (a = API key; none is configured here).
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public final Options c_3 = new Options("");

    public static FirebaseApp getInstance() {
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
