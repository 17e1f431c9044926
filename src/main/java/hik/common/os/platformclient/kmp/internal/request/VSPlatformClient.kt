/*
 * Adapts BasePlatformClient for VS providers by overriding config with a VSPlatformConfig built
 * from the constructor's provider.
 */
package hik.common.os.platformclient.kmp.internal.request

import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.internal.config.VSPlatformConfig
import hik.common.os.platformclient.kmp.provider.IVSProvider

class VSPlatformClient(provider: IVSProvider) : BasePlatformClient(provider) {
    override val config: PlatformConfig = VSPlatformConfig(provider)
}
