/*
 * Read-only, Serializable wrapper of a status, a message and one GetHelpSupportModel, not a list.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetHelpSupportResponse(

    val status: String,
    val message: String,
    val data: GetHelpSupportModel

) : Serializable
