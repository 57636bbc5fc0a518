/*
 * Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served by any package
 * registry here): the result of a sign-in, with the one member the app reads.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {

    @Nullable
    FirebaseUser getUser();
}
