// Shortened name of com.google.api.client.http.javanet.NetHttpTransport (not served here): a stand-in that
// carries nothing; the AndroidPublisher stand-in makes no HTTP call.
package b.h.c.a.b.a0;

public final class e_2 {
}
