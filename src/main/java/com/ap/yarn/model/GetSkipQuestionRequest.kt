/*
 * Holds category, subcategory and current question ids as read-only string properties.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetSkipQuestionRequest
    (
    val category_id: String,
    val subcategory_id: String,
    val currentQuestionsId: String
): Serializable
