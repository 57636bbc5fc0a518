/*
 * One category record; every field, including id, sequence number, active flag and dates, is held
 * as a String.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetCategoryModel(
    var id: String,
    var vName: String,
    var vImagePath: String,
    var vSubCategoryBackgroundPath: String,
    var nSequenceNo: String,
    var isActive: String,
    var dCreatedDate: String,
    var dModifiedDate: String,
    var tDescription: String,
) : Serializable
