/*
 * Describes one vault with its status, timestamps and questions, and all of it is serializable.
 */
package com.ap.yarn.model

import java.io.Serializable
import java.util.ArrayList

/**
 * The count is its own string field, and nothing here ties it to the size of the question list.
 */
data class GetVaultListModel(
    var id: String,
    var user_id: String,
    var vVaultName: String,
    var eStatus: String,
    var created_at: String,
    var updated_at: String,
    var vault_questions_count: String,
    var vault_questions: ArrayList<GetQuestionsModel>
):Serializable {
}
