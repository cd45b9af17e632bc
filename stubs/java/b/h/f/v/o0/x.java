// Shortened name of Firestore's util Util: b = collectUpdateArguments (field, value, then the others).
package b.h.f.v.o0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class x {
    /**
     * Unlike Firestore's Util, field names go unchecked and fieldPathOffset is unused.
     */
    public static List<Object> b(int fieldPathOffset, Object field, Object value, Object[] moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 == 1) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        List<Object> list = new ArrayList<>();
        list.add(field);
        list.add(value);
        list.addAll(Arrays.asList(moreFieldsAndValues));
        return list;
    }
}
