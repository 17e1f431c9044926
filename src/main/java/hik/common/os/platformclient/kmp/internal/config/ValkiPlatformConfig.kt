/*
 * Connects the Valki platform to PlatformConfig, where one ValkiProcessor made from the provider
 * drives both the request plugin and the response plugin.
 */
package hik.common.os.platformclient.kmp.internal.config

import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.internal.process.Processor
import hik.common.os.platformclient.kmp.internal.process.ValkiProcessor
import hik.common.os.platformclient.kmp.plugin.RequestPlugin
import hik.common.os.platformclient.kmp.plugin.ResponsePlugin
import hik.common.os.platformclient.kmp.provider.IValkiProvider

internal class ValkiPlatformConfig(val provider: IValkiProvider) : PlatformConfig {
    private val processor: Processor = ValkiProcessor(provider)

    /**
     * Each plugin is built lazily on first access and wraps the processor created in the
     * constructor.
     */
    override val sendRequestPlugin: RequestPlugin by lazy { RequestPlugin(processor) }

    override val responsePlugin: ResponsePlugin by lazy { ResponsePlugin(processor) }
}
