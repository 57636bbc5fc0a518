/*
 * Holds one in-app purchase record's fields as read-only values, with purchaseTime as a Long and
 * purchaseState and quantity as Ints.
 */
package com.ap.yarn.model

data class InAppPurchaseSkuDetailModel(
    val acknowledged: Boolean,
    val autoRenewing: Boolean,
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseState: Int,
    val purchaseTime: Long,
    val purchaseToken: String,
    val quantity: Int
)
