/*
 * Holds payment fields as mutable strings, each defaulting to empty except nDeviceType, which
 * defaults to "1".
 */
package com.ap.yarn.model

data class GetPaymentRequest(
        var vInAppProductId: String = "",
        var dAmount: String = "",
        var nType: String = "",
        var dExpireDate: String = "",
        var vTransactionId: String = "",
        var vReceiptData: String = "",
        var nDeviceType: String = "1"
)
