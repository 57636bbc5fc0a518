/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served by any package
 * registry here): a signed-in user, with the one member the app reads.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class FirebaseUser {

    /**
     * One entry per identity provider linked to the user.
     */
    @NonNull
    public abstract List<? extends UserInfo> getProviderData();
}
