// Shortened name of com.google.auth.oauth2.GoogleCredentials (not served here): a stand-in that reads the
// service-account JSON and keeps its scopes; it signs nothing.
package b.h.d.c;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
    public final JSONObject json;
    public final Collection<String> scopes;

    c(JSONObject json, Collection<String> scopes) {
        this.json = json;
        this.scopes = scopes;
    }

    /** fromStream */
    public static c g(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        try {
            return new c(new JSONObject(out.toString("UTF-8")), Collections.<String>emptyList());
        } catch (JSONException e) {
            throw new IOException("Error reading credentials from stream", e);
        }
    }

    /** createScoped */
    public c f(Collection<String> scopes) {
        return new c(json, scopes);
    }
}
