/*
 * Status and message of a create-vault reply, with the vault records it returns.
 */
package com.ap.yarn.model

import java.io.Serializable
import java.util.ArrayList

data class CreateVaultResponse(
        var status: String,
        var message: String,
        var data: ArrayList<CreateVaultModel>
) : Serializable
