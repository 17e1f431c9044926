/*
 * Declares suspending platform queries scoped by a CloudDeviceContext. One is a paged search that
 * returns raw JSON, with two optional filters that default to null, and the other looks up a
 * product profile by device version and type.
 */
package hik.common.os.alarm.usecase.request

import kotlinx.serialization.json.JsonObject

import hik.common.os.alarm.transparent.usecase.dto.ProductProfileRespDto

interface PlatformService {
    suspend fun searchSupportAddSubDevice(
        context: CloudDeviceContext,
        childProtocolType: String,
        pageIndex: Int,
        pageSize: Int,
        subParam: String? = null,
        isAddedInCurrentRegMode: String? = null,
    ): JsonObject?

    suspend fun getProductProfile(
        context: CloudDeviceContext,
        deviceVersion: String,
        deviceType: String
    ): ProductProfileRespDto?
}
