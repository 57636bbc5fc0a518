/*
 * Carries only a single nParentId string, sent as the whole request.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetCityRequest(
    var nParentId: String
) : Serializable
