package hik.common.os.alarm.usecase.interactor.subsystem

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher as z
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.ResourceListRespDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemStatusDto
import hik.common.os.alarm.usecase.dto.saas.SearchSubsystemGroupsReqDto
import hik.common.os.alarm.usecase.dto.saas.parseShadowData
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.SaasContextProvider
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * [GetAlarmSubsystemsUseCase] 的默认实现：
 * OTAP 拉取资源与资源能力（子系统序号），SaaS 查询子系统影子分组（状态与基本信息），
 * 合并后提交到 [AlarmStore]。
 */
class GetAlarmSubsystemsUseCaseImpl(
    private val otapService: OtapService,
    private val saasService: SaasService,
    private val contextProvider: CloudDeviceContextProvider,
    private val saasContextProvider: SaasContextProvider,
    private val alarmStore: AlarmStore,
    dispatcher: z,
) : BaseUseCase<GetAlarmSubsystemsUseCase.Param, Unit>(dispatcher), GetAlarmSubsystemsUseCase {

    override suspend fun execute(params: GetAlarmSubsystemsUseCase.Param) {
        val device = alarmStore.awaitDevice(params.id)
        val context = contextProvider(params.id)
        val saasContext = saasContextProvider.invoke(params.id)
        val (resourceResult, shadowPairs) = coroutineScope {
            val resourcesDef = async { fetchResources(context) }
            val shadowsDef = async {
                val groups = saasService.searchSubsystemGroups(
                    saasContext,
                    SearchSubsystemGroupsReqDto(
                        searchCriteria = SearchSubsystemGroupsReqDto.SearchCriteriaDto(device.deviceSerial),
                    ),
                ).orEmpty()
                groups.flatMap { it.propResps }
                    .also { it.parseShadowData() }
                    .toSubsystemShadowPairs()
            }
            resourcesDef.await() to shadowsDef.await()
        }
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

    private fun CommonResult<ResourceListRespDto>.requireData(): ResourceListRespDto = when (this) {
        is CommonResult.Success -> data!!
        is CommonResult.Error -> throw AlarmException(exception.code)
    }

    // Status and basic info of one subsystem share its localIndex; items whose index is not a
    // number are skipped.
    private fun List<hik.common.os.alarm.usecase.dto.saas.PropShadowItem>.toSubsystemShadowPairs(): Map<Int, SubsystemShadowPair> {
        val statusByIndex = mutableMapOf<Int, SingleSubsystemStatusDto>()
        val basicByIndex = mutableMapOf<Int, SingleSubsystemBasicDto>()
        forEach { item ->
            val index = item.localIndex.toIntOrNull() ?: return@forEach
            when (val data = item.data) {
                is SingleSubsystemStatusDto -> statusByIndex[index] = data
                is SingleSubsystemBasicDto -> basicByIndex[index] = data
            }
        }
        return (statusByIndex.keys + basicByIndex.keys).associateWith { index ->
            SubsystemShadowPair(statusByIndex[index], basicByIndex[index])
        }
    }
}
