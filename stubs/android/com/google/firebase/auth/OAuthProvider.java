/*
 * Stand-in for com.google.firebase.auth.OAuthProvider (firebase-auth is not served by any package
 * registry here): it only carries the provider id and scopes the app sets.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class OAuthProvider {

    private final String providerId;
    private final List<String> scopes;

    private OAuthProvider(String providerId, List<String> scopes) {
        this.providerId = providerId;
        this.scopes = scopes;
    }

    @NonNull
    public String getProviderId() {
        return providerId;
    }

    @NonNull
    public static Builder newBuilder(@NonNull String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {
        private final String providerId;
        private List<String> scopes = new ArrayList<>();

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        @NonNull
        public Builder setScopes(@NonNull List<String> scopes) {
            this.scopes = new ArrayList<>(scopes);
            return this;
        }

        @NonNull
        public OAuthProvider build() {
            // The scopes are kept but nothing in this stub reads them, unlike Firebase Auth, which
            // requests them from the provider.
            return new OAuthProvider(providerId, scopes);
        }
    }
}
