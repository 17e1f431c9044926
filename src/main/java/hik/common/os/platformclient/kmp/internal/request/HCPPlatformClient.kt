/*
 * Specialises BasePlatformClient for HCP by exposing an HCPPlatformConfig created from the
 * provider that the base class also receives.
 */
package hik.common.os.platformclient.kmp.internal.request

import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.internal.config.HCPPlatformConfig
import hik.common.os.platformclient.kmp.provider.IHCPProvider

class HCPPlatformClient(provider: IHCPProvider) : BasePlatformClient(provider) {
    override val config: PlatformConfig = HCPPlatformConfig(provider)
}
