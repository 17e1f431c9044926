/*
 * Connects the HCP platform to PlatformConfig by building one HCPProcessor from the provider and
 * giving that same processor to both the request plugin and the response plugin.
 */
package hik.common.os.platformclient.kmp.internal.config

import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.internal.process.HCPProcessor
import hik.common.os.platformclient.kmp.internal.process.Processor
import hik.common.os.platformclient.kmp.plugin.RequestPlugin
import hik.common.os.platformclient.kmp.plugin.ResponsePlugin
import hik.common.os.platformclient.kmp.provider.IHCPProvider

internal class HCPPlatformConfig(val provider: IHCPProvider) : PlatformConfig {
    private val processor: Processor = HCPProcessor(provider)

    /**
     * Created on first access, then reused by this config.
     */
    override val sendRequestPlugin: RequestPlugin by lazy { RequestPlugin(processor) }

    override val responsePlugin: ResponsePlugin by lazy { ResponsePlugin(processor) }
}
