/*
 * Holds a profile's fields as strings, including its flags and dates.
 */
package com.ap.yarn.model

import java.io.Serializable

/**
 * As a plain class rather than a data class, it gets no generated equals or copy.
 */
class GetUpdateProfileModel(
    var id: String,
    var vFirstName: String,
    var vLastName: String,
    var vEmail: String,
    var vCity: String,
    var vCountry: String,
    var vApiToken: String,
    var vPushToken: String,
    var isNotificationEnabled: String,
    var nDeviceType: String,
    var dAppLastUsage: String,
    var isActive: String,
    var dCreatedDate: String,
    var dModifiedDate: String
):Serializable
