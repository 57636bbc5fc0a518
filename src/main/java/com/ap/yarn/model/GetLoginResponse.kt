/*
 * Holds a login reply: a status, a message and a GetLoginModel payload.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetLoginResponse(
    var status: String,
    var message: String,
    var data: GetLoginModel
) : Serializable {

}
