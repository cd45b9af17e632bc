// Shortened name of Firestore's model FieldPath.
package b.h.f.v.l0;

import java.util.List;

public class j_2 extends a {
    public j_2(List<String> segments) {
        super(segments);
    }

    @Override
    protected a create(List<String> segments) {
        return new j_2(segments);
    }
}
