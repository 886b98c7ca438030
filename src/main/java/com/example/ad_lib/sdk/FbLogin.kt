/*
 * Runs the Facebook login round trip: login starts the login activity for result, and
 * onActivityResult, reached through AdManager, stores the returned fields as JSON on success and
 * then reports the outcome to the callback.
 */
package com.example.ad_lib.sdk

import android.app.Activity
import android.content.Intent
import com.example.ad_lib.sdk.bean.FaceBookInfo
import stubs.FacebookLogin

object FbLogin {
    private const val REQUEST_CODE = 0xFB

    fun login(activity: Activity) = activity.startActivityForResult(Intent(FacebookLogin.ACTION), REQUEST_CODE)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes return here without any callback.
        if (requestCode != REQUEST_CODE) return
        if (resultCode == Activity.RESULT_OK) {
            val info = FaceBookInfo(data?.getStringExtra("id"), data?.getStringExtra("name"), data?.getStringExtra("token"))
            Preferences.getInstance().putString(JsonUtils.toJson(info), Decoder.decode("", ""))
        }
        AdManager.callBack?.onLoginFBResult(resultCode == Activity.RESULT_OK)
    }
}
