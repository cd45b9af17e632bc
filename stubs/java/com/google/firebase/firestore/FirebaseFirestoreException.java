// Stand-in for Firestore's FirebaseFirestoreException with its Code.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    /**
     * Only two of Firestore's many codes are defined.
     */
    public enum Code {
        INVALID_ARGUMENT,
        FAILED_PRECONDITION
    }
}
