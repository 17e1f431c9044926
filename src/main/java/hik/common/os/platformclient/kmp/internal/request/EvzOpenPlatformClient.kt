/*
 * Binds the shared BasePlatformClient behaviour to an EvzOpen provider by supplying an
 * EvzOpenPlatformConfig built from that same provider.
 */
package hik.common.os.platformclient.kmp.internal.request

import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.internal.config.EvzOpenPlatformConfig
import hik.common.os.platformclient.kmp.provider.IEvzOpenProvider

class EvzOpenPlatformClient(provider: IEvzOpenProvider) : BasePlatformClient(provider) {
    override val config: PlatformConfig = EvzOpenPlatformConfig(provider)
}
