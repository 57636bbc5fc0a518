/*
 * Wraps a status, a message and a list of skip-question models in one serializable object.
 */
package com.ap.yarn.model

import java.io.Serializable
import java.util.ArrayList

data class GetSkipQuestionResponse
    (
    var status : String,
    var message : String,
    var data : ArrayList<GetSkipQuestionModel>
): Serializable
