/*
 * Holds the status string and message of an add-question-to-vault reply.
 */
package com.ap.yarn.model

import java.io.Serializable

data class AddQuestionToVaultResponse(
        var status: String,
        var message: String
) : Serializable
