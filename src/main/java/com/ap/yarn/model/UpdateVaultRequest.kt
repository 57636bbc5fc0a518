/*
 * Pairs a new vault name with the vault id, both as mutable strings.
 */
package com.ap.yarn.model

import java.io.Serializable

data class UpdateVaultRequest(
    var vVaultName: String,
    var vault_id: String
) : Serializable
