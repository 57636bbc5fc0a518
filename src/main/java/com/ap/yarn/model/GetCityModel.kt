/*
 * One city record; id, nParentId, active flag and both dates are all held as Strings.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetCityModel(
    var id: String,
    var vName: String,
    var vType: String,
    var nParentId: String,
    var isActive: String,
    var dCreatedDate: String,
    var dModifiedDate: String
) : Serializable
