/*
 * Mutable, Serializable holder with a single vEmail string as its only field.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetForgotPasswordRequest(

    var vEmail: String

) : Serializable
