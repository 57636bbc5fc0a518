/*
 * Status, message and profile data of the update-profile reply, as read by EditProfileActivity.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetUpdateProfileResponse(
        var status: String,
        var message: String,
        var data: GetUpdateProfileModel
) : Serializable
