/*
 * Wraps the call's status and message strings with a list of category records.
 */
package com.ap.yarn.model

import java.io.Serializable
import java.util.ArrayList

data class GetCategoryResponse(
    var status: String,
    var message: String,
    var data: ArrayList<GetCategoryModel>
) : Serializable
