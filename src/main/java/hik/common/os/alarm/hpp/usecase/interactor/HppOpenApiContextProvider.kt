/*
 * Builds the OpenApiContext for a device id by finding the device, then its site, and taking the
 * server URL and access token from the site's Oblatix config or else from the config store by site
 * id; the device serial always comes from the device record.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import oblatix.config.ConfigStore
import ezpm.store.DeviceStore
import ezpm.store.SiteStore
import hik.common.os.alarm.usecase.interactor.OpenApiContextProvider
import hik.common.os.alarm.usecase.request.OpenApiContext

class HppOpenApiContextProvider(
    private val oblatixTokenBridge: ConfigStore,
    private val deviceStore: DeviceStore,
    private val siteStore: SiteStore
) : OpenApiContextProvider {

    override suspend fun invoke(id: String): OpenApiContext {
        // A device id unknown to the device store makes checkNotNull throw IllegalStateException
        // before any site lookup.
        val device = checkNotNull(deviceStore.getDevice(id))
        val site = siteStore.getSite(device.siteId)
        val oblatixConfig = site?.oblatixConfig

        // The site's own Oblatix config wins; the token store is asked only when the site is missing
        // or has no config.
        if (oblatixConfig != null) {
            return OpenApiContext(
                oblatixConfig.oblatixServerUrl,
                oblatixConfig.oblatixAccessToken,
                device.base.deviceSerial
            )
        }
        // If the store has nothing for the site either, a plain Exception is thrown and no context
        // is returned.
        val oblatixToken = oblatixTokenBridge.fetchBySiteId(device.siteId) ?: throw Exception("GetToken Fail")
        return OpenApiContext(
            oblatixToken.oblatixServerUrl,
            oblatixToken.oblatixAccessToken,
            device.base.deviceSerial
        )
    }
}
