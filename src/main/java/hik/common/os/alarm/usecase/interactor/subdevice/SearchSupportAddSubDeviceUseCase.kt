package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.interactor.IosInteractor
import kotlinx.serialization.json.JsonObject

/**
 * Searches the sub-devices that the host [Param.id] can add, one page at a time; the answer is the
 * platform's raw JSON body.
 */
interface SearchSupportAddSubDeviceUseCase : IosInteractor<SearchSupportAddSubDeviceUseCase.Param, JsonObject?> {
    data class Param(
        val id: String,
        val childProtocolType: String,
        val pageIndex: Int,
        val pageSize: Int,
        val subParam: String?,
        val isAddedInCurrentRegMode: String?,
    )
}
