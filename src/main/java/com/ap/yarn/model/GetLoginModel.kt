/*
 * Holds one user's account record as plain strings, with only id required; it is Serializable for
 * Java object serialization.
 */
package com.ap.yarn.model

import java.io.Serializable

/**
 * Every field but id is nullable and defaults to an empty string, so an absent value may be either
 * null or empty.
 */
data class GetLoginModel(
    var id: String,
    var vFirstName: String? = "",
    var vLastName: String? = "",
    var vEmail: String? = "",
    var vCity: String? = "",
    var vCountry: String? = "",
    var vApiToken: String? = "",
    var vPushToken: String? = "",
    var vImagePath: String? = "",
    var isNotificationEnabled: String? = "",
    var nDeviceType: String? = "",
    var dAppLastUsage: String? = "",
    var isActive: String? = "",
    var nSignUpType: String? = "",
    var nLoginType: String? = "",
    var dModifiedDate: String? = "",
    var dCreatedDate: String? = ""
) : Serializable
