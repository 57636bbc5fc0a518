/*
 * One vault record: its id, owning user id, name, and creation and update times as strings.
 */
package com.ap.yarn.model

import java.io.Serializable

data class CreateVaultModel(
        var id: String,
        var user_id: String,
        var vVaultName: String,
        var created_at: String,
        var updated_at: String
) : Serializable
