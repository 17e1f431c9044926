/*
 * Connects BasePlatformClient to an HPP provider, with the config built as HPPPlatformConfig over
 * that identical provider instance.
 */
package hik.common.os.platformclient.kmp.internal.request

import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.internal.config.HPPPlatformConfig
import hik.common.os.platformclient.kmp.provider.IHPPProvider

class HPPPlatformClient(provider: IHPPProvider) : BasePlatformClient(provider) {
    override val config: PlatformConfig = HPPPlatformConfig(provider)
}
