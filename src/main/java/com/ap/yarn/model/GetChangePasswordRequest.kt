/*
 * Carries three password strings: vOldPassword, vPassword and vPassConf.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetChangePasswordRequest(
    var vOldPassword: String,
    var vPassword: String,
    var vPassConf: String
) : Serializable
