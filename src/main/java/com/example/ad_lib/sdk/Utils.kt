/*
 * Small helpers shared across the SDK: a holder for the advertising id, debug logging gated by
 * AdManager.openLog, Gson conversion, two private SharedPreferences files opened from the
 * application that AdManager holds, and one-shot vibration.
 */
package com.example.ad_lib.sdk

import android.content.Context
import android.os.*
import android.util.Log
import com.google.gson.Gson

object GaIdHolder {
    var gaId: String? = null
}

object SdkLog {
    const val TAG = "WCommercialSDK"

    fun log(tag: String, message: String) {
        if (AdManager.openLog) Log.d(tag, message)
    }
}

object JsonUtils {
    fun <T> fromJson(json: String?, type: Class<T>) = Gson().fromJson(json, type)

    fun toJson(value: Any) = Gson().toJson(value)
}

object Preferences {
    val sharedPreferences get() = open("wcommercial_sdk")
    private val flags get() = open("wcommercial_sdk_flags")

    fun getInstance() = this

    /**
     * Value comes before key, the reverse of SharedPreferences.Editor; apply writes
     * asynchronously.
     */
    fun putBoolean(value: Boolean, key: String) = flags.edit().putBoolean(key, value).apply()

    /**
     * Missing keys read as false.
     */
    fun getBoolean(key: String) = flags.getBoolean(key, false)

    fun putString(value: String, key: String) = sharedPreferences.edit().putString(key, value).apply()

    /**
     * Opened again on every access through the getters, so init must have run or application is
     * unset.
     */
    private fun open(name: String) = AdManager.application.getSharedPreferences(name, Context.MODE_PRIVATE)!!
}

object VibrationHelper {
    fun vibrate(vibrator: Vibrator, milliseconds: Long) =
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))

    fun cancel(vibrator: Vibrator) = vibrator.cancel()
}
