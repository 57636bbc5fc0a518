/*
 * Mutable, Serializable wrapper of a status, a message and an ArrayList of GetCityModel.
 */
package com.ap.yarn.model

import java.io.Serializable
import java.util.ArrayList

data class GetCityResponse(

    var status: String,
    var message: String,
    var data: ArrayList<GetCityModel>

) : Serializable
