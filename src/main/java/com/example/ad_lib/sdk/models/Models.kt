/*
 * Store product details and purchase records, as kept in BillingData.
 */
package com.example.ad_lib.sdk.models

data class ProductInfo(val productId: String, val title: String, val price: String)

data class PurchaseInfo(val productId: String, val purchaseToken: String, val purchaseTime: Long)
