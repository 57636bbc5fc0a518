/*
 * Wraps one SharedPreferences file behind typed get and set helpers, and opens it through
 * getPreferences on every call instead of holding a reference, so each method needs only a
 * Context. Writes go through apply(), and clearLogin builds on setBoolean and setString to reset
 * the sign-in keys.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored values, kept in the default preferences file of the package
 * ("<package>_preferences"), the file PreferenceManager.getDefaultSharedPreferences uses.
 */
object PreferenceUtils {

    private fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * Returns defaultValue when the key was never stored.
     */
    fun getString(context: Context, key: String, defaultValue: String): String {
        // The elvis guards the platform type, so a null from getString also yields defaultValue.
        return getPreferences(context).getString(key, defaultValue) ?: defaultValue
    }

    /**
     * apply() writes to disk in the background; the value is readable at once.
     */
    fun setString(context: Context, key: String, value: String?) {
        // A null value removes the key, so a later getString returns its defaultValue.
        getPreferences(context).edit().putString(key, value).apply()
    }

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        return getPreferences(context).getBoolean(key, defaultValue)
    }

    fun setBoolean(context: Context, key: String, value: Boolean) {
        getPreferences(context).edit().putBoolean(key, value).apply()
    }

    /**
     * Ends the stored sign-in: "is_login" false and every stored user field blanked.
     */
    fun clearLogin(context: Context) {
        setBoolean(context, "is_login", false)
        for (key in listOf(
            "pref_user_id", "pref_user_first_name", "pref_user_last_name", "pref_user_email",
            "pref_user_city", "pref_user_country", "pref_user_apitoken", "pref_user_imagepath",
            "pref_user_is_notification_enabled", "pref_user_device_type", "pref_user_is_active"
        )) {
            // Keys are set to "" rather than removed, so a later getString returns "" and not the
            // caller's default.
            setString(context, key, "")
        }
    }
}
