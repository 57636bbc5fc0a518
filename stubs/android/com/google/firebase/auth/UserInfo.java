/*
 * Stand-in for com.google.firebase.auth.UserInfo (firebase-auth is not served by any package
 * registry here): one provider's data about a user, with the members the app reads.
 */
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UserInfo {

    @NonNull
    String getUid();

    @Nullable
    String getEmail();

    @Nullable
    String getDisplayName();

    @Nullable
    Uri getPhotoUrl();
}
