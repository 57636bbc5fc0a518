/*
 * Holds one term-condition record whose text, active flag and dates are all Strings.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetTermConditionModel(
    var id: String,
    var vDesc: String,
    var isActive: String,
    var dModifiedDate: String,
    var dCreatedDate: String
) : Serializable
