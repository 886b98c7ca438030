/*
 * Each method names the app package a share targets; SYSTEM, with null, targets none.
 */
package com.example.ad_lib.sdk.enums

enum class ShareMethod(val packageName: String?) { SYSTEM(null), FACEBOOK("com.facebook.katana") }
