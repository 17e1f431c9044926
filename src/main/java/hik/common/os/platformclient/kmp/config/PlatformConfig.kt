/*
 * Holds the response and request plugin objects; setupResponsePluginConfig installs a
 * ResponsePlugin's plugin.
 */
package hik.common.os.platformclient.kmp.config

import hik.common.os.platformclient.kmp.plugin.RequestPlugin
import hik.common.os.platformclient.kmp.plugin.ResponsePlugin

interface PlatformConfig {
    val responsePlugin: ResponsePlugin

    val sendRequestPlugin: RequestPlugin
}
