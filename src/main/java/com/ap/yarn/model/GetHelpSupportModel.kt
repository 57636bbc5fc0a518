/*
 * Read-only, Serializable record whose ids, subject, message, isActive flag and both dates are all
 * plain strings.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetHelpSupportModel(

    val id: String,
    val nUserId: String,
    val vSubject: String,
    val vMessage: String,
    val isActive: String,
    val dModifiedDate: String,
    val dCreatedDate: String

) : Serializable
