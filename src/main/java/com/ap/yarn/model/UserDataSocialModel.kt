/*
 * Holds a user's social sign-in details. Only signupType must be given; every other field is a
 * nullable string that defaults to empty.
 */
package com.ap.yarn.model

import com.ap.yarn.utils.SignUpType

import java.io.Serializable

data class UserDataSocialModel(
    val getEmailId: String? = "",
    val getDisplayName: String? = "",
    val getFirstName: String? = "",
    val getLastName: String? = "",
    val getProfilePictureUri: String? = "",
    val getIdToken: String? = "",
    val signupType: SignUpType,
    val getPublicKeyCredential: String? = "",
) : Serializable
