/*
 * Names, both by id, the vault and the question within it to remove.
 */
package com.ap.yarn.model

import java.io.Serializable

data class DeleteVaultQuestionRequest(
        var vault_id: String,
        var question_id: String
) : Serializable
