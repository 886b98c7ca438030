/*
 * Drives the SDK facade under Robolectric: each test builds a resumed activity, initialises the
 * SDK with its application and registers a proxy callback that records the last argument of every
 * callback call into told, so assertions compare told with an expected sequence. Stub services
 * from the stubs package supply ad, billing, token and config results, and tests seed or clear
 * them to choose a branch. Property initialisers run in declaration order, so config is published
 * before init and the activity exists before content is looked up.
 */
package com.example.ad_lib.sdk

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.*
import android.view.ViewGroup
import com.example.ad_lib.sdk.bean.*
import com.example.ad_lib.sdk.enums.ShareMethod
import com.example.ad_lib.sdk.models.PurchaseInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import stubs.*
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WCommercialSDKTest {
    /**
     * Published before init runs in the activity initialiser below, and onlineConfig expects to
     * read this value back.
     */
    private val config = "{1}".also { RemoteConfig.published = it }
    private val told = ArrayList<Any?>()
    /**
     * Every callback method is answered by recording its last argument, or null for a method
     * without arguments such as onInterAdClose; the Boolean from add is discarded because every
     * callback method returns Unit.
     */
    private val callBack = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WCommercialSDKCallBack::class.java)) { _, _, args ->
        told.add(args?.last())
    } as WCommercialSDKCallBack
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        WCommercialSDK.init(it.application)
        WCommercialSDK.registerSDKCallBack(it, callBack)
    }
    /**
     * The activity's content frame, where ad views added with addContentView appear as children.
     */
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)!!

    /**
     * Expected: while paused, showInterAd reports nothing; after resume it reports onInterAdClose
     * once, recorded as null; after onDestroy, getGaId is empty and vibrate leaves the vibrator
     * off.
     */
    @Test
    fun lifecycle() = WCommercialSDK.run {
        onPause(activity)
        showInterAd()
        onResume(activity)
        showInterAd()
        onDestroy()
        vibrate(100)
        assertEquals(listOf(null, "", false), told + getGaId() + shadowOf(AdManager.getVibrator()).isVibrating)
    }

    /**
     * The stub ad network closes rewarded ads as earned, so a single true is expected.
     */
    @Test
    fun rewardAd() = WCommercialSDK.run { showRewardAd(); assertEquals(listOf(true), told) }

    /**
     * The second show must remove the first banner before adding its own, so one child remains,
     * and hiding leaves the frame empty.
     */
    @Test
    fun secondBannerReplacesTheFirst() = WCommercialSDK.run {
        showBannerAd(1)
        showBannerAd()
        assertEquals(1, content.childCount)
        hideBannerAd()
        assertEquals(0, content.childCount)
    }

    /**
     * The card's layout width comes straight from WCardAdSize.width, 300 here.
     */
    @Test
    fun cardAd() = WCommercialSDK.run {
        showCardAd(WCardAdSize(300, 200), 1, 2, 3, 4, 9f)
        assertEquals(300, content.getChildAt(0).layoutParams.width)
    }

    /**
     * Expects the value written by setSplashAdDisable to be what isSplashAdDisable reads.
     */
    @Test
    fun splashAdSwitch() = WCommercialSDK.run { setSplashAdDisable(true); assertTrue(isSplashAdDisable()) }

    /**
     * Replays the request code of the activity that loginFB started, with RESULT_OK and an intent
     * carrying id, name and token, and expects getFaceBookInfo to return those three.
     */
    @Test
    fun facebookLogin() = WCommercialSDK.run {
        loginFB()
        val answer = Intent().putExtra("id", "1").putExtra("name", "A").putExtra("token", "t")
        onActivityResult(shadowOf(activity).nextStartedActivityForResult.requestCode, Activity.RESULT_OK, answer)
        assertEquals(FaceBookInfo("1", "A", "t"), getFaceBookInfo())
    }

    /**
     * Replays the permission request once denied and once granted; only the granted result may
     * report the token, so told holds exactly one token.
     */
    @Test
    fun pushTokenOnlyWhenGranted() = shadowOf(activity).lastRequestedPermission.run {
        for (result in intArrayOf(PERMISSION_DENIED, PERMISSION_GRANTED)) WCommercialSDK.onRequestPermissionsResult(requestCode, requestedPermissions, intArrayOf(result))
        assertEquals(listOf(Messaging.token), told)
    }

    /**
     * Campaign c and creative k from the message intent are read back joined as ck.
     */
    @Test
    fun pushMessageUserProperties() = WCommercialSDK.run {
        initFirebaseMessage(activity, Intent().putExtra("campaign", "c").putExtra("creative", "k"))
        assertEquals("ck", getUserPropertyCampaign() + getUserPropertyCreative())
    }

    /**
     * Only the call made while logging is on may reach Log, so exactly one entry under the
     * WCommercialSDK tag is expected.
     */
    @Test
    fun logSwitch() = WCommercialSDK.run {
        setOpenLog(true)
        requestFCMToken()
        setOpenLog(false)
        requestFCMToken()
        assertEquals(1, ShadowLog.getLogsForTag("WCommercialSDK").size)
    }

    @Test
    fun inAppReview() = WCommercialSDK.run { requestReview(activity); assertTrue(ShadowDialog.getLatestDialog().isShowing) }

    @Test
    fun vibration() = WCommercialSDK.run { vibrate(100); assertTrue(shadowOf(AdManager.getVibrator()).isVibrating) }

    /**
     * getGaId must return the id that the advertising stub produced.
     */
    @Test
    fun advertisingId() = assertEquals(AdvertisingId.id, WCommercialSDK.getGaId())

    @Test
    fun mediationDebugger() = WCommercialSDK.run { showMediationDebugger(); assertTrue(ShadowDialog.getLatestDialog().isShowing) }

    /**
     * No stored purchase exists for gems, so the stub flow yields null: the callback reports false
     * and the product stays unpurchased.
     */
    @Test
    fun billingIsUnpaid() = WCommercialSDK.run {
        purchase(activity, "gems")
        assertEquals(listOf(false, false), told + isNonConsumablePurchased("gems"))
    }

    /**
     * The store record is seeded before subscribing and cleared afterwards; isSubscribeValid must
     * still be true, so the SDK has to keep its own copy of the purchase.
     */
    @Test
    fun storeRecordMakesSubscriptionPaid() = WCommercialSDK.run {
        PlayBilling.subscriptions += PurchaseInfo("vip", "t", 1)
        subscribe(activity, "vip")
        PlayBilling.subscriptions.clear()
        assertEquals(listOf(true, true), told + isSubscribeValid("vip"))
    }

    /**
     * The started activity is the chooser; the share intent sits inside it under EXTRA_INTENT,
     * with text made of title, space and url, and the Facebook package set.
     */
    @Test
    fun shareMessage() = WCommercialSDK.run {
        shareMessage("Hi", "https://a.b", ShareMethod.FACEBOOK)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Hi https://a.b com.facebook.katana", share.getStringExtra(Intent.EXTRA_TEXT) + " " + share.`package`)
    }

    @Test
    fun onlineConfig() = assertEquals(config, WCommercialSDK.getOnlineConfig())
}
