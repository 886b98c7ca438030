package com.example.ad_lib.sdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils

import com.example.ad_lib.sdk.bean.FaceBookInfo
import com.example.ad_lib.sdk.bean.WCardAdSize
import com.example.ad_lib.sdk.enums.ShareMethod
import com.example.ad_lib.sdk.models.ProductInfo
import com.example.ad_lib.sdk.models.PurchaseInfo

object WCommercialSDK {

    /**
     * Please remember to call the init method when your application is started.
     */
    fun init(application: Application) {
        AdManager.init(application)
    }

    /**
     * Register SDKCallBack
     * @param activity Your Activity object
     * @param adCallBack Pass in an object that implements the WCommercialSDKCallBack interface
     */
    fun registerSDKCallBack(activity: Activity, adCallBack: WCommercialSDKCallBack) {
        AdManager.registerSDKCallBack(activity, adCallBack)
    }

    /**
     * Please remember to call this method in the onResume() method of Activity
     */
    fun onResume(activity: Activity) {
        AdManager.onResume(activity)
    }

    /**
     * Please remember to call this method in the onPause() method of Activity
     */
    fun onPause(activity: Activity) {
        AdManager.onPause(activity)
    }

    /**
     * Please remember to call this method in the onDestroy() method of your Activity or Application
     */
    fun onDestroy() {
        AdManager.timer?.cancel()
        BillingData.clear()
        SdkCore.release()
    }

    /**
     * Please remember to call this method in the onActivityResult() method of your Activity
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AdManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Please remember to call this method in the onRequestPermissionsResult() method of your Activity
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        AdManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Passes a Firebase message intent to the SDK.
     * @param activity Your Activity
     * @param messageIntent Firebase's Intent object
     */
    fun initFirebaseMessage(activity: Activity, messageIntent: Intent) {
        AdManager.initFirebaseMessage(activity, messageIntent)
    }

    /**
     * @return The campaign user property.
     */
    fun getUserPropertyCampaign(): String {
        return AdManager.getUserPropertyCampaign()
    }

    /**
     * @return The creative user property.
     */
    fun getUserPropertyCreative(): String {
        return AdManager.getUserPropertyCreative()
    }

    /**
     * @param isOpenLog Whether to output logs
     */
    fun setOpenLog(isOpenLog: Boolean) {
        AdManager.openLog = isOpenLog
    }

    /**
     * Display regular full screen ads.
     */
    fun showInterAd() {
        AdManager.showInterAd()
    }

    /**
     * Display rewarded ads.
     */
    fun showRewardAd() {
        AdManager.showRewardAd()
    }

    /**
     * Displays a banner ad at the default position.
     */
    fun showBannerAd() {
        AdManager.showBannerAd(0)
    }

    /**
     * Displays banner ads on the screen based on the specified position.
     * @param location The position of the banner ad on the screen.
     */
    fun showBannerAd(location: Int) {
        AdManager.showBannerAd(location)
    }

    /**
     * Hide the banner ad.
     */
    fun hideBannerAd() {
        AdManager.hideBannerAd()
    }

    /**
     * Displays the card ad.
     */
    fun showCardAd(
        size: WCardAdSize,
        leftMargin: Int,
        topMargin: Int,
        rightMargin: Int,
        bottomMargin: Int,
        rotate: Float
    ) {
        AdManager.showCardAd(
            size, leftMargin, topMargin, rightMargin, bottomMargin, rotate
        )
    }

    /**
     * Hide the card ads and stop displaying them.
     */
    fun hideCardAd() {
        AdManager.hideCardAd()
    }

    fun setSplashAdDisable(isRemoveAd: Boolean) {
        Preferences.getInstance()
            .putBoolean(isRemoveAd, Decoder.decode("", ""))
    }

    /**
     * @return Whether the splash ad is disabled.
     */
    fun isSplashAdDisable(): Boolean {
        return AdManager.isSplashAdDisable()
    }

    /**
     * Launch the Facebook login process.
     */
    fun loginFB() {
        if (!AdManager.isInitialized) {
            SdkLog.log(SdkLog.TAG, Decoder.decode("", ""))
            return
        }
        AdManager.currentActivity.get()?.let { activity ->
            FbLogin.login(activity)
        }
    }

    /**
     * Get information about the Facebook user who logged in.
     */
    fun getFaceBookInfo(): FaceBookInfo? {
        val json = Preferences.getInstance().sharedPreferences.getString(Decoder.decode("", ""), null)
        return if (!TextUtils.isEmpty(json)) {
            JsonUtils.fromJson(json, FaceBookInfo::class.java)
        } else {
            null
        }
    }

    /**
     * Request the FCM token.
     */
    fun requestFCMToken() {
        AdManager.requestFcmToken(true)
    }

    /**
     * Pop up the in-app review prompt.
     */
    fun requestReview(activity: Activity) {
        AdManager.requestReview(activity)
    }

    /**
     * Trigger device vibration.
     */
    fun vibrate(milliseconds: Long) {
        if (!AdManager.isInitialized) {
            SdkLog.log(SdkLog.TAG, Decoder.decode("", ""))
            return
        }
        VibrationHelper.vibrate(AdManager.getVibrator(), milliseconds)
    }

    fun vibrate(pattern: LongArray, repeat: Int) {
        AdManager.vibrate(pattern, repeat)
    }

    /**
     * Stop vibration that might be currently active.
     */
    fun vibrateCancel() {
        if (!AdManager.isInitialized) {
            SdkLog.log(SdkLog.TAG, Decoder.decode("", ""))
            return
        }
        VibrationHelper.cancel(AdManager.getVibrator())
    }

    fun getGaId(): String? {
        if (!AdManager.isInitialized) {
            SdkLog.log(SdkLog.TAG, Decoder.decode("", ""))
            return ""
        }
        if (TextUtils.isEmpty(GaIdHolder.gaId)) {
            GaIdHolder.gaId = Preferences.getInstance().sharedPreferences.getString(Decoder.decode("", ""), null)
        }
        return GaIdHolder.gaId
    }

    /**
     * Display the mediation debugger
     */
    fun showMediationDebugger() {
        AdManager.showMediationDebugger()
    }

    /**
     * Checks the status of a subscription based on its ID
     * @return true if the subscription is active, otherwise false
     */
    fun isSubscribeValid(productId: String): Boolean {
        return AdManager.isSubscribeValid(productId)
    }

    /**
     * Check the status of a purchase based on its ID
     * @return true if the purchase was successful, otherwise false
     */
    fun isNonConsumablePurchased(productId: String): Boolean {
        return AdManager.isNonConsumablePurchased(productId)
    }

    /**
     * Subscribe to a product
     * @param activity Your activity
     * @param productId Your subscription Id
     */
    fun subscribe(activity: Activity, productId: String) {
        AdManager.subscribe(activity, productId)
    }

    /**
     * Start the payment for a product.
     * @param activity Your activity
     * @param productId Your productId
     */
    fun purchase(activity: Activity, productId: String) {
        AdManager.purchase(activity, productId)
    }

    /**
     * @return Get the list of products that the user has successfully purchased.
     */
    fun getPurchaseInfoList(): List<PurchaseInfo> {
        val purchaseInfoList = ArrayList<PurchaseInfo>()
        val inAppPurchases = BillingData.inAppPurchases
        if (inAppPurchases.isNotEmpty()) {
            purchaseInfoList.addAll(inAppPurchases)
        }
        val subscriptions = BillingData.subscriptions
        if (subscriptions.isNotEmpty()) {
            purchaseInfoList.addAll(subscriptions)
        }
        return purchaseInfoList
    }

    /**
     * Share a text message
     * @param shareTitle Your title
     * @param shareUrl Your url
     * @param shareMethod Type of message for sharing
     */
    fun shareMessage(shareTitle: String, shareUrl: String, shareMethod: ShareMethod) {
        AdManager.shareMessage(shareTitle, shareUrl, shareMethod)
    }

    /**
     * @return The list of products.
     */
    fun getProductList(): List<ProductInfo> {
        return BillingData.productList
    }

    /**
     * @return The online configuration.
     */
    fun getOnlineConfig(): String {
        return OnlineConfig.getConfig()
    }
}
