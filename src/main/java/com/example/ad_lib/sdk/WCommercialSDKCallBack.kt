/*
 * Receives each asynchronous SDK result; AdManager calls whichever instance registerSDKCallBack
 * last stored.
 */
package com.example.ad_lib.sdk

interface WCommercialSDKCallBack {
    fun onInterAdClose()
    fun onRewardAdResult(isRewarded: Boolean)
    fun onPurchaseResult(productId: String, isSuccess: Boolean)
    fun onLoginFBResult(isSuccess: Boolean)
    fun onFCMToken(token: String)
}
