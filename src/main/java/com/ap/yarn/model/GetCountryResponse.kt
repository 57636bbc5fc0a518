/*
 * Mutable, Serializable wrapper of a status, a message and an ArrayList of GetCountryModel.
 */
package com.ap.yarn.model

import java.io.Serializable
import java.util.ArrayList

data class GetCountryResponse(

    var status: String,
    var message: String,
    var data: ArrayList<GetCountryModel>

) : Serializable
