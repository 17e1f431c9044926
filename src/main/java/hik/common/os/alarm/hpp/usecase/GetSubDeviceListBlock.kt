/*
 * Fills a request builder for a paged sub-device query. It adds an x-config header only in the
 * template-config scene, then the device serial header. It adds the page index and size as query
 * parameters, and the sub-device serials filter when one is given.
 */
package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header as putHeader
import io.ktor.client.request.parameter as putQuery
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene

class GetSubDeviceListBlock(private val cloudScene: CloudScene,
                            private val context: CloudDeviceContext,
                            private val pageIndex: Int,
                            private val pageSize: Int,
                            private val subDeviceSerials: String?
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(ctx: HttpRequestBuilder) {
        if (cloudScene is CloudScene.TemplateConfig) ctx.putHeader("x-config", cloudScene.templateConfigId)
        ctx.putHeader("X-Devserial", context.deviceSerial)
        ctx.putQuery("pageIndex", pageIndex)
        ctx.putQuery("pageSize", pageSize)
        // A null filter adds no subDeviceSerials parameter at all.
        subDeviceSerials?.let {
            ctx.putQuery("subDeviceSerials", subDeviceSerials)
        }
    }
}
