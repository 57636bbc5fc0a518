/*
 * Holds one notification record, keeping every field, even the user count and dates, as a String.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetNotificationModel(
    var id: String,
    var vTitle: String,
    var vMessage: String,
    var nUserCount: String,
    var isActive: String,
    var dCreatedDate: String,
    var dModifiedDate: String
) : Serializable {

}
