package OooO

import OooO0O0.AdManager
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
