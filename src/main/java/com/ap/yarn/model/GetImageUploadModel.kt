/*
 * Mutable, Serializable holder with a single vImagePath string as its only field.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetImageUploadModel(

    var vImagePath: String
) : Serializable
