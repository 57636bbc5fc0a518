/*
 * Holds one payment record as plain Strings, so the amount, type, device type and dates must be
 * parsed before arithmetic or comparison.
 */
package com.ap.yarn.model

import java.io.Serializable

data class GetPaymentModel(
    var id: String,
    var nUserId: String,
    var vInAppProductId: String,
    var dAmount: String,
    var nType: String,
    var dExpireDate: String,
    var vTransactionId: String,
    var vReceiptData: String,
    var nDeviceType: String,
    var isActive: String,
    var dModifiedDate: String,
    var dCreatedDate: String
) : Serializable {

}
