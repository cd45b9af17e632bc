// Stand-in for Firestore's FieldPath: a(dotted) = fromDotSeparatedPath, a_4 = the internal path.
package com.google.firebase.firestore;

import b.h.f.v.l0.j_2;

import java.util.Arrays;

public class FieldPath {
    public final j_2 a_4;

    private FieldPath(j_2 path) {
        this.a_4 = path;
    }

    public static FieldPath a(String dotSeparatedPath) {
        return new FieldPath(new j_2(Arrays.asList(dotSeparatedPath.split("\\."))));
    }
}
