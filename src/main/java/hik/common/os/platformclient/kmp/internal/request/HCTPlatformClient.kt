/*
 * Gives BasePlatformClient its HCT setup: the config is an HCTPlatformConfig wrapping the same
 * provider passed to the base constructor.
 */
package hik.common.os.platformclient.kmp.internal.request

import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.internal.config.HCTPlatformConfig
import hik.common.os.platformclient.kmp.provider.IHCTProvider

class HCTPlatformClient(provider: IHCTProvider) : BasePlatformClient(provider) {
    override val config: PlatformConfig = HCTPlatformConfig(provider)
}
