/*
 * Holds one question record with its category and subcategory ids and names, string dates and
 * vault fields.
 */
package com.ap.yarn.model

import java.io.Serializable

/**
 * No field has a default, so all sixteen must be supplied; isActive is a String while isInVault is
 * a Boolean.
 */
data class GetQuestionsModel(
    var id: String,
    var nCategoryId: String,
    var nSubCategoryId: String,
    var vQuestion: String,
    var isActive: String,
    var dCreatedDate: String,
    var dModifiedDate: String,
    var isInVault: Boolean,
    var vaultData: String,
    var user_id: String,
    var vault_id: String,
    var question_id: String,
    var created_at: String,
    var updated_at: String,
    var category_name: String,
    var subcategory_name: String
) : Serializable
