// Shortened name of com.google.auth.http.HttpCredentialsAdapter (not served here): a stand-in holding the
// credentials.
package b.h.d.b;

public final class a {
    public final b.h.d.c.c credentials;

    public a(b.h.d.c.c credentials) {
        this.credentials = credentials;
    }
}
