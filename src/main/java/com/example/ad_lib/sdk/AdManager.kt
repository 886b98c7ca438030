/*
 * Central state for the SDK: init stores the application, reads the advertising id, fetches online
 * config at once and then hourly on a daemon timer, and copies the store's products and purchases
 * into BillingData. Activity-bound calls go through withActivity, which takes the activity last
 * recorded by onResume and runs the work on its UI thread, or only logs when onPause has cleared
 * it. Results go back to the single registered callBack. Banner and card views are kept in adViews
 * by kind, so each kind has at most one view on screen.
 */
package com.example.ad_lib.sdk

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.*
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.*
import android.text.format.DateUtils.HOUR_IN_MILLIS
import android.view.*
import android.widget.FrameLayout.LayoutParams
import com.example.ad_lib.sdk.bean.WCardAdSize
import com.example.ad_lib.sdk.enums.ShareMethod
import stubs.*
import java.lang.ref.WeakReference
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

object AdManager {
    /**
     * Request code for the notification permission; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private const val REQUEST_CODE = 0x50

    /**
     * Set by init; getVibrator and Preferences read it, so calling them before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    var isInitialized = false
    var openLog = false
    var timer: Timer? = null
    /**
     * Weak, so the SDK does not keep a finished activity alive; get() gives null once the activity
     * is collected or after onPause.
     */
    var currentActivity = WeakReference<Activity>(null)
    var callBack: WCommercialSDKCallBack? = null
    private var campaign = ""
    private var creative = ""
    /**
     * Keyed by "banner" or "card"; holds the view currently added for that kind.
     */
    private val adViews = HashMap<String, View>()

    fun init(application: Application) {
        this.application = application
        GaIdHolder.gaId = AdvertisingId.id
        OnlineConfig.fetch()
        // The first scheduled fetch waits an hour because the call above has just fetched.
        timer = fixedRateTimer(daemon = true, initialDelay = HOUR_IN_MILLIS, period = HOUR_IN_MILLIS) { OnlineConfig.fetch() }
        // += appends, so a second init adds the store lists again.
        BillingData.productList += PlayBilling.products
        BillingData.inAppPurchases += PlayBilling.inAppPurchases
        BillingData.subscriptions += PlayBilling.subscriptions
        isInitialized = true
    }

    fun registerSDKCallBack(activity: Activity, callBack: WCommercialSDKCallBack) {
        // Records the activity first, so ad calls made right after registration find it.
        onResume(activity)
        this.callBack = callBack
        activity.requestPermissions(arrayOf(POST_NOTIFICATIONS), REQUEST_CODE)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is checked, matching the single permission requested; an
        // empty array gives null and counts as not granted.
        if (requestCode == REQUEST_CODE && grantResults.firstOrNull() == PERMISSION_GRANTED) requestFcmToken(true)
    }

    fun onResume(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    fun onPause(activity: Activity) {
        // Clears only if the paused activity is the recorded one, so a pause that arrives after
        // the next activity's resume keeps the newer one.
        if (currentActivity.get() == activity) currentActivity = WeakReference(null)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = FbLogin.onActivityResult(requestCode, resultCode, data)

    fun requestFcmToken(notifyCallBack: Boolean) {
        SdkLog.log(SdkLog.TAG, Messaging.token)
        if (notifyCallBack) callBack?.onFCMToken(Messaging.token)
    }

    fun initFirebaseMessage(activity: Activity, messageIntent: Intent) {
        // A missing extra keeps the previous value instead of clearing it.
        campaign = messageIntent.getStringExtra("campaign") ?: campaign
        creative = messageIntent.getStringExtra("creative") ?: creative
    }

    fun getUserPropertyCampaign() = campaign

    fun getUserPropertyCreative() = creative

    fun showInterAd() = withActivity { AdNetwork.showFullScreenAd(false) { callBack?.onInterAdClose() } }

    fun showRewardAd() = withActivity { AdNetwork.showFullScreenAd(true) { callBack?.onRewardAdResult(it) } }

    /**
     * Location 1 pins the banner to the top; any other value pins it to the bottom.
     */
    fun showBannerAd(location: Int) =
        showAdView("banner", LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, if (location == 1) Gravity.TOP else Gravity.BOTTOM))

    fun hideBannerAd() = hideAdView("banner")

    fun showCardAd(size: WCardAdSize, leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int, rotate: Float) =
        showAdView("card", LayoutParams(size.width, size.height).apply { setMargins(leftMargin, topMargin, rightMargin, bottomMargin) }, rotate)

    fun hideCardAd() = hideAdView("card")

    fun isSplashAdDisable() = Preferences.getInstance().getBoolean(Decoder.decode("", ""))

    fun getVibrator() = application.getSystemService(Vibrator::class.java)!!

    fun vibrate(pattern: LongArray, repeat: Int) {
        // Before init this only logs and returns, so the unset application is never touched.
        if (!isInitialized) return SdkLog.log(SdkLog.TAG, Decoder.decode("", ""))
        getVibrator().vibrate(VibrationEffect.createWaveform(pattern, repeat))
    }

    fun requestReview(activity: Activity) = PlayReview.launch(activity)

    fun showMediationDebugger() = withActivity { AdNetwork.showMediationDebugger(it) }

    fun isSubscribeValid(productId: String) = BillingData.subscriptions.any { it.productId == productId }

    fun isNonConsumablePurchased(productId: String) = BillingData.inAppPurchases.any { it.productId == productId }

    fun subscribe(activity: Activity, productId: String) = launchBillingFlow(productId, true)

    fun purchase(activity: Activity, productId: String) = launchBillingFlow(productId, false)

    /**
     * When a record comes back, it is added to the matching BillingData list, so isSubscribeValid
     * or isNonConsumablePurchased see it; the callback gets true only then and false for null.
     */
    private fun launchBillingFlow(productId: String, isSubscription: Boolean) = PlayBilling.launchBillingFlow(productId, isSubscription) {
        if (it != null) (if (isSubscription) BillingData.subscriptions else BillingData.inAppPurchases) += it
        callBack?.onPurchaseResult(productId, it != null)
    }

    fun shareMessage(shareTitle: String, shareUrl: String, shareMethod: ShareMethod) = withActivity {
        // SYSTEM has a null package, which leaves the intent open to any app; FACEBOOK limits it
        // to that package.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(shareMethod.packageName)
            .putExtra(Intent.EXTRA_TEXT, "$shareTitle $shareUrl")
        it.startActivity(Intent.createChooser(intent, shareTitle))
    }

    private fun showAdView(kind: String, params: LayoutParams, rotate: Float = 0f) = withActivity {
        // Removes any earlier view of the same kind first, so a repeated show replaces the view
        // instead of stacking another.
        hideAdView(kind)
        adViews[kind] = AdNetwork.createAdView(it).apply { rotation = rotate }
        it.addContentView(adViews[kind], params)
    }

    private fun hideAdView(kind: String) {
        // The view is detached from whatever parent it was added to; a view that was never
        // attached is just dropped from the map.
        adViews.remove(kind)?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    /**
     * Returns Unit either way; with no current activity the block is skipped and only a log line
     * is written.
     */
    private fun withActivity(block: (Activity) -> Unit) =
        currentActivity.get()?.let { it.runOnUiThread { block(it) } } ?: SdkLog.log(SdkLog.TAG, "No current activity")
}
