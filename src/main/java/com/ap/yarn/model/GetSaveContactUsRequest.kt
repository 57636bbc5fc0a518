/*
 * Carries a subject and a message text together as one serializable data object.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetSaveContactUsRequest
    (
    var vSubject: String,
    var vMessage: String

): Serializable
