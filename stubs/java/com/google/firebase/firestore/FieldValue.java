// Stand-in for com.google.firebase.firestore.FieldValue; c = its delete sentinel.
package com.google.firebase.firestore;

public abstract class FieldValue {
    public static final class c extends FieldValue {
    }
}
