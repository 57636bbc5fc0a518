/*
 * Pairs a question id with its question text, both stored as strings.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetSkipQuestionModel
    (
    var id : String,
    var vQuestion : String
): Serializable
