/*
 * A serializable data class that holds name, city, country and image path strings.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetUpdateProfileRequest(
        var vFirstName: String,
        var vLastName: String,
        var vCity: String,
        var vCountry: String,
        var vImagePath: String,
):Serializable {

}
