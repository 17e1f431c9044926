/*
 * Specialises BasePlatformClient for Valki, overriding config with a ValkiPlatformConfig made from
 * the provider also passed to the base class.
 */
package hik.common.os.platformclient.kmp.internal.request

import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.internal.config.ValkiPlatformConfig
import hik.common.os.platformclient.kmp.provider.IValkiProvider

class ValkiPlatformClient(provider: IValkiProvider) : BasePlatformClient(provider) {
    override val config: PlatformConfig = ValkiPlatformConfig(provider)
}
