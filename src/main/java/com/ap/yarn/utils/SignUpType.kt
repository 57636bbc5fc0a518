/*
 * Lists the three sign-in kinds, each paired with the string code held in signupType.
 */
package com.ap.yarn.utils

/**
 * How an account signs in, sent to the API as nSignUpType and nLoginType and stored back from
 * nLoginType under "pref_user_signup_type". Only email accounts have a password to change.
 */
enum class SignUpType(val signupType: String) {
    LoginTypeEmail("1"),
    SignUpTypeGoogle("2"),
    SignUpTypeApple("3")
}
