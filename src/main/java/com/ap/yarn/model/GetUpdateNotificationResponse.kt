/*
 * Groups a status string and a message string in one serializable data class.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetUpdateNotificationResponse(
        var status: String,
        var message: String,
):Serializable {

}
