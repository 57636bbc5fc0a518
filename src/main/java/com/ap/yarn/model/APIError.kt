/*
 * Carries one error message; it is Serializable, so it can be put into an Intent extra or a
 * Bundle.
 */
package com.ap.yarn.model

import java.io.Serializable

data class APIError(
        var message: String
) : Serializable
