/*
 * Turns an IPlatformProvider into the matching PlatformClient, choosing the client class by the
 * provider's interface and passing the same provider to that client's constructor. The companion
 * also registers a global converter that sends platform client throwables through
 * ExceptionMapper.map. The companion is initialised before getPlatformClient can run, so that
 * converter is already set by the time any client is returned from here.
 */
package hik.common.os.platformclient.kmp.factory

import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.errorcode.management.kmp.exception.ExceptionConvertProvider
import hik.common.os.errorcode.management.kmp.exception.ExceptionConverter
import hik.common.os.platformclient.kmp.client.PlatformClient
import hik.common.os.platformclient.kmp.exception.ExceptionMapper
import hik.common.os.platformclient.kmp.internal.request.EvzOpenPlatformClient
import hik.common.os.platformclient.kmp.internal.request.HCPPlatformClient
import hik.common.os.platformclient.kmp.internal.request.HCTPlatformClient
import hik.common.os.platformclient.kmp.internal.request.HPPPlatformClient
import hik.common.os.platformclient.kmp.internal.request.VSPlatformClient
import hik.common.os.platformclient.kmp.internal.request.ValkiPlatformClient
import hik.common.os.platformclient.kmp.provider.IEvzOpenProvider
import hik.common.os.platformclient.kmp.provider.IHCPProvider
import hik.common.os.platformclient.kmp.provider.IHCTProvider
import hik.common.os.platformclient.kmp.provider.IHPPProvider
import hik.common.os.platformclient.kmp.provider.IPlatformProvider
import hik.common.os.platformclient.kmp.provider.IVSProvider
import hik.common.os.platformclient.kmp.provider.IValkiProvider

class PlatformClientFactory {
    companion object {
        /**
         * Runs once, when the companion object is initialised. It overwrites whatever converter
         * the shared ExceptionConvertProvider held before.
         */
        init {
            // Platform client errors are turned into CommonException by the shared mapper
            ExceptionConvertProvider.platformClientExceptionConverter = (object : ExceptionConverter {
                override fun convert(t: Throwable): CommonException {
                    return ExceptionMapper.map(t)
                }
            })
        }

        fun getPlatformClient(provider: IPlatformProvider): PlatformClient {
            // The when has no else branch, so the compiler requires it to cover every subtype of
            // IPlatformProvider, and adding a provider type means adding a branch here. Branches
            // are tested top to bottom, so a provider that implements two of these interfaces gets
            // the first match: one that is both IHCPProvider and IVSProvider becomes an
            // HCPPlatformClient.
            return when (provider) {
                is IHCPProvider -> HCPPlatformClient(provider)
                is IHCTProvider -> HCTPlatformClient(provider)
                is IHPPProvider -> HPPPlatformClient(provider)
                is IValkiProvider -> ValkiPlatformClient(provider)
                is IVSProvider -> VSPlatformClient(provider)
                is IEvzOpenProvider -> EvzOpenPlatformClient(provider)
            }
        }
    }
}
