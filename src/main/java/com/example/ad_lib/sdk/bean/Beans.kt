/*
 * Plain values: Facebook login fields, each possibly null, and the card ad's pixel size.
 */
package com.example.ad_lib.sdk.bean

data class FaceBookInfo(val id: String?, val name: String?, val token: String?)

data class WCardAdSize(val width: Int, val height: Int)
