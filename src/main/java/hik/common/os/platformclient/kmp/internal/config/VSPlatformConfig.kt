/*
 * Connects the VS platform to PlatformConfig by building one VSProcessor from the provider and
 * sharing it between the request plugin and the response plugin.
 */
package hik.common.os.platformclient.kmp.internal.config

import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.internal.process.Processor
import hik.common.os.platformclient.kmp.internal.process.VSProcessor
import hik.common.os.platformclient.kmp.plugin.RequestPlugin
import hik.common.os.platformclient.kmp.plugin.ResponsePlugin
import hik.common.os.platformclient.kmp.provider.IVSProvider

internal class VSPlatformConfig(val provider: IVSProvider) : PlatformConfig {
    private val processor: Processor = VSProcessor(provider)

    /**
     * Both plugins wrap the same processor instance, built once per config.
     */
    override val sendRequestPlugin: RequestPlugin by lazy { RequestPlugin(processor) }

    override val responsePlugin: ResponsePlugin by lazy { ResponsePlugin(processor) }
}
