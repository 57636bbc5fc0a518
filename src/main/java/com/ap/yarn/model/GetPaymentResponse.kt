/*
 * Wraps a status, a message and a GetPaymentModel payload in a Serializable data class.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetPaymentResponse(
        var status: String,
        var message: String,
        var data: GetPaymentModel

) : Serializable
