package hik.common.os.alarm.hpp.usecase.interactor

// Placeholder value: the platform's progress-poll interval is in no file (POLL_INTERVAL_MS below).

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import ezpm.store.DeviceStore
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.hpp.usecase.HppPlatformServiceImpl
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpdateProgressDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpdateProgressReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.GetPlatformUserIdUseCase
import hik.common.os.alarm.usecase.interactor.upgrade.UpgradeSubDeviceProgressUseCase
import hik.common.os.alarm.util.statistic.SubDeviceUpgradeStatisticReporter
import hik.common.os.otapclient.kmp.consts.CloudScene
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * Follows the platform's upgrade progress of the given sub-devices, written from its callers
 * (SubDeviceUpgradeViewModelImpl, which waits for it to end and then reloads the list from the
 * store) and its siblings: each poll asks the platform for the sub-devices not yet finished, in
 * the request form of HppUpgradeSubDeviceUseCase, and writes each answer's status, progress and
 * fail reason onto the sub-device in the alarm store (the view model reads them as
 * SubDeviceUpgradeStatus codes). A sub-device ends when its answer is completed or failed; the
 * outcome is reported through SubDeviceUpgradeStatisticReporter's progress reports.
 */
internal class HppUpgradeSubDeviceProgressUseCase(
    dispatcher: CoroutineDispatcher,
    private val deviceStore: DeviceStore,
    private val alarmStore: AlarmStore,
    private val contextProvider: CloudDeviceContextProvider,
    private val getPlatformUserIdUseCase: GetPlatformUserIdUseCase,
    private val service: HppPlatformServiceImpl,
    private val statisticReporter: SubDeviceUpgradeStatisticReporter
) : BaseUseCase<UpgradeSubDeviceProgressUseCase.Param, Unit>(dispatcher), UpgradeSubDeviceProgressUseCase {

    companion object {
        /**
         * Time between two progress polls. No file gives the platform's interval; the caller's
         * own wait before the first poll (10 s, for the device to start reporting) is taken.
         */
        private const val POLL_INTERVAL_MS = 10_000L
    }

    override suspend fun execute(params: UpgradeSubDeviceProgressUseCase.Param) {
        val pending = LinkedHashSet(params.subDeviceIds.filter { it.isNotBlank() })
        if (pending.isEmpty()) return
        val succeeded = LinkedHashSet<String>()
        val failed = LinkedHashSet<String>()
        try {
            // The request carries the host serial and the same company / product tags as the
            // upgrade request (HppUpgradeSubDeviceUseCase).
            val device = checkNotNull(deviceStore.getDevice(params.deviceSerial))
            val deviceContext = contextProvider.invoke(params.deviceSerial)
            val (companyId, productType) =
                when (val cloudScene = deviceContext.cloudScene) {
                    is CloudScene.TeamSite -> cloudScene.siteId to "HCT"
                    else -> (getPlatformUserIdUseCase() ?: "") to "HPP"
                }
            while (pending.isNotEmpty()) {
                val request = SubDeviceUpdateProgressReqDto(
                    mainSerial = device.deviceSerial,
                    subDeviceSerials = pending.toList(),
                    companyId = companyId,
                    productType = productType
                )
                val progress = service.subdeviceUpgradeProgress(deviceContext, request).orEmpty()
                    .filter { it.deviceSerial in pending }
                    .associateBy { it.deviceSerial }
                if (progress.isNotEmpty()) {
                    alarmStore.commit(params.deviceSerial, setOf(AlarmPersistSection.SUB_DEVICES)) { current ->
                        applyProgress(current, progress)
                    }
                }
                progress.values.forEach { item ->
                    when {
                        item.isCompleted() -> succeeded.add(item.deviceSerial)
                        item.isFailure() -> failed.add(item.deviceSerial)
                    }
                }
                pending.removeAll(succeeded)
                pending.removeAll(failed)
                if (pending.isEmpty()) break
                delay(POLL_INTERVAL_MS)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            statisticReporter.reportProgressPollFailure(
                successSubDeviceIds = succeeded,
                failedSubDeviceIds = failed,
                unresolvedSubDeviceIds = pending,
                throwable = e
            )
            throw e
        }
        statisticReporter.reportProgressResult(successSubDeviceIds = succeeded, failedSubDeviceIds = failed)
    }

    /** Writes each answer onto the sub-device of the same serial; the others stay as they are. */
    private fun applyProgress(current: AlarmDevice, progress: Map<String, SubDeviceUpdateProgressDto>): AlarmDevice {
        val merged = current.subDevices.map { sub ->
            val item = progress[sub.serialNumber] ?: return@map sub
            sub.copy(
                upgradeStatus = item.status,
                upgradeProgress = item.progress,
                upgradeFailReason = item.upgradeFailReason
            )
        }
        if (merged == current.subDevices) return current
        return current.copy(
            subDevices = merged,
            mainDomainRevisions = current.mainDomainRevisions.copy(
                subDevices = current.mainDomainRevisions.subDevices + 1L,
            ),
        )
    }
}
