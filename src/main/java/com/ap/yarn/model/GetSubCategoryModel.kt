/*
 * Holds one sub-category record as eleven mutable Strings, so numeric, flag and date values must
 * be parsed by callers.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetSubCategoryModel(
    var id: String,
    var nCategoryId: String,
    var vName: String,
    var vImagePath: String,
    var nMaxPlayer: String,
    var nQuestionsPerPlayer: String,
    var isPremium: String,
    var nSequenceNo: String,
    var isActive: String,
    var dCreatedDate: String,
    var dModifiedDate: String

) : Serializable
