/*
 * Pairs a status and message with one term-condition record, not a list.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetTermConditionResponse(
    var status: String,
    var message: String,
    var data: GetTermConditionModel
) : Serializable
