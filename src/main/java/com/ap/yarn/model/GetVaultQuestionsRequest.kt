/*
 * A serializable data class that carries a single vault id string.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetVaultQuestionsRequest(
        var vault_id: String
):Serializable {


}
