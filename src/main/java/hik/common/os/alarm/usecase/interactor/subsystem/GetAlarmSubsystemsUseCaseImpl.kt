/*
 * Loads a host's subsystems and resources into the alarm store. execute first asks the platform
 * for the resource list and the resource capabilities, takes the subsystem indexes from the list,
 * and reads each index's status and basic info from the device shadow in one batched call. It then
 * merges them into the stored subsystems in a single commit of the SUBSYSTEMS section. Every
 * remote read finishes before the commit, so a failed read throws and leaves the store unchanged.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.otap.ResourceListRespDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemStatusDto
import hik.common.os.alarm.usecase.dto.saas.OtapPropRegistry
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.main.GetMultiPropFromShadowUseCase
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * [GetAlarmSubsystemsUseCase] 的默认实现：
 * OTAP 拉取资源与资源能力（得到子系统序号），再从设备影子读取各子系统的
 * `SingleSubSystemStatus` 与 `SingleSubSystemBasicInfo`，合并后提交到 [AlarmStore]。
 */
class GetAlarmSubsystemsUseCaseImpl(
    private val otapService: OtapService,
    private val getMultiPropFromShadowUseCase: GetMultiPropFromShadowUseCase,
    private val contextProvider: CloudDeviceContextProvider,
    private val alarmStore: AlarmStore,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<GetAlarmSubsystemsUseCase.Param, Unit>(dispatcher), GetAlarmSubsystemsUseCase {

    override suspend fun execute(params: GetAlarmSubsystemsUseCase.Param) {
        val context = contextProvider(params.id)
        val resourceResult = fetchResources(context)
        val shadowPairs = fetchShadowPairs(params.id, context.deviceSerial, resourceResult.indexes)
        // The lambda merges into the subsystems it is handed by the store, and raises the
        // subsystems and resources revisions by one each (for example 4 becomes 5).
        alarmStore.commit(params.id, setOf(AlarmPersistSection.SUBSYSTEMS)) { current ->
            current.copy(
                subsystems = mergeSubsystems(current.subsystems, resourceResult.indexes, shadowPairs),
                resources = resourceResult.resources,
                resourceCaps = resourceResult.resourceCaps,
                mainDomainRevisions = current.mainDomainRevisions.copy(
                    subsystems = current.mainDomainRevisions.subsystems + 1,
                    resources = current.mainDomainRevisions.resources + 1,
                ),
            )
        }
    }

    /**
     * Both requests start before either is awaited, so they run at the same time; inside
     * coroutineScope, a failure in one cancels the other and the exception reaches execute.
     */
    private suspend fun fetchResources(context: CloudDeviceContext): ResourceFetchResult = coroutineScope {
        val resourcesDef = async { otapService.getResources(context).requireData() }
        val capsDef = async { otapService.getResourcesCap(context).requireData() }
        val resources = resourcesDef.await()
        val caps = capsDef.await()
        ResourceFetchResult(
            indexes = resources.subsystemIndexes(),
            resources = resources.toAlarmResources(),
            resourceCaps = caps.toAlarmResources(),
        )
    }

    /**
     * An error result becomes an AlarmException that keeps its code, so a failed request stops
     * execute before the store is touched.
     */
    private fun CommonResult<ResourceListRespDto>.requireData(): ResourceListRespDto = when (this) {
        is CommonResult.Success -> data!!
        is CommonResult.Error -> throw AlarmException(exception.code)
    }

    /**
     * Status and basic info of each subsystem index, read from the host's shadow. With no index
     * there is nothing to read.
     */
    private suspend fun fetchShadowPairs(
        deviceId: String,
        hostSerial: String,
        indexes: List<Int>,
    ): Map<Int, SubsystemShadowPair> {
        // No indexes means no shadow call, and the merge receives an empty map.
        if (indexes.isEmpty()) return emptyMap()
        // Each index gets two requests, status first and then basic info; indexes [1, 3] give
        // status 1, basic 1, status 3, basic 3.
        val requests = indexes.flatMap { index ->
            listOf(SUBSYSTEM_STATUS_PROP, SUBSYSTEM_BASIC_PROP).map { propId ->
                MultiDevicePropReqDto(
                    deviceSerial = hostSerial,
                    resourceCategory = SUBSYSTEM_RESOURCE,
                    localIndex = index,
                    domainId = SUBSYSTEM_DOMAIN,
                    propId = propId,
                )
            }
        }
        val response = getMultiPropFromShadowUseCase(GetMultiPropFromShadowUseCase.Param(deviceId, requests))
        val statusByIndex = mutableMapOf<Int, SingleSubsystemStatusDto>()
        val basicByIndex = mutableMapOf<Int, SingleSubsystemBasicDto>()
        // Properties from all response entries are pooled. A property without a value is skipped,
        // and the decoded type decides which map it fills; any other type is dropped, and a later
        // value for the same index replaces an earlier one.
        response.result.orEmpty().values.flatten().forEach { prop ->
            val value = prop.value ?: return@forEach
            when (val data = OtapPropRegistry.convertJson2Obj(value, prop.domain, prop.function)) {
                is SingleSubsystemStatusDto -> statusByIndex[prop.localIndex] = data
                is SingleSubsystemBasicDto -> basicByIndex[prop.localIndex] = data
            }
        }
        // The keys of both maps are joined, so an index with only one part gets null for the
        // other. Status for 1 and 3 with basic info for 1 gives {1: (status, basic), 3: (status,
        // null)}; an index with neither part is left out.
        return (statusByIndex.keys + basicByIndex.keys).associateWith { index ->
            SubsystemShadowPair(statusByIndex[index], basicByIndex[index])
        }
    }

    /**
     * Resource category, domain and property ids that address the subsystem properties in the
     * shadow request.
     */
    private companion object {
        const val SUBSYSTEM_RESOURCE = "SubSystem"
        const val SUBSYSTEM_DOMAIN = "AlarmSubSystemMgr"
        const val SUBSYSTEM_STATUS_PROP = "SingleSubSystemStatus"
        const val SUBSYSTEM_BASIC_PROP = "SingleSubSystemBasicInfo"
    }
}
