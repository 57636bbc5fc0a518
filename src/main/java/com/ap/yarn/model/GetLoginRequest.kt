/*
 * Gathers credentials, names, push token and type codes as non-null strings defaulting to empty,
 * so an unset field reads as empty, never null.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetLoginRequest(
    var vEmail: String = "",
    var vPassword: String = "",
    var vPushToken: String = "",
    var vProviderKey: String = "",
    var vFirstName: String = "",
    var vLastName: String = "",
    var nSignUpType: String = "",
    var nLoginType: String = "",
    var nDeviceType: String = "",
) : Serializable
