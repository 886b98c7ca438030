// Stand-ins for outside services that can't be had here.
package stubs

import android.app.*
import android.graphics.Color
import android.widget.TextView
import com.example.ad_lib.sdk.models.*
import java.util.UUID

object AdNetwork {
    fun showFullScreenAd(isRewarded: Boolean, onClose: (Boolean) -> Unit) = onClose(isRewarded)

    fun createAdView(activity: Activity) = TextView(activity).apply {
        text = "Ad"
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
    }

    fun showMediationDebugger(activity: Activity) = AlertDialog.Builder(activity).setTitle("Mediation debugger").show()
}

object PlayBilling {
    val products = ArrayList<ProductInfo>()
    val inAppPurchases = ArrayList<PurchaseInfo>()
    val subscriptions = ArrayList<PurchaseInfo>()

    /**
     * Answers at once from a stored record and shows no store sheet, unlike Play Billing, which
     * reports later through a listener.
     */
    fun launchBillingFlow(productId: String, isSubscription: Boolean, done: (PurchaseInfo?) -> Unit) =
        done((if (isSubscription) subscriptions else inAppPurchases).find { it.productId == productId })
}

object PlayReview { fun launch(activity: Activity) = AlertDialog.Builder(activity).setMessage("Rate this app").show() }

object FacebookLogin { const val ACTION = "stubs.facebook.LOGIN" }

object Messaging { val token = UUID.randomUUID().toString() }

object AdvertisingId { val id = UUID.randomUUID().toString() }

object RemoteConfig { var published = "{}" }
