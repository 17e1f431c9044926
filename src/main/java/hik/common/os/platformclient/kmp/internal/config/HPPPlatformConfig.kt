/*
 * Connects the HPP platform to PlatformConfig through a single HPPProcessor that backs both the
 * request plugin and the response plugin.
 */
package hik.common.os.platformclient.kmp.internal.config

import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.internal.process.HPPProcessor
import hik.common.os.platformclient.kmp.internal.process.Processor
import hik.common.os.platformclient.kmp.plugin.RequestPlugin
import hik.common.os.platformclient.kmp.plugin.ResponsePlugin
import hik.common.os.platformclient.kmp.provider.IHPPProvider

internal class HPPPlatformConfig(val provider: IHPPProvider) : PlatformConfig {
    /**
     * This processor is not private, unlike the sibling configs, so code holding an
     * HPPPlatformConfig can reach the same processor the plugins use.
     */
    val processor: Processor = HPPProcessor(provider)

    override val sendRequestPlugin: RequestPlugin by lazy { RequestPlugin(processor) }

    override val responsePlugin: ResponsePlugin by lazy { ResponsePlugin(processor) }
}
