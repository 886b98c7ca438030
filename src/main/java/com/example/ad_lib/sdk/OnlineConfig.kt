/*
 * Caches the last published remote config string, which stays empty until the first fetch.
 */
package com.example.ad_lib.sdk

import stubs.RemoteConfig

object OnlineConfig {
    private var config = ""

    fun fetch() {
        config = RemoteConfig.published
    }

    fun getConfig() = config
}
