/*
 * Mutable, Serializable pair of an id and a vName, both held as strings.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetCountryModel(

    var id: String,
    var vName: String

) : Serializable
