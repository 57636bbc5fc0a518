/*
 * Holds a status string, a message and a mutable list of question models.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetVaultQuestionsResponse(
    var status: String,
    var message: String,
    var data: ArrayList<GetQuestionsModel>
) : Serializable
