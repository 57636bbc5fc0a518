/*
 * Puts a status, a message and a list of vaults in one serializable data class.
 */
package com.ap.yarn.model

import java.io.Serializable
import java.util.ArrayList

data class GetVaultListResponse(
        var status: String,
        var message: String,
        var data: ArrayList<GetVaultListModel>
):Serializable {

}
