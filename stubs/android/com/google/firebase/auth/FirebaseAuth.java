/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth: firebase-auth is not served by any package
 * registry here. This plain sign-in service has only the members the app calls; it holds no
 * account, and every sign-in it starts fails with a message saying why.
 */
package com.google.firebase.auth;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * No provider sign-in is ever left in flight, so there is never a pending result.
     */
    @Nullable
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    /**
     * Returns a task that has already failed: Firebase Authentication is not part of this build.
     */
    @NonNull
    public Task<AuthResult> startActivityForSignInWithProvider(@NonNull Activity activity,
            @NonNull OAuthProvider provider) {
        // In this stub every sign-in fails at once with no sign-in screen, unlike Firebase Auth,
        // which starts the provider's sign-in flow.
        return Tasks.forException(new UnsupportedOperationException(
                "Sign-in with " + provider.getProviderId()
                        + " is not available: Firebase Authentication is not part of this build"));
    }
}
