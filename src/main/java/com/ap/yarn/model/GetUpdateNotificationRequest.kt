/*
 * Carries a single notification-enabled flag, held as a String rather than a Boolean.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetUpdateNotificationRequest(
    var isNotificationEnabled: String
) : Serializable
