/*
 * Request body carrying only the name of the vault to create.
 */
package com.ap.yarn.model

import java.io.Serializable

data class CreateVaultRequest(
        var vVaultName: String
) : Serializable
