/*
 * Holds a subcategory id and a player count, both kept as strings, in one serializable object.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetQuestionsRequest
    (
    var nSubCategoryId: String,
    var nNoOfPlayer: String
): Serializable
