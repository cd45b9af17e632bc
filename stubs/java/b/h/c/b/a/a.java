// Shortened name of com.google.api.services.androidpublisher.AndroidPublisher (Play Developer API, not served):
// a stand-in. purchases().subscriptions().get(...).execute() answers "no subscription" (an HTTP 404 as an
// IOException) unless a test's own call (setSubscriptionForTest) stored one for that token; reset() clears them.
package b.h.c.b.a;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class a {
    private static final Map<String, b.h.c.b.a.c.a> subscriptions = new HashMap<>();

    /** The client request initializer (none here). */
    public final Initializer b_4;
    public final String applicationName;

    public a(a_2 builder) {
        this.b_4 = null;
        this.applicationName = builder.h;
    }

    /** For tests only: the subscription that the API reports for this purchase token. */
    public static synchronized void setSubscriptionForTest(String purchaseToken, b.h.c.b.a.c.a subscription) {
        subscriptions.put(purchaseToken, subscription);
    }

    public static synchronized void reset() {
        subscriptions.clear();
    }

    static synchronized b.h.c.b.a.c.a find(String token) {
        return subscriptions.get(token);
    }

    /** purchases() */
    public b_2 b_2() {
        return new b_2(this);
    }

    /** AndroidPublisherRequestInitializer */
    public interface Initializer {
        void a(b_2.a_2.a_3 request) throws IOException;
    }

    /** AndroidPublisher.Builder */
    public static final class a_2 {
        public final b.h.c.a.b.a0.e_2 transport;
        public final b.h.c.a.c.j.a.a_2 jsonFactory;
        public final b.h.d.b.a initializer;
        /** Application name. */
        public String h;

        public a_2(b.h.c.a.b.a0.e_2 transport, b.h.c.a.c.j.a.a_2 jsonFactory, b.h.d.b.a initializer) {
            this.transport = transport;
            this.jsonFactory = jsonFactory;
            this.initializer = initializer;
        }
    }

    /** Purchases */
    public static final class b_2 {
        final a publisher;

        b_2(a publisher) {
            this.publisher = publisher;
        }

        /** subscriptions() */
        public a_2 a_2() {
            return new a_2();
        }

        /** Purchases.Subscriptions */
        public static final class a_2 {
            /** get(packageName, subscriptionId, token) */
            public a_3 a_3(String packageName, String subscriptionId, String token) {
                return new a_3(packageName, subscriptionId, token);
            }

            /** Purchases.Subscriptions.Get */
            public static final class a_3 {
                public final String packageName;
                public final String subscriptionId;
                public final String token;

                a_3(String packageName, String subscriptionId, String token) {
                    this.packageName = packageName;
                    this.subscriptionId = subscriptionId;
                    this.token = token;
                }

                /** execute() */
                public b.h.c.b.a.c.a e() throws IOException {
                    b.h.c.b.a.c.a found = find(token);
                    if (found == null) {
                        throw new IOException("404 Not Found: no subscription for this purchase token");
                    }
                    return found;
                }
            }
        }
    }
}
