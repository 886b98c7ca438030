/*
 * release removes both ad views and detaches the activity and callback; vibrate then refuses until
 * init runs again.
 */
package com.example.ad_lib.sdk

import java.lang.ref.WeakReference

object SdkCore {
    fun release() = with(AdManager) {
        hideBannerAd()
        hideCardAd()
        currentActivity = WeakReference(null)
        callBack = null
        isInitialized = false
    }
}
