// Shortened name of Firestore's model BasePath: s() = length, p(i) = segment, d(path) = append,
// o() = last segment.
package b.h.f.v.l0;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<String> segments;

    public a(List<String> segments) {
        this.segments = segments;
    }

    public int s() {
        return segments.size();
    }

    public String p(int index) {
        return segments.get(index);
    }

    public String o() {
        return segments.get(segments.size() - 1);
    }

    public a d(a path) {
        List<String> joined = new ArrayList<>(segments);
        joined.addAll(path.segments);
        return create(joined);
    }

    protected a create(List<String> segments) {
        return new a(segments);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a && ((a) other).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    /**
     * Every subclass joins with "/" here, including field paths, which Firestore joins with "." in
     * their canonical form.
     */
    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
