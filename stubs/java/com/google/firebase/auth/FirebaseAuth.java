// Stand-in for Firebase Auth (not served): anonymous sign-in (signInAnonymously) succeeds.
// A test may make it fail with setSignInFailure.
package com.google.firebase.auth;

import b.h.b.a.k.e0;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private Exception signInFailure;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<Object> signInAnonymously() {
        if (signInFailure != null) {
            return new e0<>(Tasks.forException(signInFailure));
        }
        return new e0<>(Tasks.forResult(new Object()));
    }

    /** For tests: the next sign-ins fail with this exception (null: they succeed again). */
    public void setSignInFailure(Exception failure) {
        this.signInFailure = failure;
    }
}
