/*
 * Pairs a status and message with a list of sub-category records.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetSubCategoryResponse(
    var status: String,
    var message: String,
    var data: ArrayList<GetSubCategoryModel>
) : Serializable
