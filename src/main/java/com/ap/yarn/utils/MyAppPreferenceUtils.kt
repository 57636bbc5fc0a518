/*
 * Stores and reads one string preference under a fixed key, handing all storage to
 * PreferenceUtils.
 */
package com.ap.yarn.utils

import android.content.Context

import unnamed.PreferenceUtils

/**
 * Holds the Firebase push token, kept apart from the user's data so a logout does not clear it.
 */
object MyAppPreferenceUtils {

    /**
     * Both methods use this key, so getPushToken reads back what savePushToken wrote.
     */
    private const val PREF_PUSH_TOKEN = "pref_push_token"

    fun savePushToken(context: Context, token: String) {
        PreferenceUtils.setString(context, PREF_PUSH_TOKEN, token)
    }

    /**
     * Empty until the token task has succeeded once.
     */
    fun getPushToken(context: Context): String {
        return PreferenceUtils.getString(context, PREF_PUSH_TOKEN, "")
    }
}
