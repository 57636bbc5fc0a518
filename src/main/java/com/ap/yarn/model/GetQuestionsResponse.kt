/*
 * Wraps a status, a message and a list of question models; all three fields stay mutable.
 */
package com.ap.yarn.model

import java.io.Serializable
import java.util.ArrayList

data class GetQuestionsResponse
    (
    var status : String,
    var message : String,
    var data : ArrayList<GetQuestionsModel>
): Serializable
