package OooOO0

import stubs.RemoteConfig

object OnlineConfig {
    private var config = ""

    fun fetch() {
        config = RemoteConfig.published
    }

    fun getConfig() = config
}
