/*
 * Holds the product list and owned purchases in memory, filled at init and by completed billing
 * flows; clear empties all three.
 */
package com.example.ad_lib.sdk

import com.example.ad_lib.sdk.models.*

object BillingData {
    val productList = ArrayList<ProductInfo>()
    val inAppPurchases = ArrayList<PurchaseInfo>()
    val subscriptions = ArrayList<PurchaseInfo>()

    fun clear() = listOf(productList, inAppPurchases, subscriptions).forEach { it.clear() }
}
