/*
 * Checks sign-in form input: an email against Android's address pattern, and a password against a
 * fixed strength rule.
 */
package com.ap.yarn.utils

import android.text.TextUtils
import android.util.Patterns

import java.util.regex.Pattern

object Validation {

    /**
     * Minimum 8 characters with at least 1 uppercase letter, 1 lowercase letter, 1 number and 1
     * special character (R.string.your_password_must_be_minimum_8_characters_long_...).
     */
    private val PASSWORD_PATTERN: Pattern =
        Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^a-zA-Z0-9\\s]).{8,}$")

    fun isValidEmail(email: String): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Example: "Abcdef1!" passes, while "abcdefg1" fails because it has no uppercase letter and no
     * symbol. Spaces count toward the eight characters but never as the symbol.
     */
    fun isValidPassword(password: String): Boolean {
        return PASSWORD_PATTERN.matcher(password).matches()
    }
}
