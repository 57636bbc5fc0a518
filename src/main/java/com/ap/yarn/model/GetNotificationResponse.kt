/*
 * Wraps a status, a message and a list of GetNotificationModel records.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetNotificationResponse(
    var status: String,
    var message: String,
    var data: ArrayList<GetNotificationModel>,
) : Serializable {

}
