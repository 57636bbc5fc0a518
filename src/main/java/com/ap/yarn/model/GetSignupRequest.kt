/*
 * Groups sign-up fields, including the password, its confirmation, the device type and the push
 * token, all as mutable strings.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetSignupRequest
    (
    var vFirstName: String,
    var vLastName: String,
    var vEmail: String,
    var vPassword: String,
    var vPassConf: String,
    var nDeviceType: String,
    var vPushToken: String
): Serializable
