/*
 * Connects the HCT platform to PlatformConfig, with one HCTProcessor built from the provider and
 * shared by the request plugin and the response plugin.
 */
package hik.common.os.platformclient.kmp.internal.config

import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.internal.process.HCTProcessor
import hik.common.os.platformclient.kmp.internal.process.Processor
import hik.common.os.platformclient.kmp.plugin.RequestPlugin
import hik.common.os.platformclient.kmp.plugin.ResponsePlugin
import hik.common.os.platformclient.kmp.provider.IHCTProvider

internal class HCTPlatformConfig(val provider: IHCTProvider) : PlatformConfig {
    private val processor: Processor = HCTProcessor(provider)

    /**
     * Each plugin is built lazily, once per config instance.
     */
    override val sendRequestPlugin: RequestPlugin by lazy { RequestPlugin(processor) }

    override val responsePlugin: ResponsePlugin by lazy { ResponsePlugin(processor) }
}
