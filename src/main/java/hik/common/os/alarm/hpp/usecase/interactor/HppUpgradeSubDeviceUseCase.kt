/*
 * Asks the platform to upgrade a list of subdevices under a host device and returns the failures
 * it reports for each subdevice. execute looks up the device and its site, resolves the cloud
 * context, and picks a company id and product tag from the cloud scene. It then sends the request
 * through the service. If the call itself fails, the failure is reported for statistics and
 * rethrown, while cancellation is rethrown without being reported.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import ezpm.store.DeviceStore
import ezpm.store.SiteStore
import hik.common.os.alarm.hpp.usecase.HppPlatformServiceImpl
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpgradeReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.GetPlatformUserIdUseCase
import hik.common.os.alarm.usecase.interactor.upgrade.UpgradeSubDeviceUseCase
import hik.common.os.alarm.util.statistic.SubDeviceUpgradeStatisticReporter
import hik.common.os.otapclient.kmp.consts.CloudScene
import java.util.concurrent.CancellationException

internal class HppUpgradeSubDeviceUseCase(
    dispatcher: CoroutineDispatcher,
    private val siteStore: SiteStore,
    private val deviceStore: DeviceStore,
    private val contextProvider: CloudDeviceContextProvider,
    private val getPlatformUserIdUseCase: GetPlatformUserIdUseCase,
    private val service: HppPlatformServiceImpl,
    private val statisticReporter: SubDeviceUpgradeStatisticReporter
) : BaseUseCase<UpgradeSubDeviceUseCase.Param, List<UpgradeSubDeviceUseCase.DeviceUpgradeFailure>>(dispatcher), UpgradeSubDeviceUseCase {
    override suspend fun execute(params: UpgradeSubDeviceUseCase.Param): List<UpgradeSubDeviceUseCase.DeviceUpgradeFailure> {
        // An unknown device or site throws IllegalStateException here, before any request is sent.
        val device = checkNotNull(deviceStore.getDevice(params.id))
        val site = checkNotNull(siteStore.getSite(device.siteId))
        val deviceContext = contextProvider.invoke(params.id)
        // A TeamSite scene uses its own siteId with "HCT". Any other scene uses the platform user
        // id, or an empty string if there is none, with "HPP".
        val (siteId, artemisTag) =
            when (val cloudScene = deviceContext.cloudScene) {
                is CloudScene.TeamSite ->
                    cloudScene.siteId to "HCT"
                else ->
                    (getPlatformUserIdUseCase()
                        ?: "") to "HPP"
            }
        // A null pinCode throws IllegalArgumentException here, outside the try, so it is not
        // reported to statistics.
        val dto =
            SubDeviceUpgradeReqDto(
                hostSerial = device.deviceSerial,
                subDevices = params.subdevices,
                pinCode = requireNotNull(params.pinCode),
                delegateState = site.delegateState,
                companyId = siteId,
                productType = artemisTag
            )
        try {
            val failures =
                service.subdeviceUpgrade(deviceContext, dto).deviceFail
                    .map {
                        UpgradeSubDeviceUseCase.DeviceUpgradeFailure(
                            deviceSerial = it.deviceSerial,
                            error = it.error,
                            errorDesc = it.errorDesc
                        )
                    }
            // An empty list means the platform listed no failing subdevice.
            return failures
        } catch (e: CancellationException) {
            // Coroutine cancellation uses this exception type on the JVM, so it is rethrown first
            // to keep it out of the failure report below.
            throw e
        } catch (e: Exception) {
            // Duplicate subdevice ids are merged by toSet before they are reported.
            statisticReporter.reportTriggerFailure(targetSubDeviceIds = params.subdevices.toSet(), throwable = e)
            throw e
        }
    }
}
