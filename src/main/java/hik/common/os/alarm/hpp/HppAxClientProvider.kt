/*
 * Gives alarm code an HTTP client taken from the HPP API, and builds cloud APIs for a device
 * serial and scene on top of that client.
 */
package hik.common.os.alarm.hpp

import ezpm.api.HppApi
import ezpm.client.HppApiImpl
import hik.common.os.alarm.usecase.request.platform.AxClientProvider
import hik.common.os.otapclient.kmp.api.OTAPCloudApi
import hik.common.os.otapclient.kmp.consts.CloudScene
import hik.common.os.otapclient.kmp.entity.OTAPParam
import io.ktor.client.HttpClient

/**
 * The given hppApi must be an HppApiImpl, because saasClient casts it to reach its lazy SaaS
 * client.
 */
class HppAxClientProvider(private val hppApi: HppApi) : AxClientProvider {

    // The client is created lazily by the HPP API implementation.
    override val saasClient: HttpClient
        get() = (hppApi as HppApiImpl).saasClientLazy.value

    /**
     * Each call puts the serial, scene and shared saasClient into SaaS parameters and passes them
     * to OTAPCloudApi.
     */
    override fun getCloudApi(deviceSerial: String, scene: CloudScene): OTAPCloudApi {
        val saasParam = OTAPParam.OTAPParamSaas(
            deviceSerial,
            saasClient,
            scene
        )
        return OTAPCloudApi(saasParam)
    }

}
