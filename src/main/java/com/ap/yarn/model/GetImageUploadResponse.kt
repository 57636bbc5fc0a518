/*
 * Mutable, Serializable wrapper of a status, a message and one GetImageUploadModel, not a list.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetImageUploadResponse (
    var status: String,
    var message: String,
    var data: GetImageUploadModel

) : Serializable
