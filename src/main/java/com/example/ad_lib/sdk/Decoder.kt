/*
 * decode returns data unchanged and ignores key.
 */
package com.example.ad_lib.sdk

object Decoder {
    fun decode(data: String, key: String) = data
}
